package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

import standin.StandIn;

/**
 * Stand-in for the AIR runtime's extension context: the host (the runtime, or the example and tests
 * doing its part) attaches its Activity and receives each status event, posted to the main thread.
 */
public abstract class FREContext {
    public interface StatusEventHandler {
        void onStatusEvent(String code, String level);
    }

    private Activity activity;
    private StatusEventHandler handler;

    public void attach(Activity activity, StatusEventHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public Activity getActivity() {
        return activity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        StandIn.post(() -> handler.onStatusEvent(code, level));
    }

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();
}
