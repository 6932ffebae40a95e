package com.qq.e.ads.splash;

/** Stand-in for the GDT SDK's splash listener (called members only). */
public interface SplashADListener {
    void onADPresent();

    void onADClicked();

    void onADTick(long time);

    void onADDismissed();

    void onNoAD(int error);
}
