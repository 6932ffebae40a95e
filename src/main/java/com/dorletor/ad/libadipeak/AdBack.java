/*
 * Callback that receives one JSON object of self-sold ad data.
 */
package com.dorletor.ad.libadipeak;

import org.json.JSONObject;

/**
 * 自售广告数据回调
 */
public interface AdBack {
	void onBack(JSONObject data);
}
