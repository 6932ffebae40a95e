package com.uniplay.adsdk;

/** Stand-in for the Uniplay SDK's video listener (called members only). */
public interface VideoAdListener {
    void onVideoAdStart();

    void onVideoAdReady();

    void onVideoAdProgress(int seconds, int total);

    void onVideoAdFailed(String reason);

    void onVideoAdComplete();

    void onVideoAdClose();
}
