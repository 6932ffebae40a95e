package com.qq.e.ads.interstitial;

/** Stand-in for the GDT SDK's interstitial listener (called members only). */
public interface InterstitialADListener {
    void onADReceive();

    void onNoAD(int errorCode);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
