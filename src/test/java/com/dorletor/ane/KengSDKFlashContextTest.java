/*
 * Calls every bridge key through the function map that the AIR runtime uses. It checks that keys
 * do nothing before init and that game actions reach a recording extension. It also checks that
 * pages, apps, downloads, sharing and toasts start the matching system actions, and that
 * server-backed keys use online parameters and the exchange endpoint.
 */
package com.dorletor.ane;

import static kengsdk.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.adobe.fre.FREContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kengsdk.dorletor.agent.KengSDK;
import kengsdk.dorletor.extension.SdkExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.AdServer;

/** Every key of the bridge, called through getFunctions() as the AIR runtime calls it. */
@RunWith(RobolectricTestRunner.class)
public class KengSDKFlashContextTest {
    /**
     * Shared by the tests, so a test clears it before recording.
     */
    static final List<String> actions = new ArrayList<>();

    /** The game's extension, recording what reaches it. */
    public static class Recorder extends SdkExtension {
        public Recorder(Context context) {
            super(context);
        }

        protected void onInit() {
        }

        public void onResume() {
        }

        public void onPause() {
            actions.add("pause");
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        /**
         * Records the tag, parameter and array as one string, such as shop:coins:[a, b].
         */
        public void userAction(String userTag, String param, String[] map) {
            actions.add(userTag + ":" + param + ":" + Arrays.toString(map));
        }
    }

    @Test
    public void keysBeforeInitDoNothingAndDisposeDestroysSdk() throws Exception {
        // Clearing KengSDK's static instance by reflection makes the bridge behave as if init had
        // never run.
        java.lang.reflect.Field instance = KengSDK.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FREContext context = bridge();
        // The bridge exposes 26 keys, so adding or removing one changes this count.
        assertEquals(26, context.getFunctions().size());
        // Before init, showInterstitial answers false and pay returns null instead of failing.
        assertFalse(call(context, "showInterstitial").getAsBool());
        assertNull(call(context, "pay", 1));
        metaData("KENG_AD", "com.dorletor.ad.libadyumi.ADSDK", "YUMI_ID", "y1");
        call(context, "init");
        // Disposing the bridge context after init must destroy the SDK, which is seen through its
        // destroy log line.
        context.dispose();
        assertTrue(ShadowLog.getLogsForTag("KengSDK").stream().anyMatch(item -> item.msg.equals("KengSDK destroy")));
    }

    @Test
    public void gameActionsReachExtensionAndExitAsks() {
        FREContext context = init("KENG_EXTENSION", Recorder.class.getName());
        actions.clear();
        call(context, "sendLog", "shop", "coins", "a", "b");
        call(context, "gameWin", 3);
        call(context, "gameOver", 4);
        call(context, "pause");
        call(context, "extendsFunc", "x");
        // gameWin and gameOver arrive as userAction calls with an empty array, and pause reaches
        // onPause. extendsFunc does not reach the extension at all.
        assertEquals("[shop:coins:[a, b], gameWin:3:[], gameOver:4:[], pause]", actions.toString());
        // exit shows GameTaskHandler's dialog, and pressing its positive button finishes the game
        // activity.
        call(context, "exit");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(context.getActivity().isFinishing());
    }

    @Test
    public void pagesAppsDownloadAndShareStartActivities() {
        FREContext context = bridge();
        call(context, "openWebPage", "http://127.0.0.1/news");
        assertEquals("http://127.0.0.1/news", shadowOf(app()).getNextStartedActivity().getDataString());
        // An absent package can neither be opened nor found, while the test app's own package is
        // found.
        assertFalse(call(context, "openApp", "com.example.absent").getAsBool());
        assertFalse(call(context, "cheakApp", "com.example.absent").getAsBool());
        assertTrue(call(context, "cheakApp", app().getPackageName()).getAsBool());
        call(context, "share", "来玩");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app()).getNextStartedActivity().getAction());
        call(context, "download", "http://127.0.0.1/game.apk");
        // download enqueues exactly one DownloadManager request.
        assertEquals(1, shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        call(context, "showAirText", "你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverKeysUseOnlineParamsAndExchangeCodesOnce() throws Exception {
        AdServer server = adServer();
        metaData("KENG_SERVER", server.url(), "KENG_APPKEY", "k1", "KENG_CHANNEL", "jidi");
        FREContext context = bridge();
        // isReview comes from the stored online parameters, so this waits for the server's answer.
        waitFor(() -> call(context, "isReview").getAsBool());
        assertEquals("欢迎回来", call(context, "getOnlineString", "welcome").getAsString());
        assertEquals("jidi", call(context, "getChannel").getAsString());
        call(context, "moreGame");
        // moreGame and feedback open server URLs that API builds with their action names.
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().contains("action=moreGame&appkey=k1"));
        call(context, "feedback");
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().contains("action=feedback"));
        // The same gift code is sent twice, once by key and once through the menu dialog's text
        // field. The first use grants 100 coins and the second gets an error.
        call(context, "exchange", "GIFT100");
        waitFor(() -> events.size() == 1);
        call(context, "exchangeMenu");
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(menu).getView()).setText("GIFT100");
        menu.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> events.size() == 2);
        assertEquals("[exchange/100金币, exchange/error]", events.toString());
        server.stop();
    }
}
