/*
 * Starts a splash ad inside the inherited mContainer after the base start() runs, using the RUtils
 * context and the gdt_appkey and gdt_startposid manifest metadata keys. The listener only passes
 * dismissal and a missing ad on to the caller's listener, and start() returns true before either
 * callback arrives.
 */
package com.dorletor.ad.libadgdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.ad.StartFullAd;
import kengsdk.dorletor.general.RUtils;

public class StartGDTAd extends StartFullAd {
	private SplashAD ad = null;
	@Override
	public Boolean start(final AdListener listener) {
		super.start(listener);
		Log.i("KengSDK", "GDT开屏广告");
		this.ad = new SplashAD((Activity)RUtils.getContext(), this.mContainer, RUtils.getMetaDataKey(RUtils.getContext(), "gdt_appkey"), RUtils.getMetaDataKey(RUtils.getContext(), "gdt_startposid"),new SplashADListener() {
			@Override
			public void onADPresent() {

			}

			@Override
			public void onADClicked() {

			}

			@Override
			public void onADTick(long time) {

			}

			@Override
			public void onADDismissed() {
				listener.onDismissed();
			}

			@Override
			public void onNoAD(int error){
				Log.i("KengSDK", "GDT NoAD");
				listener.onError("GDT NoAD");
			}
		});
		return true;
	}
}
