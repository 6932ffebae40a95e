package com.uniplay.adsdk;

import android.content.Context;

import standin.StandIn;

/**
 * Stand-in for the Uniplay SDK's interstitial: loads on creation (a missing id answers
 * onInterstitialAdFailed); showInterstitialAd shows a dialog (tap = click, close = close).
 */
public class InterstitialAd {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String appId) {
        this.context = context;
        StandIn.post(() -> {
            ready = !StandIn.missing(appId);
            if (!ready) {
                listener.onInterstitialAdFailed("no app id");
            }
        });
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isInterstitialAdReady() {
        return ready;
    }

    public void showInterstitialAd() {
        ready = false;
        StandIn.dialog(context, "玩转插屏", listener::onInterstitialAdClick, listener::onInterstitialAdClose);
        StandIn.post(listener::onInterstitialAdShow);
    }
}
