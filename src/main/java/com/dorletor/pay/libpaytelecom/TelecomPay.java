/*
 * Connects the app's generic Pay interface to the EgamePay SDK for in-app item purchases. onInit
 * must run before any purchase, because it initialises the SDK and builds the one listener that
 * every purchase reuses. pay(int) stores the goods id in _id. When the TRAIN_WFIF meta-data key is
 * "open", it first makes an HTTP check, and then the private pay() looks up the alias and hands it
 * to the SDK. SDK callbacks read _id back to report the outcome through mOnPayListener, and
 * resume/pause forward lifecycle events to EgameAgent.
 */
package com.dorletor.pay.libpaytelecom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.pay.OnPayListener;
import kengsdk.dorletor.pay.Pay;
import kengsdk.dorletor.pay.PayCodeManager;
import kengsdk.dorletor.vector.ActivityLifeCycle;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TelecomPay extends Pay implements ActivityLifeCycle {
	
	/**
	 * Built once in onInit and passed to every EgamePay.pay call; it stays null until onInit has
	 * run.
	 */
	private EgamePayListener mEgamePayListener;
	
	/**
	 * Goods id of the latest pay(int) call. The callbacks report this value, so a newer call made
	 * before a callback arrives changes the id they report.
	 */
	private int _id;
	
	public TelecomPay(Context context, OnPayListener listener) {
		super(context, listener);
	}

	@Override
	protected void onInit() {
		// The cast requires the Context given to the constructor to be an Activity, or a
		// ClassCastException is thrown here.
		EgamePay.init((Activity) mContext);
		
		mEgamePayListener = new EgamePayListener() {
		    @Override
		    public void paySuccess(Map<String, String> params) {
		        String msg = "道具支付成功";
		        mOnPayListener.onPostPay(true, _id);
		        msg += "\n" + "alias: " + params.get("toolsAlias");
		        Log.i("KengSDK", msg);
		    }
		    
		    @Override
		    public void payFailed(Map<String, String> params, int errorInt) {
		        String msg = "道具支付失败：错误代码：" + errorInt;
		        mOnPayListener.onPostPay(false, _id);
		        // Known SDK error codes replace the default message; any other code keeps the
		        // message that shows the raw number.
		        switch (errorInt) {
		        case -205:
		            msg = "Error:自定义支付格式错误";
		            break;
		        case -202:
		            msg = "Error:支付计费代码错误，支付渠道：Telecom";
		            break;
		        case -101:
		            msg = "Error:计费文件不存在";
		            break;
		        case -103:
		            msg = "Error:应用包体与实际计费文件所描述的不一致";
		            break;
		        case -200:
		            msg = "Error:初始化失败，暂无法进行支付";
		            break;
		        case -104:
		            msg = "抱歉，您的手机不是电信用户，暂无法支付";
		            break;
		        case -203:
		            msg = "Error:渠道ID数据异常，检测渠道ID是否正常";
		            break;
		        case -206:
		            msg = "请稍后再尝试购买";
		            break;
		        case -10:
		            msg = "Error:缺失egame文件";
		            break;
		        case -207:
		            msg = "短信发送失败";
		            break;
		        }
		        msg += "\n" + "alias: " + params.get("toolsAlias");
		        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		        Log.i("KengSDK", msg);
		    }
		    
		    @Override
		    public void payCancel(Map<String, String> params) {
		        String msg = "道具支付已取消";
		        msg += "\n" + "alias: " + params.get("toolsAlias");
		        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		        Log.i("KengSDK", msg);
		        mOnPayListener.onPostPay(false, _id);
		    }
		};
		
		Log.i("KengSDK", "ChinaNetPay init!");
	}

	@Override
	public int getPayChannel() {
		return 7;
	}

	@Override
	public void pay(int id) {
		Log.i("KengSDK", "goods id: " + id);
		_id = id;
		// Only the exact string "open" turns the check on; a missing key or any other value goes
		// straight to the purchase.
		if ("open".equals(RUtils.getMetaDataKey(mContext, "TRAIN_WFIF"))) {
			String wifiConnection = RUtils.getWifiIp();
			Log.i("KengSDK", "验证wifi接口：" + wifiConnection);
			// With no Wi-Fi address a fixed placeholder is sent instead, so the request is still
			// made.
			if (wifiConnection == null) {
				wifiConnection = "12.12.12.12";
			}
			String key = "requestapp";
			String value = "{\";ip\":\"" + wifiConnection + "\",\";pass\":\";1\"}";
			String url = "http://verify.example:8888/rw/service/accesswan.html?" + key + "=" + URLEncoder.encode(value);
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(url, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject resJson = new JSONObject(new String(responseBody));
						// The purchase goes ahead only when the body parses as JSON with status 0.
						// A non-JSON body or a missing status throws JSONException and shows the
						// same refusal toast.
						if (resJson.getInt("status") == 0) {
							pay();
						} else {
							RUtils.showLongToast(mContext, "无法通过验证，暂无法支付");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						RUtils.showLongToast(mContext, "无法通过验证，暂无法支付");
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					RUtils.showLongToast(mContext, "无法通过验证，暂无法支付");
				}
			});
		} else {
			pay();
		}
	}

	private void pay() {
		// 道具支付
        HashMap<String, String> map = new HashMap<String, String>();
        String payCode = "";
		try {
			// If no code is set for _id, or it has no "alias" field, the method logs and returns
			// without starting the SDK or calling the listener.
			payCode = PayCodeManager.getTelecomPayCode(_id).getString("alias");
			map.put("toolsAlias", payCode);
		} catch (JSONException e) {
			Log.i("KengSDK", "支付代码不存在");
			return;
		}
		Log.i("KengSDK", "payCode: " + payCode);
        // The alias goes in the map under "toolsAlias", which the listener callbacks read back for
        // their messages.
        EgamePay.pay((Activity) mContext, map, mEgamePayListener);
	}

	@Override
	public void query(int id) {
		// Querying simply runs the payment flow again
		pay(id);
	}

	@Override
	public void tickling(Object... param) {
		
	}

	@Override
	public void destroy() {
	}

	@Override
	public void resume() {
		 EgameAgent.onResume(mContext);
	}

	@Override
	public void activityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void pause() {
		 EgameAgent.onPause(mContext);
	}

}
