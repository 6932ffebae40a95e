package com.uniplay.adsdk;

/** Stand-in for the Uniplay SDK's interstitial listener (called members only). */
public interface InterstitialAdListener {
    void onInterstitialAdShow();

    void onInterstitialAdFailed(String s);

    void onInterstitialAdClose();

    void onInterstitialAdClick();
}
