/*
 * Base for splash ads. start lays a full-size container over the current activity's content, and
 * close removes it again.
 */
package kengsdk.dorletor.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kengsdk.dorletor.general.RUtils;

/**
 * 开屏广告基类，广告放在全屏容器mContainer中
 */
public abstract class StartFullAd {
	protected ViewGroup mContainer;

	public Boolean start(AdListener listener) {
		// The stored context must be an Activity, otherwise the cast throws. KengSDK.init sets it
		// to the game activity before creating this class.
		Activity activity = (Activity) RUtils.getContext();
		this.mContainer = new FrameLayout(activity);
		// addContentView adds the container on top of the existing content, matching the parent's
		// size in both directions.
		activity.addContentView(this.mContainer, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return true;
	}

	public void close() {
		// Calling close before start, or calling it a second time, does nothing because the
		// container then has no parent.
		if (this.mContainer != null && this.mContainer.getParent() != null) {
			((ViewGroup) this.mContainer.getParent()).removeView(this.mContainer);
		}
	}
}
