/*
 * Looks up the online parameter named by the first argument in ShareManager and returns its value
 * as a string object. Errors are logged and give null.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.general.ShareManager;

/**
 * getOnlineString(key)：在线参数
 */
public class KengSDKGetOnlineString implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            return FREObject.newObject(ShareManager.getString(args[0].getAsString()));
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKGetOnlineString", e);
        }
        return null;
    }
}
