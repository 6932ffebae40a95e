package com.yumi.android.sdk.ads.publish.listener;

/** Stand-in for the Yumi SDK's video listener (called members only). */
public interface IYumiMediaListener {
    void onMediaIncentived();

    void onMediaExposure();

    void onMediaClosed();

    void onMediaClicked();
}
