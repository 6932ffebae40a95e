/*
 * Manages a single video button that is created lazily. start adds it to the bottom right of the
 * current activity's content and shows it, and a click asks KengSDK to show the video. reward and
 * onError hide the button and notify the listener registered through setListener.
 */
package kengsdk.dorletor.service;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.agent.KengSDK;
import kengsdk.dorletor.general.RUtils;

/**
 * 视频广告按钮与奖励：视频就绪时显示按钮，点击播放，奖励或出错时隐藏并通知游戏
 */
public class VideoAdService {
	private static Button _button;
	// 游戏的视频回调，由KengSDK.init设置
	private static AdListener _listener;

	public static void setListener(AdListener listener) {
		_listener = listener;
		// Dropping the button makes the next start build a new one on whatever activity RUtils
		// holds at that time, instead of reusing a view attached to an earlier activity.
		_button = null;
	}

	/**
	 * 视频已就绪，显示视频按钮
	 */
	public static void start() {
		Log.i("KengSDK", "视频广告就绪");
		if (_button == null) {
			Activity activity = (Activity) RUtils.getContext();
			_button = new Button(activity);
			_button.setText("看视频");
			_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					KengSDK.getInstance().showVideo();
				}
			});
			activity.addContentView(_button, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.RIGHT | Gravity.BOTTOM));
		}
		_button.setVisibility(View.VISIBLE);
	}

	/**
	 * 视频播放完成，发放奖励
	 */
	public static void reward() {
		Log.i("KengSDK", "视频广告奖励");
		hideButton();
		if (_listener != null) {
			_listener.onActive();
		}
	}

	public static void onError() {
		Log.i("KengSDK", "视频广告出错");
		hideButton();
		if (_listener != null) {
			_listener.onError("视频广告出错");
		}
	}

	public static void hideButton() {
		if (_button != null) {
			_button.setVisibility(View.GONE);
		}
	}
}
