/*
 * Returns true only when the online parameter isReview is exactly "true". A missing value or any
 * other value gives false.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.general.ShareManager;

/**
 * isReview：在线参数isReview是否为true
 */
public class KengSDKIsReview implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // Calling equals on the literal means a null value compares as false rather than
            // throwing.
            return FREObject.newObject("true".equals(ShareManager.getString("isReview")));
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKIsReview", e);
        }
        return null;
    }
}
