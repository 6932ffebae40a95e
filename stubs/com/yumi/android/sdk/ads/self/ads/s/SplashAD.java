package com.yumi.android.sdk.ads.self.ads.s;

import android.app.Activity;
import android.view.ViewGroup;

import standin.StandIn;

/**
 * Stand-in for the Yumi SDK's splash: a missing id answers onSplashFailed, otherwise a panel in
 * the container whose tap is onSplashClick and whose close is onSplashClose.
 */
public class SplashAD {
    public SplashAD(Activity activity, String slotId, ViewGroup container, int width, int height,
            SplashADListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(slotId)) {
                listener.onSplashFailed("invalid slot id");
                return;
            }
            StandIn.showIn(container, "Yumi开屏", listener::onSplashClick, listener::onSplashClose);
            listener.onSplashShow();
        });
    }
}
