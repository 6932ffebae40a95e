package com.uniplay.adsdk;

import android.content.Context;
import android.view.ViewGroup;

import standin.StandIn;

/**
 * Stand-in for the Uniplay SDK's splash: a missing id answers onSplashAdFailed, otherwise a panel
 * in the container whose tap is onSplashAdClick and whose close is onSplashAdDismiss.
 */
public class SplashAdView {
    public SplashAdView(Context context, ViewGroup container, String appId, SplashAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(appId)) {
                listener.onSplashAdFailed("no app id");
                return;
            }
            StandIn.showIn(container, "玩转开屏", listener::onSplashAdClick, listener::onSplashAdDismiss);
            listener.onSplashAdShow();
        });
    }
}
