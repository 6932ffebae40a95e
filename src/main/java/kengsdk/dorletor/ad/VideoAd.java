/*
 * Video ad base. It repeats Ad's constructors so that KengSDK.create finds the (Context,
 * AdListener) constructor.
 */
package kengsdk.dorletor.ad;

import android.content.Context;

/**
 * 视频广告基类，奖励经由VideoAdService发放
 */
public abstract class VideoAd extends Ad {

	public VideoAd(Context context) {
		super(context);
	}

	public VideoAd(Context context, AdListener listener) {
		super(context, listener);
	}
}
