/*
 * Fetches one self-sold ad description from the server, prepares its content, and later starts an
 * activity to display it. load (interstitial) and loadFullAd (full-screen) build the request URL
 * with API.getClientURL, append the screen size with optimizationPath, and hand it to loadPath,
 * whose async GET passes the JSON reply to a callback. The callback stores the reply in _data and
 * the kind in _type. It then saves text ads to SharedPreferences, keeps HTML ads in
 * htmlType/htmlData, or downloads images into the static map. _isOk marks readiness, and show
 * dispatches on _type to showText, showBitmap or showHTMLWeb. All state is static, so only one ad
 * is held, and each new reply overwrites the last.
 */
package com.dorletor.ad.libadipeak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import kengsdk.dorletor.general.API;
import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.general.TaskData;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自售广告调用类
 * 
 */
public class SelfAdTaskHandler {
	// 记录数据
	static private TaskData _data = null;
	// 记录状态
	static private Boolean _isOk = false;
	// 记录上下文
	static private Context _context;
	// 跳转地址
	static private String _url;
	// 记录广告类型
	static private int _type;
	// 记录图片
	static private String _bitmapUrl = null;
	// 图片集合
	static private Map<String, Bitmap> map = new HashMap<String, Bitmap>();
	// 记录HTML的类型
	static private String htmlType = "";
	// 记录HTML的数据
	static private String htmlData = "";
	// 记录下载是否启动
	static private Boolean isLoading = false;

	/**
	 * 加载一个广告
	 * 
	 * @param context
	 */
	public static void load(Context context) {

		// isLoading blocks a second request while one is in flight; it is cleared by the reply
		// callback or by the failure paths in loadPath, so load can be called again afterwards.
		if (!isLoading) {
			isLoading = true;
			// _context must be set before optimizationPath runs, because that method casts it to
			// Activity to read the display size.
			_context = context;

			AsyncHttpClient client = new AsyncHttpClient();
			String URL = API.getClientURL(client, "getInsertScreenAd");
			URL = optimizationPath(URL);
			loadPath(client, URL, new AdBack() {
				@Override
				public void onBack(JSONObject data) {
					isLoading = false;
					// _data wraps the whole reply; the show methods later pass its JSON to the ad
					// activity and call doShowMonitorUrl on it, so every show path needs a
					// completed load.
					_data = new TaskData(data);
					try {
						JSONObject pObject = data.getJSONObject("data");
						_type = pObject.getInt("showType");
						// A showType outside 0–4 matches no case here and none in show, so show
						// returns false for it.
						switch (_type) {
						case 0:// 文字广告
						case 1:
							// Text ads are saved under the key "selfAd" in the private preferences
							// file "selfAd", and showText reads them back from there, not from
							// _data; commit writes synchronously.
							SharedPreferences settings = _context
									.getSharedPreferences("selfAd",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putString("selfAd",
									pObject != null ? pObject.toString() : null);
							editor.commit();
							// Types 0, 1, 3 and 4 are ready at once; type 2 becomes ready only when
							// loadImage finishes.
							_isOk = true;
							break;
						case 2:// 图片广告
							// _bitmapUrl doubles as the cache key: showBitmap looks the decoded
							// image up in map under this exact string.
							_bitmapUrl = pObject.getString("image");
							_url = pObject.getString("jumpUrl");

							loadImage(_bitmapUrl);
							// Icons go through loadImage with type "icon", so their download never
							// changes _isOk.
							loadIcon("leftIcon");
							loadIcon("rightIcon");
							break;
						case 3:// 加载WEB(链接地址)
							htmlType = "html-url";
							htmlData = pObject.getString("jumpUrl");
							_isOk = true;
							break;
						case 4:// 加载WEB(HTML内容)
							htmlType = "html-content";
							htmlData = pObject.getString("htmlCode");
							_isOk = true;
							break;
						}
					} catch (JSONException e) {
						// On a malformed reply the state set before the failing field stays as it
						// is, and _isOk keeps its earlier value.
						e.printStackTrace();
						Log.i("KengSDK", "IK广告发生异常");
					}

				}
			});

			Log.i("KengSDK", "正在加载自售广告：" + URL);
		}

	}

	/**
	 * 显示HTML内容
	 * 
	 * @param type
	 * @param data
	 * @return
	 */
	public static Boolean showHTMLWeb(String type, String data) {

		// The activity is started from RUtils.getContext() rather than from a caller's context;
		// type selects between treating data as a URL ("html-url") or as markup ("html-content").
		Intent intent = new Intent(RUtils.getContext(),
				IpeakWebAdActivty.class);
		intent.putExtra("type", type);
		intent.putExtra("data", data);
		RUtils.getContext().startActivity(intent);
		_data.doShowMonitorUrl();
		return true;
	}

	/**
	 * 获得节点
	 * @return
	 */
	public static TaskData getTaskData() {
		return _data;
	}

	/**
	 * 加载图标
	 * @param key
	 */
	public static void loadIcon(String key) {
		try {
			// Only a key that is present with a non-empty string value triggers a download; a
			// missing or empty key is skipped silently.
			JSONObject pObject = _data.getData();
			if (pObject.has(key) && pObject.getString(key) != null
					&& !("").equals(pObject.getString(key))) {
				Log.i("KengSDK",
						"isIconLoad:" + pObject.getString(key));
				loadImage(pObject.getString(key), "icon");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载悬浮广告入口
	 * @param context
	 */
	public static void loadFullAd(Context context) {
		// Unlike load there is no isLoading guard here, so whichever reply arrives last decides
		// _data, _type and _bitmapUrl.
		_context = context;
		AsyncHttpClient client = new AsyncHttpClient();
		String URL = API.getClientURL(client, "getFullScreenAd");
		URL = optimizationPath(URL);
		loadPath(client, URL, new AdBack() {

			@Override
			public void onBack(JSONObject data) {
				Log.i("KengSDK", "DATA" + data.toString());
				_data = new TaskData(data);
				try {
					JSONObject pObject = data.getJSONObject("data");
					// 204 is the internal code for the full-screen ad; show maps it to showBitmap
					// with isFull true, and readiness comes only when loadImage stores the image.
					_type = 204;
					_bitmapUrl = pObject.getString("image");
					_url = pObject.getString("jumpUrl");
					loadImage(_bitmapUrl);
					// 加载悬浮广告
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Forwards the reply to back only for status 200; any other status or a failed request clears
	 * _isOk and isLoading so a later load can retry.
	 */
	public static void loadPath(AsyncHttpClient client, String URL,
			final AdBack back) {
		// "error" is the value returned by API.getClientURL when its configuration is missing (with
		// the screen size appended by optimizationPath); no request is made in that case.
		if (URL.startsWith("error")) {
			Log.e("KengSDK", "自售广告请求无效，AndroidManfest配置信息不完整");
		} else {
			client.get(URL, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					if (statusCode == 200) {// 返回正常
						Log.i("KengSDK", "IK广告加载成功" + response.toString());
						back.onBack(response);
					} else {
						Log.e("KengSDK", "IK广告加载失败，原因：后台格式错误");
						_isOk = false;
						isLoading = false;
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					Log.e("KengSDK", "IK广告加载失败" + statusCode + "#"
							+ responseString);
					_isOk = false;
					isLoading = false;
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					// The JSON failure variant reuses the string variant; String.valueOf turns a
					// null errorResponse into "null" for the log.
					onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
				}
			});
		}
	}

	/**
	 * 优化API地址
	 */
	public static String optimizationPath(String url) {
		// Example: a URL u on a 1080×1920 display becomes u + "&width=1080&height=1920"; the cast
		// means _context must be an Activity.
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) _context).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）
		url = url + "&width=" + width + "&height=" + height;
		return url;
	}

	public static void loadImage(String url) {
		// The default type "ad" is the one whose completion sets _isOk.
		loadImage(url, "ad");
	}

	/**
	 * 加载图片，加载完图片后的状态
	 * 
	 * @param url
	 */
	public static void loadImage(final String url, final String type) {
		Log.i("KengSDK", "IK广告资源" + type + ":" + url);
		AsyncHttpClient client = new AsyncHttpClient();
		// An "ad" image already in map is reused and marks the ad ready at once; any other type,
		// such as "icon", is always fetched again even when cached.
		if (getBitmap(url) == null || !"ad".equals(type)) {// map里没有相关的图片，建立连接，加载图片
			client.get(url, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					if (statusCode == 200) {
						// If the bytes do not decode, decodeByteArray returns null and that null
						// is stored, so getBitmap later returns null for this URL and showBitmap
						// returns false.
						map.put(url, BitmapFactory.decodeByteArray(
								responseBody, 0, responseBody.length));
						if ("ad".equals(type)) {
							Log.i("KengSDK", "IK广告资源加载完毕：" + url);
							_isOk = true;
						}
					} else {
						if ("ad".equals(type)) {
							_isOk = false;
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// A failed download only logs; _isOk keeps whatever value it had.
					Log.i("KengSDK", "无法加载IK广告资源" + url);
					error.printStackTrace();
				}
			});
		} else {// map中有相关图片
			Log.i("KengSDK", "IK广告资源加载完毕");
			_isOk = true;
		}
	}

	/**
	 * 展现广告位
	 * 
	 * @param context
	 * @return
	 */
	public static Boolean show(Context context) {
		// Returns false until the current ad's content is ready, so callers can poll show after
		// load.
		if (!_isOk) {
			return false;
		} else {
			switch (_type) {
			case 0:
			case 1:
				return showText(context);
			case 2:// 展现图片广告
				return showBitmap(context, false);

			case 3:
			case 4:
				return showHTMLWeb(htmlType, htmlData);

				// 悬浮广告
			case 204:
				return showBitmap(context, true);

			}
			// Reached only for a _type with no case above.
			return false;
		}
	}

	/**
	 * 开启图片广告
	 * @param context
	 * @param isFull
	 * @return
	 */
	private static Boolean showBitmap(Context context, Boolean isFull) {
		// Only the image URL and the reply JSON travel in the Intent; if the image was never
		// cached, no activity starts and false is returned.
		Bitmap data = getBitmap(_bitmapUrl);
		if (data != null) {
			Intent intent = new Intent(context, IpeakAdActivty.class);
			intent.putExtra("bitmapDataUrl", _bitmapUrl);
			intent.putExtra("data", _data.getJSONString());
			intent.putExtra("isFull", isFull);
			context.startActivity(intent);
			_data.doShowMonitorUrl();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获得图片资源
	 * @param url
	 */
	public static Bitmap getBitmap(String url) {
		return map.get(url);
	}

	/**
	 * 显示文字
	 * 
	 * @param context
	 * @return
	 */
	private static Boolean showText(Context context) {
		// Replaces the stored _context with the caller's context.
		_context = context;
		SharedPreferences settings = _context.getSharedPreferences("selfAd",
				Context.MODE_PRIVATE);
		// Null means no text ad has been saved; the saved value can come from any earlier load,
		// since preferences persist.
		String pData = settings.getString("selfAd", null);

		if (pData != null) {
			try {
				// jumpUrl, title and content are all read before startActivity, so a missing field
				// aborts with false without opening anything.
				JSONObject pJsonObject = new JSONObject(pData);
				_url = pJsonObject.getString("jumpUrl");
				Intent intent = new Intent(context, IpeakTextAdActivty.class);
				intent.putExtra("url", _url);
				intent.putExtra("title", pJsonObject.getString("title"));
				intent.putExtra("content", pJsonObject.getString("content"));
				intent.putExtra("data", _data.getJSONString());
				context.startActivity(intent);
				_data.doShowMonitorUrl();
			} catch (JSONException e) {
				return false;
			}
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 打开URL
	 * 
	 * @param context
	 * @param url
	 */
	public static void openURL(Context context, String url) {
		try {
			// The helper class is resolved by name at runtime; if it or its static
			// openWebView(Context, String) method is absent, or the call throws, the stack trace
			// is printed and no page opens.
			Class<?> pClass = Class
					.forName("kengsdk.dorletor.agent.util.Utils");
			if (pClass != null) {
				Method method = pClass.getMethod("openWebView", Context.class,
						String.class);
				method.invoke(null, context, url);// 打开网址
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

}
