/*
 * Checks KengSDK's start-up and life cycle under Robolectric. metaData reruns the application's
 * start, after which the channel sets the static rule flags, read here by reflection, and the
 * online parameters are fetched from a local AdServer. init with ad meta-data runs the init ad and
 * shows a splash. FlashActivity's hooks reach the pay, statistics and ad components named in the
 * meta-data.
 */
package kengsdk.dorletor.agent;

import static kengsdk.TestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.dorletor.ane.FlashActivity;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import kengsdk.dorletor.agent.taskhandler.rules.RuleHandler;
import kengsdk.dorletor.general.ShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.AdServer;

/**
 * State comes from TestSupport, whose shared events list is cleared by each new bridge and whose
 * metaData replaces the whole meta-data bundle each time.
 */
@RunWith(RobolectricTestRunner.class)
public class KengSDKTest {

    /**
     * Reads RuleHandler's private static _rules map and prints it through a TreeMap, so keys come
     * out sorted and the expected strings don't depend on the map's own order.
     */
    @SuppressWarnings("unchecked")
    private static String rules() throws Exception {
        Field field = RuleHandler.class.getDeclaredField("_rules");
        field.setAccessible(true);
        return new TreeMap<>((Map<String, Boolean>) field.get(null)).toString();
    }

    /**
     * True when any log line under the tag has exactly this message.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void startSetsRulesPerChannelAndFetchesOnlineParams() throws Exception {
        AdServer server = adServer();
        // The online parameters are fetched in the background, so the test waits until
        // ad_button_visible_time is stored as 1.5 from the server's inventory, while the rules are
        // already set when metaData returns.
        metaData("KENG_CHANNEL", "jidi", "KENG_SERVER", server.url(), "KENG_APPKEY", "k1");
        assertEquals("{isDisableThirdPartyExit=false, isInitAndGame=true, isInitUnicom=false}", rules());
        waitFor(() -> "1.5".equals(ShareManager.getString("ad_button_visible_time")));
        // The first request must carry the action, app key and channel in this order.
        assertTrue(server.requests().get(0).contains("action=getOnlineParams&appkey=k1&channel=jidi"));
        // Rerunning start with the wo channel flips all three rules; with no meta-data at all,
        // isInitUnicom goes back to false while the other two stay as for wo.
        metaData("KENG_CHANNEL", "wo");
        assertEquals("{isDisableThirdPartyExit=true, isInitAndGame=false, isInitUnicom=true}", rules());
        metaData();
        assertEquals("{isDisableThirdPartyExit=true, isInitAndGame=false, isInitUnicom=false}", rules());
        server.stop();
    }

    @Test
    public void initRunsInitAdAndRemovesSplashOnDismissal() {
        // The wanzhuan init ad logs its start, and the GDT ad sends an ad/data event.
        FREContext context = init("KENG_INIT_AD", "com.dorletor.libadwanzhuan.SDKInit", "KENG_AD", "com.dorletor.ad.libadgdt.GDTAd",
                "KENG_START_AD", "com.dorletor.ad.libadgdt.StartGDTAd", "gdt_appkey", "1", "gdt_appposid", "2", "gdt_startposid", "3");
        assertTrue(logged("KengSDK", "玩转SDK初始化"));
        assertTrue(events.contains("ad/data"));
        // The splash frame is the last view added to the content; its first child is the stub
        // panel, whose second child is the close button, and dismissal must detach the frame.
        FrameLayout splash = (FrameLayout) last(context.getActivity());
        ((Button) ((ViewGroup) splash.getChildAt(0)).getChildAt(1)).performClick();
        assertNull(splash.getParent());
    }

    @Test
    public void flashActivityHooksReachEveryComponent() {
        FREContext context = init("KENG_EXTENSION", "com.dorletor.extend.Statistical", "KENG_PAY", "com.dorletor.pay.libpaytelecom.TelecomPay",
                "KENG_AD", "com.dorletor.ad.libadyumi.ADSDK", "YUMI_ID", "y1", "UMENG_APPKEY", "u1");
        // One run of the test hook must reach EgameAgent through the telecom pay, the Umeng
        // statistics extension, and KengSDK's own destroy.
        FlashActivity.test(1, 2, null);
        assertTrue(logged("EgameAgent", "onResume") && logged("EgameAgent", "onPause"));
        assertTrue(logged("KengSDK", "umeng statisticaling onResume") && logged("KengSDK", "umeng statisticaling onPause"));
        assertTrue(logged("KengSDK", "KengSDK destroy"));
        // The singleton is still there after the destroy hook.
        assertNotNull(KengSDK.getInstance());
        // A back key puts up an exit dialog; confirming it with the positive button finishes the
        // host activity.
        FlashActivity.onKeyDown();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(context.getActivity().isFinishing());
    }
}
