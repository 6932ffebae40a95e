package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import standin.StandIn;

/**
 * Stand-in for the GDT SDK's splash: a missing id answers onNoAD, otherwise a panel in the
 * container whose tap is onADClicked and whose close is onADDismissed.
 */
public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
            SplashADListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(appId) || StandIn.missing(posId)) {
                listener.onNoAD(5004);
                return;
            }
            StandIn.showIn(container, "广点通开屏", listener::onADClicked, listener::onADDismissed);
            listener.onADPresent();
            listener.onADTick(5000);
        });
    }
}
