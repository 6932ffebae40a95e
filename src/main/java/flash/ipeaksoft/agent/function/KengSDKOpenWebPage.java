/*
 * Opens the URL from the first argument in the SDK web view via Utils.openWebView. No URL check is
 * made here. Returns null.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.util.Utils;

/**
 * openWebPage(url)：打开网页
 */
public class KengSDKOpenWebPage implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            Utils.openWebView(context.getActivity(), args[0].getAsString());
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKOpenWebPage", e);
        }
        return null;
    }
}
