package com.qq.e.ads.interstitial;

import android.app.Activity;

import standin.StandIn;

/**
 * Stand-in for the GDT SDK's interstitial: a load with a missing id answers onNoAD, otherwise
 * onADReceive; show() puts up a dialog whose tap is the click and whose close is onADClosed.
 */
public class InterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private InterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (StandIn.missing(appId) || StandIn.missing(posId)) {
                listener.onNoAD(5004);
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        StandIn.dialog(activity, "广点通插屏", () -> {
            listener.onADClicked();
            listener.onADLeftApplication();
        }, listener::onADClosed);
        StandIn.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }
}
