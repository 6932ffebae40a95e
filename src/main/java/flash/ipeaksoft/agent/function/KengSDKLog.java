/*
 * Sends a custom user action. The first argument is the tag, the second is the param, and any
 * further arguments form the extra string array.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

/**
 * sendLog(tag, param, ...)：扩展的userAction
 */
public class KengSDKLog implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            if (KengSDK.getInstance() != null) {
                // With arguments (tag, p, a, b) the map is [a, b]. With one argument the map is
                // empty and param is null. Math.max keeps the size from going negative when there
                // are zero or one arguments.
                String[] map = new String[Math.max(args.length - 2, 0)];
                for (int i = 0; i < map.length; i++) {
                    map[i] = args[i + 2].getAsString();
                }
                // With no arguments, args[0] throws. The error is logged and null is returned.
                KengSDK.getInstance().userAction(args[0].getAsString(), args.length > 1 ? args[1].getAsString() : null, map);
            }
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKLog", e);
        }
        return null;
    }
}
