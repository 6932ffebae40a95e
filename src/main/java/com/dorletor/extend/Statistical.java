/*
 * An SdkExtension that connects Umeng analytics (MobclickAgent) to the SDK lifecycle. `onInit`
 * configures the agent from manifest meta-data. `onResume` and `onPause` report session starts and
 * ends. User actions and activity results are accepted and ignored.
 */
package com.dorletor.extend;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import kengsdk.dorletor.extension.SdkExtension;
import kengsdk.dorletor.general.RUtils;

public class Statistical extends SdkExtension {
	public Statistical(Context context) {
		super(context);
	}

    @Override
    public void userAction(String userTag, String param, String[] map) {

    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

    @Override
    protected void onInit() {
        Log.i("KengSDK", "umeng statisticaling");
        String umengKey = RUtils.getMetaDataKey(_context, "UMENG_APPKEY");
        String channel = RUtils.getMetaDataKey(_context, "KENG_CHANNEL");

        // The app key comes from UMENG_APPKEY and the channel from KENG_CHANNEL, both read from
        // the manifest meta-data of `_context`.
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(_context, umengKey,
                        channel));

        // The secret is set after the agent is configured, read from the UMENG_SECRET_KEY
        // meta-data entry.
        MobclickAgent.setSecret(_context, RUtils.getMetaDataKey(_context, "UMENG_SECRET_KEY"));
    }

    @Override
    public void onResume() {
        Log.i("KengSDK", "umeng statisticaling onResume");
        // Umeng session tracking relies on this being paired with the onPause call below.
        MobclickAgent.onResume(_context);
    }

    @Override
    public void onPause() {
        Log.i("KengSDK", "umeng statisticaling onPause");
        MobclickAgent.onPause(_context);
    }
}
