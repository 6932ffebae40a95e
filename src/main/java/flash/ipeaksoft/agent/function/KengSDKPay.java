/*
 * Starts payment for the integer id in the first argument. The result arrives later as a "pay"
 * event from the listener registered in init.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

/**
 * pay(id)：支付，结果以pay事件返回
 */
public class KengSDKPay implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            if (KengSDK.getInstance() != null) {
                // getAsInt needs an int object, which the example runner produces for numeric
                // words such as "pay 3".
                KengSDK.getInstance().pay(args[0].getAsInt());
            }
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKPay", e);
        }
        return null;
    }
}
