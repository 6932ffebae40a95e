/*
 * Adapts a Yumi rewarded video to the VideoAd base type. onInit picks the placement key, creates
 * YumiMedia on mContext cast to Activity, and registers a listener. The key comes from the
 * KENG_CHANNEL-prefixed meta-data entry with "YUMI_ID" as the fallback. It then requests a video
 * and, on the UI thread, starts VideoAdService and tells mAdListener that data was requested. A
 * completed view calls onActive and VideoAdService.reward. show treats a NOT_PREPARED status as an
 * error and any other status as shown.
 */
package com.dorletor.ad.libadyumi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yumi.android.sdk.ads.publish.YumiMedia;
import com.yumi.android.sdk.ads.publish.enumbean.MediaStatus;
import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;

import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.ad.VideoAd;
import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.service.VideoAdService;
import kengsdk.dorletor.vector.ActivityLifeCycle;

public class VideoSDK extends VideoAd implements ActivityLifeCycle {
	/**
	 * Created in onInit; show skips it while it is null, but destroy does not.
	 */
	private YumiMedia media;

	public VideoSDK(Context context) {
		super(context);
	}

	public VideoSDK(Context context, AdListener adListener) {
		super(context, adListener);
	}

	@Override
	protected void onInit() {
		String channelKey = RUtils.getMetaDataKey(mContext, "KENG_CHANNEL")
				+ "_YUMI_ID";
		String key = RUtils.getMetaDataKey(mContext, channelKey);
		if (key == null) {
			key = RUtils.getMetaDataKey(mContext, "YUMI_ID");
		}
		media = new YumiMedia((Activity) mContext, key);
		media.setMediaEventListner(new IYumiMediaListener() {
			@Override
			public void onMediaIncentived() {
				mAdListener.onActive();
				// The reward is granted here, on the SDK's incentive callback, not when the video
				// is shown or closed.
				VideoAdService.reward();
			}

			@Override
			public void onMediaExposure() {
			}

			@Override
			public void onMediaClosed() {
			}

			@Override
			public void onMediaClicked() {
				mAdListener.onClick();
			}

		});
		media.requestYumiMedia();
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VideoAdService.start();
				mAdListener.onDataResuest();// 请求告诉业务端的广告可以展现
			}
		});
	}

	@Override
	public boolean show() {
		if (media != null) {
			MediaStatus status = media.showMedia();

			// The status is matched by name, so NOT_PREPARED gives onError and false, while every
			// other status gives onShow and true.
			if (status.toString().equals("NOT_PREPARED")) {
				mAdListener.onError("NOT_PREPARED");
			} else {
				mAdListener.onShow();
				Log.i("KengSDK", "YuMiVideo" + status.toString());
				return true;
			}

		}
		return false;
	}

	@Override
	public void destroy() {
		// 用于释放本渠道资源
		media.onDestory();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void activityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void tickling(Object... ret) {
	}
}
