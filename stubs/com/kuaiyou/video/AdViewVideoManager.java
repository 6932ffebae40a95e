package com.kuaiyou.video;

import android.content.Context;

import standin.StandIn;

/**
 * Stand-in for the AdView SDK's video manager: requests on creation (a missing id answers
 * onFailedReceivedVideo); playVideo plays in a dialog to onVideoFinished (close = closed).
 */
public class AdViewVideoManager {
    private final AdViewVideoInterface listener;

    public AdViewVideoManager(Context context, String appId, String posId, AdViewVideoInterface listener,
            boolean isPaster) {
        this.listener = listener;
        StandIn.post(() -> {
            if (StandIn.missing(appId) || StandIn.missing(posId)) {
                listener.onFailedReceivedVideo("no id");
            } else {
                listener.onReceivedVideo(posId);
                listener.onVideoReady();
            }
        });
    }

    public void playVideo(Context context) {
        StandIn.dialog(context, "AdView视频", () -> { }, listener::onVideoClosed);
        StandIn.post(() -> {
            listener.onVideoStartPlayed();
            listener.onVideoFinished();
        });
    }
}
