/*
 * Closes the banner through the SDK singleton and returns null.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

/**
 * closeBanner：关闭横幅广告
 */
public class KengSDKCloseBannerAd implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // Before KengSDK.init the instance is null, so the call does nothing.
            if (KengSDK.getInstance() != null) {
                KengSDK.getInstance().closeBanner();
            }
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKCloseBannerAd", e);
        }
        return null;
    }
}
