package com.yumi.android.sdk.ads.self.ads.s;

/** Stand-in for the Yumi SDK's splash listener (called members only). */
public interface SplashADListener {
    void onSplashShow();

    void onSplashFailed(String message);

    void onSplashClose();

    void onSplashClick();
}
