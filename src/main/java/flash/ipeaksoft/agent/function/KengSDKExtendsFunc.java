/*
 * Converts every argument to a string and passes the resulting Object array to KengSDK.tickling,
 * which forwards it to each lifecycle component. Returns null.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

/**
 * extendsFunc(args)：转给各组件的tickling
 */
public class KengSDKExtendsFunc implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            if (KengSDK.getInstance() != null) {
                Object[] param = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // An exception on any argument aborts the whole call before tickling, so no
                    // component ever receives a partial list.
                    param[i] = args[i].getAsString();
                }
                KengSDK.getInstance().tickling(param);
            }
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKExtendsFunc", e);
        }
        return null;
    }
}
