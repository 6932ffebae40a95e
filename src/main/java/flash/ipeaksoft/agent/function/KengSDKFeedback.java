/*
 * Opens the server's "feedback" client URL in the SDK web view and returns null.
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
 * feedback：打开反馈页面
 */
public class KengSDKFeedback implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // A new AsyncHttpClient is passed only because getClientURL takes one. Unlike
            // exchange, an "error" result is not checked and goes to openWebView unchanged.
            Utils.openWebView(context.getActivity(), API.getClientURL(new AsyncHttpClient(), "feedback"));
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKFeedback", e);
        }
        return null;
    }
}
