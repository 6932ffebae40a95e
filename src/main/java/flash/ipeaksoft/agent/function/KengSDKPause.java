/*
 * Forwards pause, once the SDK exists, first to each lifecycle component and then to the
 * extension. Returns null.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

/**
 * pause：暂停
 */
public class KengSDKPause implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            if (KengSDK.getInstance() != null) {
                KengSDK.getInstance().pause();
            }
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKPause", e);
        }
        return null;
    }
}
