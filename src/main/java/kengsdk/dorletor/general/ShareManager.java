/*
 * Stores online parameters as strings in a private preferences file named onlineParams and reads
 * them back by key. Keys that were never saved read as null.
 */
package kengsdk.dorletor.general;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 在线参数，保存在SharedPreferences中
 */
public class ShareManager {

	private static SharedPreferences getPreferences() {
		return RUtils.getContext().getSharedPreferences("onlineParams", Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return getPreferences().getString(key, null);
	}

	/**
	 * 保存服务器返回的在线参数
	 */
	public static void save(JSONObject params) {
		SharedPreferences.Editor editor = getPreferences().edit();
		Iterator<String> keys = params.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// optString turns numbers and booleans into text, so every value is stored as a
			// string. Keys missing from a later save keep their old values.
			editor.putString(key, params.optString(key));
		}
		editor.commit();
	}
}
