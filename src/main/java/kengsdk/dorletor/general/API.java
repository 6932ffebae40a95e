/*
 * Builds ad-server request URLs from the KENG_SERVER and KENG_APPKEY meta-data and the channel.
 * For example, server S, action getBannerAd, key k1 and no channel give
 * S?action=getBannerAd&appkey=k1&channel=
 */
package kengsdk.dorletor.general;

import com.loopj.android.http.AsyncHttpClient;

import kengsdk.dorletor.agent.util.Utils;

/**
 * 广告服务器地址，KENG_SERVER和KENG_APPKEY来自meta-data
 */
public class API {

	/**
	 * 返回action的请求地址，配置不完整时返回"error"；调用方以"&k=v"追加参数
	 */
	public static String getClientURL(AsyncHttpClient client, String action) {
		String server = RUtils.getMetaDataKey(RUtils.getContext(), "KENG_SERVER");
		String appkey = RUtils.getMetaDataKey(RUtils.getContext(), "KENG_APPKEY");
		if (server == null || appkey == null) {
			return "error";
		}
		return server + "?action=" + action + "&appkey=" + appkey + "&channel="
				+ Utils.getChannel(RUtils.getContext());
	}
}
