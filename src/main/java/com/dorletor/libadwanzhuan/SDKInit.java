/*
 * An InitAd hook that only writes a log line and does no setup.
 */
package com.dorletor.libadwanzhuan;

import android.util.Log;

import kengsdk.dorletor.ad.InitAd;

public class SDKInit extends InitAd {
    @Override
    public void onInit() {
        Log.i("KengSDK", "玩转SDK初始化");

    }
}
