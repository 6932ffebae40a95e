/*
 * Ad that can also be closed. KengSDK drives it through showBanner and closeBanner.
 */
package kengsdk.dorletor.ad;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 横幅广告基类
 */
public abstract class BannerAd extends Ad {
	/**
	 * Not assigned in this class. Subclasses create and own this container.
	 */
	protected RelativeLayout mContainer;

	public BannerAd(Context context) {
		super(context);
	}

	public BannerAd(Context context, AdListener listener) {
		super(context, listener);
	}

	public abstract void close();
}
