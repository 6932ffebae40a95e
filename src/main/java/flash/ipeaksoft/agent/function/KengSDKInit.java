/*
 * Starts the SDK on the AIR activity and turns its callbacks into status events for the game. Ad
 * events use code "ad", video events use "video", and payment results use "pay" with level
 * "id:success", e.g. "3:true". Until this runs, every function that checks KengSDK.getInstance()
 * does nothing. Calling it again builds a new instance that replaces the old one.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.agent.KengSDK;
import kengsdk.dorletor.pay.OnPayListener;

/**
 * init：初始化SDK，广告、视频和支付事件以状态事件发给游戏
 */
public class KengSDKInit implements FREFunction {
    @Override
    public FREObject call(final FREContext context, FREObject[] args) {
        Log.i("KengSDK", "Flash init");
        // This call is not inside a try block, so an exception from KengSDK.init propagates to the
        // caller.
        KengSDK.init(context.getActivity(), new StatusListener(context, "ad"), new StatusListener(context, "video"),
                new OnPayListener() {
                    @Override
                    public void onPostPay(boolean success, int id) {
                        context.dispatchStatusEventAsync("pay", id + ":" + success);
                    }
                });
        return null;
    }

    /**
     * 以code（ad或video）发出广告事件
     */
    static class StatusListener implements AdListener {
        /**
         * The context events are sent to, and the event code for this listener: "ad" or "video".
         */
        private FREContext _context;
        private String _code;

        StatusListener(FREContext context, String code) {
            this._context = context;
            this._code = code;
        }

        /**
         * Each callback sends a fixed level under this listener's code, e.g. onShow on the video
         * listener sends code "video" with level "show".
         */
        public void onDataResuest() {
            this._context.dispatchStatusEventAsync(this._code, "data");
        }

        public void onShow() {
            this._context.dispatchStatusEventAsync(this._code, "show");
        }

        public void onClick() {
            this._context.dispatchStatusEventAsync(this._code, "click");
        }

        public void onDismissed() {
            this._context.dispatchStatusEventAsync(this._code, "dismissed");
        }

        /**
         * The message follows the prefix, e.g. onError("timeout") sends level "error:timeout".
         */
        public void onError(String msg) {
            this._context.dispatchStatusEventAsync(this._code, "error:" + msg);
        }

        /**
         * The video listener does not get this from the video component, because KengSDK's wrapper
         * only logs onActive.
         */
        public void onActive() {
            this._context.dispatchStatusEventAsync(this._code, "active");
        }
    }
}
