/*
 * A splash ad backed by Uniplay's SplashAdView, placed into the base class's `mContainer`. The
 * view's listener passes show, failure, dismiss and click events on to the caller's listener.
 */
package com.dorletor.libadwanzhuan;

import android.util.Log;

import com.uniplay.adsdk.SplashAdListener;
import com.uniplay.adsdk.SplashAdView;

import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.ad.StartFullAd;
import kengsdk.dorletor.general.RUtils;

public class SDKStartAd extends StartFullAd {

    @Override
    public Boolean start(final AdListener listener) {
        // The base start runs before the view is created and receives the same listener.
        super.start(listener);

        new SplashAdView(RUtils.getContext(), mContainer, RUtils.getMetaDataKey(RUtils.getContext(), "S_App_ID"), new SplashAdListener() {

            @Override
            public void onSplashAdShow() {
                Log.i("KengSDK", "玩转开屏展示");
                listener.onShow();
            }

            @Override
            public void onSplashAdFailed(String s) {
                Log.e("KengSDK", "玩转开屏Error:" + s);

                // The SDK's reason is only logged. The listener always receives the same fixed
                // message.
                listener.onError("请求失败");

            }

            @Override
            public void onSplashAdDismiss() {
                Log.i("KengSDK", "玩转开屏结束");
                listener.onDismissed();
            }

            @Override
            public void onSplashAdClick() {
                listener.onClick();

            }

        });
        // Returns true as soon as the view is constructed. Whether the ad shows or fails is
        // reported later through the listener.
        return true;
    }


}
