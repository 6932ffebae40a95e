/*
 * Asks GameTaskHandler to run its exit flow, but only after the SDK is initialized. Returns null.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

import kengsdk.dorletor.agent.taskhandler.GameTaskHandler;

/**
 * exit：退出确认
 */
public class KengSDKExit implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // The check is on KengSDK while the call goes to the GameTaskHandler singleton, so the
            // exit flow runs only after KengSDK.init.
            if (KengSDK.getInstance() != null) {
                GameTaskHandler.getInstance().exit();
            }
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKExit", e);
        }
        return null;
    }
}
