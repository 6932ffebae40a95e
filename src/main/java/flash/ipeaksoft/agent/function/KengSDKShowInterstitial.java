/*
 * Returns whether an interstitial was shown. The result is false before init, without a KENG_AD
 * component, or when the ad's show returns false.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

/**
 * showInterstitial：显示插屏广告，返回是否显示
 */
public class KengSDKShowInterstitial implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // && short-circuits, so showInterstitial is never called on a null instance.
            return FREObject.newObject(KengSDK.getInstance() != null && KengSDK.getInstance().showInterstitial());
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKShowInterstitial", e);
        }
        return null;
    }
}
