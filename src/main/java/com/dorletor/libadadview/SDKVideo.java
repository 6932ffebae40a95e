/*
 * A video ad backed by AdView's AdViewVideoManager. `onInit` reads APP_ID and POS_ID from
 * meta-data and creates the manager with a callback. When a video arrives, the callback sets
 * `isexist` and notifies VideoAdService. A finished video triggers a reward, and receive or
 * playback errors report an error. Each of these service calls is posted to the UI thread. `show`
 * plays only once a video has been received.
 */
package com.dorletor.libadadview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.kuaiyou.video.AdViewVideoInterface;
import com.kuaiyou.video.AdViewVideoManager;

import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.ad.VideoAd;
import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.service.VideoAdService;

public class SDKVideo extends VideoAd {
    /**
     * Created in onInit, so onInit must run before show.
     */
    private AdViewVideoManager videoMgr;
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
     * A wrapper type that stays null until onInit sets it to false. Calling show before onInit
     * would unbox null and throw.
     */
    private Boolean isexist;

    @Override
    protected void onInit() {


        isexist = false;
        String app_id = RUtils.getMetaDataKey(mContext,"APP_ID");
        String pos_id = RUtils.getMetaDataKey(mContext,"POS_ID");

        // The manager owns the ad request. The callbacks below drive all state changes and
        // VideoAdService notifications.
        videoMgr = new AdViewVideoManager(mContext, app_id, pos_id, new AdViewVideoInterface() {
                @Override
                public void onVideoStartPlayed() {
                    Log.i("KengSDK", "Adview开始播放！");
                }

                @Override
                public void onVideoFinished() {
                    // Casts RUtils.getContext() to Activity, so that context must be an Activity
                    // for the reward to be posted.
                    Log.i("KengSDK", "Adview视频播放成功，发放奖励");

                    ((Activity) RUtils.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VideoAdService.reward();
                        }
                    });
                }

                @Override
                public void onVideoClosed() {
                    Log.i("KengSDK", "AdView视频被关闭");
                }

                @Override
                public void onReceivedVideo(String s) {
                    // The flag is set on the callback's own thread right away. Only the service
                    // notification waits for the UI thread, and it uses `mContext`, which must
                    // also be an Activity.
                    isexist = true;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VideoAdService.start();
                        }
                    });
                }

                @Override
                public void onFailedReceivedVideo(String s) {
                    // A failed receive and a playback error (below) both end in
                    // VideoAdService.onError.
                    Log.i("KengSDK", "AdView视频播放错误，错误信息" + s);
                    ((Activity) RUtils.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VideoAdService.onError();
                        }
                    });
                }

                @Override
                public void onPlayedError(String s) {
                    Log.i("KengSDK", "AdView视频播放错误，错误信息" + s);
                    ((Activity) RUtils.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VideoAdService.onError();
                        }
                    });
                }

                @Override
                public void onVideoReady() {

                }
            },
                false);
    }


    @Override
    public boolean show() {

        // Returns false while no video has been received, so the caller can fall back to another
        // source. The flag is not cleared after playing.
        if (isexist) {
            videoMgr.playVideo(mContext);
            return true;
        }
        return false;
    }


}
