package com.yumi.android.sdk.ads.publish;

import android.app.Activity;

import com.yumi.android.sdk.ads.publish.enumbean.MediaStatus;
import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;

import standin.StandIn;

/**
 * Stand-in for the Yumi SDK's rewarded video: prepared when the id is present; showMedia()
 * answers NOT_PREPARED otherwise, else plays in a dialog to onMediaIncentived (close = closed).
 */
public class YumiMedia {
    private final Activity activity;
    private final String slotId;
    private IYumiMediaListener listener;
    private boolean prepared;

    public YumiMedia(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void setMediaEventListner(IYumiMediaListener listener) {
        this.listener = listener;
    }

    public void requestYumiMedia() {
        prepared = !StandIn.missing(slotId);
    }

    public MediaStatus showMedia() {
        if (!prepared) {
            return MediaStatus.NOT_PREPARED;
        }
        StandIn.dialog(activity, "Yumi视频", listener::onMediaClicked, listener::onMediaClosed);
        StandIn.post(() -> {
            listener.onMediaExposure();
            listener.onMediaIncentived();
        });
        return MediaStatus.ON_SHOW;
    }

    public void onDestory() {
        prepared = false;
    }
}
