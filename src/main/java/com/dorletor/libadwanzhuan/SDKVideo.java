/*
 * A rewarded video backed by the Uniplay VideoAd singleton. `onInit` initializes the singleton
 * with the V_App_ID meta-data value, clears `loaded` and starts a load. A ready ad notifies
 * VideoAdService and marks the video loaded. Completion grants the reward, and failure reports an
 * error. These calls happen on the callback's thread, not posted to the UI thread.
 */
package com.dorletor.libadwanzhuan;

import android.content.Context;

import com.uniplay.adsdk.VideoAdListener;

import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.ad.VideoAd;
import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.service.VideoAdService;

public class SDKVideo extends VideoAd {

    /**
     * Holds the instance returned by init(), whose later calls load and play the ad.
     */
    public com.uniplay.adsdk.VideoAd video;

    public SDKVideo(Context context) {
        super(context);
    }

    public SDKVideo(Context context, AdListener adListener) {
        super(context, adListener);
    }

    @Override
    public void destroy() {

    }

    /**
     * Null until onInit assigns it, so show must not be called before onInit.
     */
    private Boolean loaded;

    @Override
    protected void onInit() {

        video = com.uniplay.adsdk.VideoAd.getInstance().init(RUtils.getContext(), RUtils.getMetaDataKey(mContext, "V_App_ID"), new VideoAdListener() {
            @Override
            public void onVideoAdStart() {

            }

            @Override
            public void onVideoAdReady() {
                // The service is notified before the flag is set.
                VideoAdService.start();
                loaded = true;
            }

            @Override
            public void onVideoAdProgress(final int seconds, final int total) {

            }

            @Override
            public void onVideoAdFailed(String reason) {
                // Failure does not reset `loaded`.
                VideoAdService.onError();

            }

            @Override
            public void onVideoAdComplete() {
                VideoAdService.reward();

            }

            @Override
            public void onVideoAdClose() {
            }
        });
        // Cleared before loadVideoAd(), so an onVideoAdReady fired during the call stays recorded.
        loaded = false;
        video.loadVideoAd();
    }

    @Override
    public boolean show() {

        // Returns false until onVideoAdReady has fired after the latest load.
        if (!loaded) {
            return false;
        }
        video.playVideoAd();
        return true;
    }
}
