/*
 * Shows a Yumi splash ad inside mContainer, which comes from StartFullAd. The placement key is
 * looked up as in the other Yumi adapters, and the container's current size is passed to the SDK.
 * Its callbacks are relayed to the caller's AdListener; a click reports both onClick and
 * onDismissed.
 */
package com.dorletor.ad.libadyumi;

import android.app.Activity;
import android.util.Log;

import com.yumi.android.sdk.ads.self.ads.s.SplashAD;
import com.yumi.android.sdk.ads.self.ads.s.SplashADListener;

import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.ad.StartFullAd;
import kengsdk.dorletor.general.RUtils;

public class Start extends StartFullAd {
	SplashAD splashAD = null;

	/**
	 * 开启开屏广告
	 */
	@Override
	public Boolean start(final AdListener listener) {
		super.start(listener);

		String channelKey = RUtils.getMetaDataKey(RUtils.getContext(),
				"KENG_CHANNEL") + "_YUMI_ID";
		String key = RUtils.getMetaDataKey(RUtils.getContext(), channelKey);
		if (key == null) {
			key = RUtils.getMetaDataKey(RUtils.getContext(), "YUMI_ID");
		}
		// getWidth and getHeight return the container's current size, which is 0 if the view has
		// not been laid out yet.
		splashAD = new SplashAD((Activity) RUtils.getContext(), key,
				mContainer, mContainer.getWidth(), mContainer.getHeight(),
				new SplashADListener() {
					@Override
					public void onSplashShow() {
						Log.i("KengSDK", "onSplashShow");
						listener.onShow();
					}

					@Override
					public void onSplashFailed(String message) {
						Log.i("KengSDK", "onSplashFailed:" + message);
						listener.onError(message);
					}

					@Override
					public void onSplashClose() {
						Log.i("KengSDK", "onSplashClose");
						listener.onDismissed();
					}

					@Override
					public void onSplashClick() {
						Log.i("KengSDK", "onSplashClick");
						listener.onClick();
						// Dismissal follows the click, so the caller leaves the splash screen
						// after a click as well as after a close.
						listener.onDismissed();
					}
				});
		// True means only that the splash request was created; the result arrives through the
		// listener.
		return true;
	}

}
