package com.uniplay.adsdk;

import android.content.Context;

import standin.StandIn;

/**
 * Stand-in for the Uniplay SDK's video singleton: loadVideoAd answers onVideoAdReady, or
 * onVideoAdFailed for a missing id; playVideoAd plays in a dialog to onVideoAdComplete.
 */
public class VideoAd {
    private static final VideoAd INSTANCE = new VideoAd();
    private Context context;
    private String appId;
    private VideoAdListener listener;

    public static VideoAd getInstance() {
        return INSTANCE;
    }

    public VideoAd init(Context context, String appId, VideoAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
        return this;
    }

    public void loadVideoAd() {
        StandIn.post(() -> {
            if (StandIn.missing(appId)) {
                listener.onVideoAdFailed("no app id");
            } else {
                listener.onVideoAdReady();
            }
        });
    }

    public void playVideoAd() {
        StandIn.dialog(context, "玩转视频", () -> { }, listener::onVideoAdClose);
        StandIn.post(() -> {
            listener.onVideoAdStart();
            listener.onVideoAdProgress(15, 15);
            listener.onVideoAdComplete();
        });
    }
}
