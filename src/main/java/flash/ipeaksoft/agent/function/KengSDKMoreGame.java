/*
 * Opens the server's "moreGame" client URL in the SDK web view and returns null.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import com.loopj.android.http.AsyncHttpClient;

import kengsdk.dorletor.agent.util.Utils;
import kengsdk.dorletor.general.API;

/**
 * moreGame：打开更多游戏页面
 */
public class KengSDKMoreGame implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // The client is created only for getClientURL. An "error" result is not checked and is
            // passed to openWebView unchanged.
            Utils.openWebView(context.getActivity(), API.getClientURL(new AsyncHttpClient(), "moreGame"));
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKMoreGame", e);
        }
        return null;
    }
}
