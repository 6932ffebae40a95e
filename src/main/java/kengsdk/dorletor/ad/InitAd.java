/*
 * Channel setup hook. KengSDK.init creates it before any other component and calls onInit once.
 */
package kengsdk.dorletor.ad;

/**
 * 渠道初始化，KengSDK.init时调用
 */
public abstract class InitAd {
	public abstract void onInit();
}
