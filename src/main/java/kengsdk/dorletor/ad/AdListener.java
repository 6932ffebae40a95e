/*
 * Ad lifecycle callbacks. KengSDKInit turns each of these into a status event for the game.
 */
package kengsdk.dorletor.ad;

/**
 * 广告事件回调
 */
public interface AdListener {
	void onDataResuest();

	void onShow();

	void onClick();

	void onDismissed();

	void onError(String msg);

	void onActive();
}
