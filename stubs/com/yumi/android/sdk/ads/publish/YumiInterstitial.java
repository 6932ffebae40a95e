package com.yumi.android.sdk.ads.publish;

import android.app.Activity;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;

import standin.StandIn;

/**
 * Stand-in for the Yumi SDK's interstitial: a request with a missing id answers
 * onInterstitialPreparedFailed; a prepared one shows a dialog (tap = clicked, close = closed).
 */
public class YumiInterstitial {
    private final Activity activity;
    private final String slotId;
    private IYumiInterstititalListener listener;
    private boolean prepared;

    public YumiInterstitial(Activity activity, String slotId, boolean autoReload) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void setInterstitialEventListener(IYumiInterstititalListener listener) {
        this.listener = listener;
    }

    public void requestYumiInterstitial() {
        StandIn.post(() -> {
            prepared = !StandIn.missing(slotId);
            if (prepared) {
                listener.onInterstitialPrepared();
            } else {
                listener.onInterstitialPreparedFailed(LayerErrorCode.ERROR_INVALID);
            }
        });
    }

    public void showInterstitial(boolean delay) {
        if (!prepared) {
            return;
        }
        StandIn.dialog(activity, "Yumi插屏", listener::onInterstitialClicked, listener::onInterstitialClosed);
        StandIn.post(listener::onInterstitialExposure);
    }

    public void onDestory() {
        prepared = false;
    }
}
