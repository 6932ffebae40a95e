/*
 * Reports one ad action, made of platform, type and action, to the "pushAction" client URL. The
 * request is not awaited, and its outcome is only logged.
 */
package kengsdk.dorletor.ad.monitoring;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import kengsdk.dorletor.general.API;

import org.apache.http.Header;

/**
 * 广告行为统计，上报到广告服务器
 */
public class AdMonitoring {
	public static final String AD = "ad";

	public static void pushAction(String platform, String type, AdMonitoringAction action) {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = API.getClientURL(client, "pushAction");
		// When the URL is "error" the report is dropped without a log entry.
		if (url.equals("error")) {
			return;
		}
		// Values are appended as they are. The action contributes its enum name, e.g. CLICK gives
		// "&action=CLICK".
		client.get(url + "&platform=" + platform + "&type=" + type + "&action=" + action,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						Log.i("KengSDK", "广告行为已上报");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						Log.e("KengSDK", "广告行为上报失败" + statusCode);
					}
				});
	}
}
