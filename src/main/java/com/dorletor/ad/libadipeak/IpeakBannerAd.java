/*
 * Shows a banner ad built from its own layout. onInit creates the Handler, an empty TaskData and a
 * Timer. show() inflates ipeak_banner into a RelativeLayout laid over the activity content, only
 * when none exists, and starts loadData. loadData requests "getBannerAd"; for each image it posts
 * the bitmap into the banner view and schedules the next load. close() and destroy() cancel
 * pending callbacks and detach the layout, after which show() builds a new one.
 */
package com.dorletor.ad.libadipeak;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;

import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.ad.BannerAd;
import kengsdk.dorletor.ad.monitoring.AdMonitoring;
import kengsdk.dorletor.ad.monitoring.AdMonitoringAction;
import kengsdk.dorletor.general.TaskData;
import kengsdk.dorletor.general.TaskDataCallBack;

import org.json.JSONException;

/**
 * kengsdk自有广告平台-横幅
 */
public class IpeakBannerAd extends BannerAd {

	/**
	 * Shared by show(), clicks and every load; the same object is reloaded in place.
	 */
	private TaskData _data;  //任务数据
	/**
	 * Created in onInit on the calling thread's looper; the image updates and the scheduled
	 * reloads run there.
	 */
	private Handler _handler;	
	private Timer _timer;
	
	public IpeakBannerAd(Context context) {
		super(context);
	}

	public IpeakBannerAd(Context context, AdListener listener) {
		super(context, listener);
	}

	@Override
	protected void onInit() {
		Log.i("KengSDK", "IK横幅广告初始化");
		this._handler = new Handler();
		this._data = new TaskData(null);
		this._timer = new Timer();
	}

	private void loadData(){
		this._data.load("getBannerAd",new TaskDataCallBack(){
			@Override
			public void onImageComplete(final TaskData task) {
				// Inside the runnable mContainer is checked again, since close() may have cleared
				// it before the post runs.
				_handler.post(new Runnable(){
					@Override
					public void run() {
						if(mContainer != null){
							((ImageView)mContainer.findViewById(R.id.banner_view)).setImageBitmap(_data.getBitmap());
						}
					}
				});
				// A banner closed meanwhile schedules no further load.
				if(mContainer == null)
					return;
				try {
					// Each loaded image schedules the next load after getRefreshTime() seconds,
					// e.g. 30 gives 30000 ms, until close() cancels it.
					_handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							loadData();
						}
					},_data.getRefreshTime() * 1000);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onComplete(TaskData task) {
				Log.i("KengSDK", "IK横幅广告初始化成功");
			}
			@Override
			public void onError(TaskData task, String error) {
				Log.e("KengSDK", "IK横幅广告初始化失败");
			}
		});
	}
	
	@Override
	public boolean show() {
		Log.i("KengSDK", "IK广告显示");
		if(mContainer == null){
			// The cast requires an Activity context; on a banner that already exists, show() only
			// returns true.
			mContainer = new RelativeLayout(mContext);
			((Activity)mContext).getLayoutInflater().inflate(R.layout.ipeak_banner, mContainer);
			((ImageView)mContainer.findViewById(R.id.banner_view)).setImageBitmap(this._data.getBitmap());
			((ImageView)mContainer.findViewById(R.id.banner_view)).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// A click opens the loaded task and records a click under ipeak.
					_data.open();
					AdMonitoring.pushAction("ipeak", AdMonitoring.AD, AdMonitoringAction.CLICK);
				}
			});
			((Activity)mContext).addContentView(mContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// Each newly built banner starts the load; after that the refresh loop keeps it
			// updated until close().
			loadData();
		}
		return true;
	}

	@Override
	public void destroy() {
		this.close();
	}
	
	@Override
	public void close(){
		if(mContainer != null){
			// Stops the refresh loop, clears the children and takes the layout out of the activity.
			_handler.removeCallbacksAndMessages(null);
			mContainer.removeAllViews();
			((ViewGroup)mContainer.getParent()).removeView(mContainer);
			mContainer = null;
		}
	}
}
