/*
 * Returns whether a video ad was played. The result is false before init, without a KENG_VIDEO_AD
 * component, or when its show returns false.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.agent.KengSDK;

/**
 * showVideoAd：播放视频广告，返回是否播放
 */
public class KengSDKShowVideoAd implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // && short-circuits, so showVideo is never called on a null instance.
            return FREObject.newObject(KengSDK.getInstance() != null && KengSDK.getInstance().showVideo());
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKShowVideoAd", e);
        }
        return null;
    }
}
