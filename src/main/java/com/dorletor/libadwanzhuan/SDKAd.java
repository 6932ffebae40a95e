/*
 * An interstitial ad backed by Uniplay's InterstitialAd. `onInit` creates the ad with the I_App_ID
 * meta-data value. It registers a listener that passes failure, close and click events to
 * `mAdListener`. `show` displays the ad only when the SDK reports it is ready.
 */
package com.dorletor.libadwanzhuan;

import android.content.Context;
import android.util.Log;

import com.uniplay.adsdk.InterstitialAd;
import com.uniplay.adsdk.InterstitialAdListener;

import kengsdk.dorletor.ad.Ad;
import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.general.RUtils;

public class SDKAd extends Ad {

    /**
     * Package-private and assigned in onInit, so show requires onInit to have run first.
     */
    InterstitialAd interstitialAd;

    public SDKAd(Context context) {
        super(context);
    }

    public SDKAd(Context context, AdListener plistener) {
        super(context, plistener);
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onInit() {

        interstitialAd = new InterstitialAd(mContext, RUtils.getMetaDataKey(mContext, "I_App_ID"));
        interstitialAd.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdShow() {
                // Only logged; the show event is not forwarded to `mAdListener`.
                Log.i("KengSDK", "wanzhuan ad show!");
            }

            @Override
            public void onInterstitialAdFailed(String s) {
                Log.e("KengSDK", "玩转onAdError : " + s);
                // The SDK's failure text is passed to the listener unchanged.
                mAdListener.onError(s);

            }

            @Override
            public void onInterstitialAdClose() {
                Log.i("KengSDK wanzhuan", "ad skip!");
                // Closing or skipping the interstitial is reported as a dismissal.
                mAdListener.onDismissed();
            }

            @Override
            public void onInterstitialAdClick() {
                Log.i("KengSDK wanzhuan", "ad click!");
                mAdListener.onClick();
            }
        });
    }

    @Override
    public boolean show() {
        // When no ad is ready, returns false without starting a load.
        if (interstitialAd.isInterstitialAdReady()) {
            interstitialAd.showInterstitialAd();
            return true;
        } else {
            Log.i("KengSDK", "玩转没有插屏广告");
            return false;
        }

    }
}
