/*
 * Returns the channel name from Utils.getChannel as an AIR string. If the lookup throws, the error
 * is logged and null is returned.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.util.Utils;

/**
 * getChannel：渠道名
 */
public class KengSDKGetChannel implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            return FREObject.newObject(Utils.getChannel(context.getActivity()));
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKGetChannel", e);
        }
        return null;
    }
}
