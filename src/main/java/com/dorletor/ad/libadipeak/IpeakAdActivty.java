/*
 * Shows an image ad. onCreate reads the isFull, data and bitmapDataUrl extras, picks the full or
 * normal layout, and hands the main image and the optional left and right icons to setBitmap; the
 * icon paths come from the task data. setBitmap wires a touch listener that opens the task when a
 * tap lands inside the area bounded by the close button's position. It also wires a close button
 * that finishes the activity and can stay hidden for a configured delay. For the non-full layout,
 * a pre-draw listener places the button and icons around the scaled image.
 */
package com.dorletor.ad.libadipeak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import kengsdk.dorletor.ad.monitoring.AdMonitoring;
import kengsdk.dorletor.ad.monitoring.AdMonitoringAction;
import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.general.ShareManager;
import kengsdk.dorletor.general.TaskData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告显示界面
 */
@SuppressLint({ "NewApi","ClickableViewAccessibility" })
public class IpeakAdActivty extends Activity {

	// Parsed from the data extra; stays null if that extra is not valid JSON.
	private TaskData _data = null;
	
	// From the isFull extra, default false; selects the layout and whether the pre-draw
	// positioning runs.
	private Boolean isFull = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("KengSDK", "图片广告展示");
		Intent intent = this.getIntent();
		this.isFull = intent.getBooleanExtra("isFull", false);
		this.setContentView(this.isFull?R.layout.ipeak_full_ad:R.layout.ipeak_ad);
		try {
			this._data = new TaskData(new JSONObject(intent.getStringExtra("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setBitmap(SelfAdTaskHandler.getBitmap(intent.getStringExtra("bitmapDataUrl")),
						SelfAdTaskHandler.getBitmap(getIconPath("leftIcon")),
						SelfAdTaskHandler.getBitmap(getIconPath("rightIcon"))
				);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
	}
	
	// Returns the string under key in the task's data object, or null when the data or the key is
	// absent or the value cannot be read as a string; the result is passed to
	// SelfAdTaskHandler.getBitmap.
	private String getIconPath(String key){
		String s = null;
		if(this._data.getData() != null && this._data.getData().has(key)){
			try {
				s = this._data.getData().getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return s;
	}
	
	/**
	 * 像素转换成DP
	 */
	public static int px2dip(Context context, float pxValue) {
		// Example: 300 px at density 2.0 gives 300 / 2 + 0.5 = 150.5, truncated to 150, so the
		// +0.5 rounds positive values to the nearest integer.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	// Touch-down coordinates, kept so the release can pass both start and end points to
	// TaskData.open.
	private float downx;
	private float downy;
	/**
	 * 设置自身广告图片
	 */
	private void setBitmap(final Bitmap data, Bitmap leftBitmap, Bitmap rightBitmap) {
		final ImageButton button = this.findViewById(R.id.imageButton1);
		final ImageView left = this.findViewById(R.id.leftIcon);
		final ImageView right = this.findViewById(R.id.rightIcon);
		final ImageView view = this.findViewById(R.id.ad_view_1);
		if(leftBitmap != null){
			left.setImageBitmap(leftBitmap);
			// Icons get twice their bitmap size, e.g. a 20x30 bitmap gets a 40x60 slot.
			left.getLayoutParams().height = leftBitmap.getHeight() * 2;
			left.getLayoutParams().width = leftBitmap.getWidth() * 2;
		}else{
			left.setVisibility(View.GONE);
		}
		if(rightBitmap != null){
			right.setImageBitmap(rightBitmap);
			right.getLayoutParams().height = rightBitmap.getHeight() * 2;
			right.getLayoutParams().width = rightBitmap.getWidth() * 2;
		}else{
			right.setVisibility(View.GONE);
		}
		view.setImageBitmap(data);
		// 当ImageView的触发的时候
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 当用户触发了触屏事件
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downx = event.getX();
					downy = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {// 当用户离开了屏幕，
					// A tap counts only when x lies between pointX and width minus pointX, and y
					// between pointY and height minus pointY. Example: with view width 1000 and
					// the button at x 900, pointX is 100 and the accepted horizontal range is 100
					// to 900.
					int pointX = (int) (v.getWidth() - button.getX());
					int pointY = (int) button.getY();
					int imgWidth = v.getWidth() - pointX;
					int imgHeight = v.getHeight() - pointY;
					if ((pointX < event.getX() && pointY < event.getY() && event.getX() < imgWidth && event.getY() < imgHeight)) {// 判断是否点击到了图片
						Log.i("KengSDK","点击成功");

						// A result of 200 starts TispActivity with the project key; whatever the
						// result, the click is recorded and the activity finished.
						int resultCode = _data.open(downx, downy,event.getX(), event.getY());
						if(resultCode == 200){
							try {
								Intent intent = new Intent(RUtils.getContext(),TispActivity.class);
								intent.putExtra("pkg", _data.getProjectKey());
								RUtils.getContext().startActivity(intent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						AdMonitoring.pushAction("ipeak", AdMonitoring.AD, AdMonitoringAction.CLICK);
						finish();
					}
					// After any release the listener is removed, so only the first tap-up is
					// handled, whether it lands inside the area or outside it.
					if(view != null)
						view.setOnTouchListener(null);
				}
				// 当出发时间处理完后，返回true
				return true;
			}
		});
		// Initial placement from the view's current width; in the non-full layout the pre-draw
		// listener moves the button again.
		button.setX(view.getWidth());
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
		// The setting is in seconds: "1.5" hides the button and shows it after 1500 ms. A null
		// value, or one that truncates to 0 ms, leaves the button visible.
		final String visibleTime = ShareManager.getString("ad_button_visible_time");
		if(visibleTime != null && (int)(Float.valueOf(visibleTime) * 1000) != 0){
			button.setVisibility(View.GONE);
			Handler handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					button.setVisibility(View.VISIBLE);
				}
			},	(int)(Float.valueOf(visibleTime) * 1000)	);
		}
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
            	if(!isFull){
	        		// Picks the axis whose view size is closer to the bitmap size; the image is
	        		// scaled by that axis's ratio of view size to bitmap size.
	        		Boolean isWidth = Math.abs(view.getWidth() - data.getWidth()) < Math.abs(view.getHeight() - data.getHeight()) ?true:false;
	        		if(isWidth){
	        			Log.i("KengSDK","isWidth ");
	        			// Example: a view width of 720 with a 360 px wide bitmap gives a scale of
	        			// 2.
	        			Float scaleW = Float.valueOf(view.getWidth()) / Float.valueOf(data.getWidth());
	        			
	        			// All positions are measured from the window centre. The button's right
	        			// edge sits on the scaled image's right edge and its top on the image top,
	        			// while the icons sit at the bottom corners. Example: for a window 1080
	        			// wide, a bitmap 400 wide and a scale of 2, the image half-width is 400,
	        			// so the button x is 540 + 400 minus the button width.
	        			button.setX(RUtils.getWindowWidth(IpeakAdActivty.this)/2 - button.getWidth() + data.getWidth() * scaleW / 2);
	        			button.setY(RUtils.getWindowHeight(IpeakAdActivty.this)/2 - button.getHeight() * 0 - data.getHeight() * scaleW / 2);
	        			
	        			left.setX(RUtils.getWindowWidth(IpeakAdActivty.this)/2 - data.getWidth() * scaleW / 2 );
	        			left.setY(RUtils.getWindowHeight(IpeakAdActivty.this)/2 + data.getHeight() * scaleW / 2 - left.getHeight());
	        			
	        			right.setX(RUtils.getWindowWidth(IpeakAdActivty.this)/2 - right.getWidth() + data.getWidth() * scaleW / 2);
	        			right.setY(RUtils.getWindowHeight(IpeakAdActivty.this)/2 + data.getHeight() * scaleW / 2 - right.getHeight());
	        			
	            	}else{
	            		Log.i("KengSDK","isHeight");
	            		// Same corner placement, with the scale taken as view height over bitmap
	            		// height.
	            		button.setX(RUtils.getWindowWidth(IpeakAdActivty.this)/2 - button.getWidth() + data.getWidth()  * (Float.valueOf(view.getHeight()) / Float.valueOf(data.getHeight())) / 2);
	        			button.setY(RUtils.getWindowHeight(IpeakAdActivty.this)/2 - button.getHeight() * 0 - data.getHeight()  * (Float.valueOf(view.getHeight()) / Float.valueOf(data.getHeight())) / 2);
	        			
	        			left.setX(RUtils.getWindowWidth(IpeakAdActivty.this)/2 - left.getWidth() * 0  - data.getWidth()  * (Float.valueOf(view.getHeight()) / Float.valueOf(data.getHeight())) / 2);
	        			left.setY(RUtils.getWindowHeight(IpeakAdActivty.this)/2 - left.getHeight() + data.getHeight()  * (Float.valueOf(view.getHeight()) / Float.valueOf(data.getHeight())) / 2);
	        			
	        			right.setX(RUtils.getWindowWidth(IpeakAdActivty.this)/2 - right.getWidth()  + data.getWidth()  * (Float.valueOf(view.getHeight()) / Float.valueOf(data.getHeight())) / 2);
	        			right.setY(RUtils.getWindowHeight(IpeakAdActivty.this)/2 - right.getHeight() + data.getHeight()  * (Float.valueOf(view.getHeight()) / Float.valueOf(data.getHeight())) / 2);
	            	}
            	}
                // The listener stays registered and lets each frame draw, so the positions are
                // recomputed before every draw.
                return true;
            }
        });
	}
	// 重写Back键
    @Override
    public void onBackPressed() {
        // Left empty so Back cannot dismiss the ad.
        return;
    }	
}
