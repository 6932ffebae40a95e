/*
 * Shows the first argument as a long toast through RUtils, using the AIR activity as context.
 * Returns null.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.general.RUtils;

/**
 * showAirText(text)：长提示
 */
public class KengSDKShowAirText implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            RUtils.showLongToast(context.getActivity(), args[0].getAsString());
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKShowAirText", e);
        }
        return null;
    }
}
