/*
 * Holds one static context shared by the SDK, and offers helpers that read manifest meta-data,
 * measure the activity window, show a long toast and format the Wi-Fi IPv4 address. Several other
 * classes read the context from here, so setContext must be called before they run.
 */
package kengsdk.dorletor.general;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * 通用工具：全局上下文、meta-data、屏幕尺寸、提示和wifi地址
 */
public class RUtils {
	// GameApplication设为Application，KengSDK.init设为游戏Activity
	private static Context _context;

	public static void setContext(Context context) {
		_context = context;
	}

	public static Context getContext() {
		return _context;
	}

	/**
	 * 读取AndroidManifest中application的meta-data，没有时返回null
	 */
	public static String getMetaDataKey(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			if (data == null || data.get(key) == null) {
				return null;
			}
			// String.valueOf is needed because the manifest parser stores numeric values as
			// numbers, so a value of 1 comes back as an Integer rather than a String.
			return String.valueOf(data.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getWindowWidth(Activity activity) {
		return getMetrics(activity).widthPixels;
	}

	public static int getWindowHeight(Activity activity) {
		return getMetrics(activity).heightPixels;
	}

	private static DisplayMetrics getMetrics(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric;
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * 当前wifi连接的IPv4地址，没有wifi连接时返回null
	 */
	public static String getWifiIp() {
		// Reads the static context, so setContext must have been called before this method is
		// used.
		WifiManager wifi = (WifiManager) _context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifi == null || !wifi.isWifiEnabled() || wifi.getConnectionInfo() == null) {
			return null;
		}
		int ip = wifi.getConnectionInfo().getIpAddress();
		if (ip == 0) {
			return null;
		}
		// The address keeps its first octet in the low byte, so 0x0500000A becomes 10.0.0.5. The
		// mask after each shift also drops sign-extended bits from the top octet.
		return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
	}
}
