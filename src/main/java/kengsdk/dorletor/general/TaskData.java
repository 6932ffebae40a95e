/*
 * Wraps one JSON response from the ad server and the image it names. load fetches the JSON
 * asynchronously, stores it and reports onComplete. If the data object has an image field, it then
 * downloads and decodes that image and reports onImageComplete or onError. The remaining methods
 * read the data object, open its jumpUrl or ping its monitor URL.
 */
package kengsdk.dorletor.general;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import kengsdk.dorletor.agent.util.Utils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条服务器返回数据 {"data":{...}}
 */
public class TaskData {
	private JSONObject _json;
	private Bitmap _bitmap;

	public TaskData(JSONObject json) {
		this._json = json;
	}

	public JSONObject getData() {
		// Returns null both before any response has arrived and when the response has no data
		// object.
		return this._json == null ? null : this._json.optJSONObject("data");
	}

	public String getJSONString() {
		return this._json == null ? null : this._json.toString();
	}

	public Bitmap getBitmap() {
		return this._bitmap;
	}

	/**
	 * Like the other field readers below, this expects a loaded response with a data object;
	 * without one, getData returns null and the call throws.
	 */
	public int getRefreshTime() throws JSONException {
		return this.getData().getInt("refreshTime");
	}

	public String getProjectKey() throws JSONException {
		return this.getData().getString("projectKey");
	}

	/**
	 * 请求action的数据，再加载其中的image
	 */
	public void load(String action, final TaskDataCallBack back) {
		final AsyncHttpClient client = new AsyncHttpClient();
		String url = API.getClientURL(client, action);
		// When the manifest lacks the server or the key, the callback fires synchronously on the
		// calling thread and no request is sent.
		if (url.equals("error")) {
			back.onError(this, "AndroidManfest配置信息不完整");
			return;
		}
		client.get(url, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				_json = response;
				// onComplete runs before the image check, so callers see the JSON even if the
				// image later fails. One load can therefore produce both onComplete and onError.
				back.onComplete(TaskData.this);
				JSONObject data = getData();
				if (data != null && data.has("image")) {
					loadImage(client, data.optString("image"), back);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				back.onError(TaskData.this, statusCode + "#" + responseString);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				back.onError(TaskData.this, statusCode + "#" + errorResponse);
			}
		});
	}

	private void loadImage(AsyncHttpClient client, String url, final TaskDataCallBack back) {
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// decodeByteArray returns null instead of throwing when the bytes are not an
				// image, and the check below relies on that.
				_bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
				if (_bitmap == null) {
					back.onError(TaskData.this, "图片无法解析");
				} else {
					back.onImageComplete(TaskData.this);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				back.onError(TaskData.this, "图片加载失败" + statusCode);
			}
		});
	}

	/**
	 * 展示时请求展示监控地址
	 */
	public void doShowMonitorUrl() {
		JSONObject data = this.getData();
		// optString reads a missing key as empty, so a missing monitor URL and a blank one both
		// skip the request.
		if (data == null || data.optString("showMonitorUrl").length() == 0) {
			return;
		}
		new AsyncHttpClient().get(data.optString("showMonitorUrl"), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Log.i("KengSDK", "展示监控已请求");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("KengSDK", "展示监控请求失败" + statusCode);
			}
		});
	}

	/**
	 * 打开跳转地址，应用广告（有projectKey）返回200，否则返回0
	 */
	public int open() {
		return this.open(Uri.parse(this.getData().optString("jumpUrl")));
	}

	public int open(float downX, float downY, float upX, float upY) {
		// Appends the touch coordinates as query parameters. For example, a press at 10.0,20.0
		// adds downX=10.0&downY=20.0, followed by the matching up values.
		return this.open(Uri.parse(this.getData().optString("jumpUrl")).buildUpon()
				.appendQueryParameter("downX", String.valueOf(downX))
				.appendQueryParameter("downY", String.valueOf(downY))
				.appendQueryParameter("upX", String.valueOf(upX))
				.appendQueryParameter("upY", String.valueOf(upY)).build());
	}

	private int open(Uri uri) {
		Log.i("KengSDK", "打开广告：" + uri);
		Utils.openWebView(RUtils.getContext(), uri.toString());
		// The returned code depends only on whether projectKey is present, not on whether any
		// activity handled the URL.
		return this.getData().has("projectKey") ? 200 : 0;
	}
}
