/*
 * Wraps an SDK interstitial ad behind the Ad base class. onInit builds an InterstitialAD from the
 * gdt_appkey and gdt_appposid manifest metadata keys, registers a listener and starts the first
 * load. The listener passes SDK events on to mAdListener and keeps isReady, which show() checks:
 * it is set true when an ad arrives and false once the ad opens. Each close starts the next load,
 * so a shown ad is followed by a fresh one.
 */
package com.dorletor.ad.libadgdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;

import kengsdk.dorletor.ad.Ad;
import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.general.RUtils;

/**
 * 广点通广告接口
 */
public class GDTAd extends Ad {

	/**
	 * Null until onInit runs, and show() dereferences it directly.
	 */
	private InterstitialAD mAd;
	private Boolean isReady = false;
	public GDTAd(Context context) {
		super(context);
	}

	public GDTAd(Context context,AdListener listener) {
		super(context,listener);
	}

	@Override
	protected void onInit() {
		Log.i("KengSDK", "广点通广告初始化");
		if (mContext != null) {
			Log.i("KengSDK", "上下文存在");
		}
		// The cast requires mContext to be an Activity.
		mAd = new InterstitialAD((Activity) mContext, RUtils.getMetaDataKey(mContext, "gdt_appkey"),
				RUtils.getMetaDataKey(mContext, "gdt_appposid"));

		mAd.setADListener(new InterstitialADListener() {

			@Override
			public void onADReceive() {
				Log.i("GDT", "onADReceive");
				mAdListener.onDataResuest();
				isReady = true;
			}

			@Override
			public void onNoAD(int errorCode) {
				Log.i("GDT", "onNoAD");
				mAdListener.onError("广点通：没有请求到广告");
			}

			@Override
			public void onADOpened() {
				Log.i("GDT", "onADOpened");
				isReady = false;
				
				mAdListener.onShow();
			}

			@Override
			public void onADExposure() {
				Log.i("GDT", "onADExposure");
			}

			@Override
			public void onADClicked() {
				Log.i("GDT", "onADClicked");
				mAdListener.onClick();
			}

			@Override
			public void onADLeftApplication() {
				Log.i("GDT", "onADLeftApplication");
			}

			@Override
			public void onADClosed() {
				Log.i("GDT", "onADClosed");
				mAdListener.onDismissed();
				mAd.loadAD();
			}
		});

		mAd.loadAD();
	}

	@Override
	public boolean show() {
		Log.i("KengSDK", "广点通广告显示");
		// With no ad ready, a load is requested and false returned, so a later call can succeed.
		if(isReady){
			mAd.show();
			return true;
		}else{
			mAd.loadAD();
		}
		return false;
	}

	@Override
	public void destroy() {
	}



}
