/*
 * Checks each third-party ad channel through the bridge with the TestSupport helpers: init sets
 * meta-data and starts the SDK, call invokes a bridge key, and events records what the game
 * receives. Interstitial, splash and video channels are tested for success, for a missing id, and
 * for the case where no class is named.
 */
package com.dorletor;

import static kengsdk.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;

import java.util.Collections;

import kengsdk.dorletor.agent.KengSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ad channels of the first commit, each created by KengSDK.init and driven through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class AdChannelsTest {

    @Test
    public void gdtInterstitialShowsLoadedAdOnceThenLoadsAgain() {
        FREContext context = init("KENG_AD", "com.dorletor.ad.libadgdt.GDTAd", "gdt_appkey", "1", "gdt_appposid", "2");
        assertTrue(call(context, "showInterstitial").getAsBool());
        tapAndClose();
        // The expected order is data loaded, then show, click and dismissal, and then a fresh data
        // load once the ad is closed.
        assertEquals("[ad/data, ad/show, ad/click, ad/dismissed, ad/data]", events.toString());
        assertTrue(call(context, "showInterstitial").getAsBool());
        // The reloaded ad serves exactly one more show, so the third call answers false.
        assertFalse(call(context, "showInterstitial").getAsBool());
        assertEquals("ad/data", events.get(events.size() - 1));
    }

    @Test
    public void yumiInterstitialFallsBackToYumiIdAndReportsFailure() {
        // Channel wo comes with only YUMI_ID, so the interstitial uses that id and a dialog
        // appears. Starting again with no id at all must report error code 1.
        FREContext context = init("KENG_AD", "com.dorletor.ad.libadyumi.ADSDK", "KENG_CHANNEL", "wo", "YUMI_ID", "y1");
        assertTrue(call(context, "showInterstitial").getAsBool());
        assertNotNull(ShadowDialog.getLatestDialog());
        init("KENG_AD", "com.dorletor.ad.libadyumi.ADSDK");
        assertEquals("[ad/error:1_invalid slot id]", events.toString());
    }

    @Test
    public void wanzhuanInterstitialForwardsClickAndCloseOrError() {
        FREContext context = init("KENG_AD", "com.dorletor.libadwanzhuan.SDKAd", "I_App_ID", "w1");
        assertTrue(call(context, "showInterstitial").getAsBool());
        tapAndClose();
        assertEquals("[ad/click, ad/dismissed]", events.toString());
        // The closed ad is not shown a second time.
        assertFalse(call(context, "showInterstitial").getAsBool());
        init("KENG_AD", "com.dorletor.libadwanzhuan.SDKAd");
        assertEquals("[ad/error:no app id]", events.toString());
    }

    @Test
    public void splashContainerIsRemovedOnDismissalOrError() {
        FREContext context = init("KENG_START_AD", "com.dorletor.ad.libadyumi.Start", "YUMI_ID", "y1");
        // The splash is the last view added to the activity. Clicking the first view inside its
        // first child must detach the whole container.
        ViewGroup splash = (ViewGroup) last(context.getActivity());
        ((ViewGroup) splash.getChildAt(0)).getChildAt(0).performClick();
        assertNull(splash.getParent());
        context = init("KENG_START_AD", "com.dorletor.libadwanzhuan.SDKStartAd");
        // With no id, the wanzhuan splash fails and must leave the content view empty.
        assertEquals(0, ((ViewGroup) context.getActivity().findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void noClassNamedAnswersFalse() {
        FREContext context = init();
        assertFalse(call(context, "showInterstitial").getAsBool());
        assertFalse(call(context, "showVideoAd").getAsBool());
    }

    /**
     * Shared by the video tests. The button added last must be visible, and one click plus idling
     * must give exactly one reward event. After that the button must be gone.
     */
    private void playsToOneReward(String... metaData) {
        FREContext context = init(metaData);
        View button = last(context.getActivity());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
        assertEquals(1, Collections.frequency(events, "video/active"));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void yumiVideoRewardsOnce() {
        playsToOneReward("KENG_VIDEO_AD", "com.dorletor.ad.libadyumi.VideoSDK", "YUMI_ID", "y1");
        assertTrue(events.contains("video/show"));
    }

    @Test
    public void adviewVideoRewardsOrHidesButtonOnError() {
        playsToOneReward("KENG_VIDEO_AD", "com.dorletor.libadadview.SDKVideo", "APP_ID", "a1", "POS_ID", "p1");
        init("KENG_VIDEO_AD", "com.dorletor.libadadview.SDKVideo");
        assertEquals("[video/error:视频广告出错]", events.toString());
        // After a video error, the SDK refuses to show a video.
        assertFalse(KengSDK.getInstance().showVideo());
    }

    @Test
    public void wanzhuanVideoRewards() {
        playsToOneReward("KENG_VIDEO_AD", "com.dorletor.libadwanzhuan.SDKVideo", "V_App_ID", "v1");
    }
}
