/*
 * Base for interstitial, banner and video components, which KengSDK builds by reflection with a
 * Context and a listener. init simply delegates to onInit.
 */
package kengsdk.dorletor.ad;

import android.content.Context;

/**
 * 广告基类，由KengSDK按meta-data中的类名创建
 */
public abstract class Ad {
	protected Context mContext;
	/**
	 * Set only by the two-argument constructor, which is the one KengSDK.create uses. It stays
	 * null after the Context-only constructor.
	 */
	protected AdListener mAdListener;

	public Ad(Context context) {
		this.mContext = context;
	}

	public Ad(Context context, AdListener listener) {
		this.mContext = context;
		this.mAdListener = listener;
	}

	public void init() {
		this.onInit();
	}

	protected abstract void onInit();

	public abstract boolean show();

	public abstract void destroy();
}
