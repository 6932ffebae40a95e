/*
 * Static hooks that pass the host activity's lifecycle events on to the KengSDK singleton. Each
 * hook checks that an instance exists first, so it does nothing before the SDK has been created.
 * The `test` method runs the four forwarding hooks in a fixed order.
 */
package com.dorletor.ane;

import android.content.Intent;
import android.util.Log;

import kengsdk.dorletor.agent.KengSDK;
import kengsdk.dorletor.agent.taskhandler.GameTaskHandler;

public class FlashActivity {
    public static void onDestroy() {
        if (KengSDK.getInstance() != null) {
            KengSDK.getInstance().destroy();
            Log.i("KengSDK", "Flash destroy");
        }

    }

    public static void onResume() {
        if (KengSDK.getInstance() != null) {
            KengSDK.getInstance().resume();
            Log.i("KengSDK", "Flash resume");
        }

    }

    public static void onPause() {
        if (KengSDK.getInstance() != null) {
            KengSDK.getInstance().pause();
            Log.i("KengSDK", "Flash pause");
        }

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (KengSDK.getInstance() != null) {
            KengSDK.getInstance().activityResult(requestCode, resultCode, data);
        }

    }

    /**
     * The guard checks the KengSDK instance, but the exit request goes to the GameTaskHandler
     * singleton, not to KengSDK.
     */
    public static void onKeyDown() {
        if (KengSDK.getInstance() != null) {
            GameTaskHandler.getInstance().exit();
        }

    }

    /**
     * Runs resume, pause, destroy and then activity result, in that order, with the given result
     * arguments.
     */
    public static void test(int requestCode, int resultCode, Intent data) {
        onResume();
        onPause();
        onDestroy();
        onActivityResult(requestCode, resultCode, data);
    }
}
