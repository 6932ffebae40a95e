/*
 * Reports a win as user action "gameWin", with the first argument as its param and an empty extra
 * array.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

/**
 * gameWin(level)：扩展的userAction
 */
public class KengSDKGameWin implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            if (KengSDK.getInstance() != null) {
                // Does nothing before init. KengSDK.userAction also does nothing when no
                // KENG_EXTENSION component exists.
                KengSDK.getInstance().userAction("gameWin", args[0].getAsString(), new String[0]);
            }
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKGameWin", e);
        }
        return null;
    }
}
