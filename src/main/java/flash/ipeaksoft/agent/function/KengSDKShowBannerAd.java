/*
 * Shows the banner through the SDK. Nothing happens before init or when no KENG_BANNER_AD
 * component was created.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

/**
 * showBanner：显示横幅广告
 */
public class KengSDKShowBannerAd implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            if (KengSDK.getInstance() != null) {
                KengSDK.getInstance().showBanner();
            }
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKShowBannerAd", e);
        }
        return null;
    }
}
