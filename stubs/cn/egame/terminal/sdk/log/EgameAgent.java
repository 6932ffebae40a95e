package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Egame SDK's session log: it only logs each call. */
public class EgameAgent {
    public static void onResume(Context context) {
        Log.i("EgameAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("EgameAgent", "onPause");
    }
}
