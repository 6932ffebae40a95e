/*
 * Hides the video button through a static VideoAdService method. It does not check KengSDK's
 * instance, so it runs even before init.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.service.VideoAdService;

/**
 * hideVideoButton：隐藏视频按钮
 */
public class KengSDKHideVideoButton implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            VideoAdService.hideButton();
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKHideVideoButton", e);
        }
        return null;
    }
}
