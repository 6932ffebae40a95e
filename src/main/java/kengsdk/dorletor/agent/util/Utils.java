/*
 * Reads the channel name from manifest meta-data and opens a URL in whatever activity handles
 * ACTION_VIEW.
 */
package kengsdk.dorletor.agent.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kengsdk.dorletor.general.RUtils;

public class Utils {

	/**
	 * 渠道名（meta-data KENG_CHANNEL），没有时返回""
	 */
	public static String getChannel(Context context) {
		String channel = RUtils.getMetaDataKey(context, "KENG_CHANNEL");
		return channel == null ? "" : channel;
	}

	public static void openWebView(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Starting an activity from a non-activity context, such as the Application, requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
