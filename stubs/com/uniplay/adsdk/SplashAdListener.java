package com.uniplay.adsdk;

/** Stand-in for the Uniplay SDK's splash listener (called members only). */
public interface SplashAdListener {
    void onSplashAdShow();

    void onSplashAdFailed(String s);

    void onSplashAdDismiss();

    void onSplashAdClick();
}
