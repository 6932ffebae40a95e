/*
 * Adapts a Yumi interstitial to the Ad base type. onInit picks the placement key, creates the
 * interstitial on RUtils.getContext() cast to Activity, registers a listener, and requests an ad
 * at once. The key is taken from the meta-data entry named after KENG_CHANNEL plus "_YUMI_ID",
 * with "YUMI_ID" as the fallback. The listener keeps the prepared flag that show checks before
 * displaying, and reports a failed preparation to mAdListener. The pause, resume, activityResult
 * and tickling hooks do nothing.
 */
package com.dorletor.ad.libadyumi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yumi.android.sdk.ads.publish.YumiInterstitial;
import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;

import kengsdk.dorletor.ad.Ad;
import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.vector.ActivityLifeCycle;

public class ADSDK extends Ad implements ActivityLifeCycle {
	YumiInterstitial interstitial;
	/**
	 * Written by the SDK listener and read by show; it turns false again whenever preparation
	 * fails.
	 */
	boolean prepared = false;

	public ADSDK(Context context) {
		super(context);

	}

	public ADSDK(Context context, AdListener plistener) {
		super(context, plistener);
	}

	@Override
	protected void onInit() {
		Log.i("KengSDK", "YuMiSDK");
		// Example: with KENG_CHANNEL set to "abc", the channel key becomes "abc_YUMI_ID".
		String channelKey = RUtils.getMetaDataKey(mContext, "KENG_CHANNEL")
				+ "_YUMI_ID";
		String key = RUtils.getMetaDataKey(mContext, channelKey);
		if (key == null) {
			key = RUtils.getMetaDataKey(mContext, "YUMI_ID");
		}
		Log.i("KengSDK", "YuMiSDK channel:" + channelKey + ":" + key);
		interstitial = new YumiInterstitial((Activity) RUtils.getContext(),
				key, true);

		interstitial.setInterstitialEventListener(new IYumiInterstititalListener() {

			@Override
			public void onInterstitialPreparedFailed(LayerErrorCode errorCode) {
				Log.i("KengSDK", "YuMiSDK onInterstitialPreparedFailed");
				prepared = false;
				// The error reaches the listener as "<code>_<message>", for example code 3 with
				// message m gives "3_m".
				mAdListener.onError(errorCode.getCode()+"_"+errorCode.getMsg());
			}

			@Override
			public void onInterstitialPrepared() {
				Log.i("KengSDK", "YuMiSDK onInterstitialPrepared");
				prepared = true;
			}

			@Override
			public void onInterstitialExposure() {
				Log.i("KengSDK", "YuMiSDK onInterstitialPrepared");
			}

			@Override
			public void onInterstitialClosed() {
				Log.i("KengSDK", "YuMiSDK onInterstitialPrepared");
			}

			@Override
			public void onInterstitialClicked() {
				Log.i("KengSDK", "YuMiSDK onInterstitialPreparedFailed");
			}
		});

		// The request is sent during initialisation, so show succeeds only after
		// onInterstitialPrepared has fired.
		interstitial.requestYumiInterstitial();

	}

	@Override
	public boolean show() {
		Log.i("KengSDK", "YuMiSDK展示");
		// Only a prepared interstitial is shown; otherwise false lets the caller try another ad.
		if (interstitial != null && prepared) {
			Log.i("KengSDK", "YuMiSDK展示2");
			interstitial.showInterstitial(false);
			return true;
		}
		return false;
	}

	@Override
	public void destroy() {
		// Assumes onInit has already created interstitial.
		interstitial.onDestory();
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
