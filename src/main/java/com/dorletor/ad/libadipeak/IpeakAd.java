/*
 * Full-screen ad backed by SelfAdTaskHandler. Init and every show() call load(), which asks the
 * handler to load and reports onDataResuest at once. show() returns whether the handler showed an
 * ad, reporting onShow or onError to match.
 */
package com.dorletor.ad.libadipeak;

import android.content.Context;
import android.util.Log;

import kengsdk.dorletor.ad.Ad;
import kengsdk.dorletor.ad.AdListener;

/**
 * kengsdk自有广告平台-全屏
 */
public class IpeakAd extends Ad {

	public IpeakAd(Context context) {
		super(context);
	}

	public IpeakAd(Context context, AdListener adListener) {
		super(context, adListener);
	}

	@Override
	protected void onInit() {
		Log.i("KengSDK", "IK广告初始化");
		this.load();
	}
	
	public void load(){
		SelfAdTaskHandler.load(this.mContext);
		this.mAdListener.onDataResuest();
	}
	
	@Override
	public boolean show() {
		Boolean b = true;
		if( !SelfAdTaskHandler.show(this.mContext)){
			SelfAdTaskHandler.load(this.mContext);
			b = false;
		}
		this.load();
		if(b){
			Log.i("KengSDK", "IK广告显示");
			this.mAdListener.onShow();
		}else{
			Log.i("KengSDK", "IK广告显示失败");
			this.mAdListener.onError("无广告");
		}
		return b;
	}

	@Override
	public void destroy() {
	}

}
