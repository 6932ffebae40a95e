/*
 * Runs this package's self-ad platform against a local HTTP ad server. SelfAdTaskHandler's static
 * fields are read and set by reflection to wait for or steer its loading. Each test starts the SDK
 * with the server, the key and the interstitial and banner classes, then waits until the online
 * parameters are stored. The tests cover text, image, web and full-screen interstitials in the
 * order the server returns them, the refreshing banner, and the no-ad answers when the server is
 * missing or unreachable.
 */
package com.dorletor.ad.libadipeak;

import static kengsdk.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.fre.FREContext;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.AdServer;

/** The self-ad platform against the stand-in ad server, from IpeakAd and IpeakBannerAd created by KengSDK.init. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfAdTest {
    private AdServer server;
    private FREContext context;

    /** A static field of SelfAdTaskHandler, set first when value is not null. */
    private static Object handler(String name, Object value) {
        try {
            Field field = SelfAdTaskHandler.class.getDeclaredField(name);
            field.setAccessible(true);
            if (value != null) {
                field.set(null, value);
            }
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void start() throws Exception {
        // Both flags are set to false before init, so every test begins with the same handler
        // state.
        handler("isLoading", false);
        handler("_isOk", false);
        server = adServer();
        context = init("KENG_SERVER", server.url(), "KENG_APPKEY", "k1", "KENG_AD", "com.dorletor.ad.libadipeak.IpeakAd",
                "KENG_BANNER_AD", "com.dorletor.ad.libadipeak.IpeakBannerAd");
        // Waiting for a key in the onlineParams preferences ensures the server has answered and
        // the parameters are saved before any test step runs.
        waitFor(() -> app().getSharedPreferences("onlineParams", 0).contains("isReview"));
    }

    @After
    public void stop() {
        server.stop();
    }

    private void loaded() throws Exception {
        // A load counts as finished once isLoading turns false.
        waitFor(() -> !(Boolean) handler("isLoading", null));
    }

    private Activity launchNext(Class<? extends Activity> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Checks that the next started activity has the expected class, then creates it from that
        // intent so its views can be inspected.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String image(String name) {
        // Images are served next to the api path on the same server, so .../api becomes
        // .../img/icon.png.
        return server.url().replace("/api", "/img/" + name);
    }

    private boolean requested(String part) {
        return server.requests().stream().anyMatch(uri -> uri.contains(part));
    }

    @Test
    public void showsEachAdTypeInTurnAndRefusesBrokenImage() throws Exception {
        loaded();
        // The server's first interstitial is a text ad. Its first button shows a download toast,
        // opens the jump URL and closes the activity.
        assertTrue(call(context, "showInterstitial").getAsBool());
        Activity text = launchNext(IpeakTextAdActivty.class);
        assertEquals("文字广告", ((TextView) text.findViewById(R.id.textView1)).getText().toString());
        text.findViewById(R.id.imageButton1).performClick();
        assertEquals("正在为您下载...", ShadowToast.getTextOfLatestToast());
        assertEquals("/jump?ad=1", shadowOf(app()).getNextStartedActivity().getData().getPath() + "?ad=1");
        assertTrue(text.isFinishing());
        loaded();
        call(context, "showInterstitial");
        text = launchNext(IpeakTextAdActivty.class);
        text.findViewById(R.id.imageButton2).performClick();
        assertTrue(text.isFinishing());
        loaded();
        // Waiting for the icon bitmap to be cached means the third ad, an image ad, has fully
        // loaded.
        waitFor(() -> SelfAdTaskHandler.getBitmap(image("icon.png")) != null);
        handler("isLoading", true); // holds the reload, so the web ad below loads with _isOk cleared
        assertTrue(call(context, "showInterstitial").getAsBool());
        Activity image = launchNext(IpeakAdActivty.class);
        View close = image.findViewById(R.id.imageButton1);
        // The close button starts hidden and appears after 1.5 seconds of main-looper time. Only
        // the left icon is shown for this ad.
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.VISIBLE, image.findViewById(R.id.leftIcon).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.rightIcon).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, close.getVisibility());
        image.onBackPressed();
        // Pressing back does not close the image ad.
        assertFalse(image.isFinishing());
        View view = image.findViewById(R.id.ad_view_1);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the view's centre make a tap, and the coordinates end up in the jump
        // URL as downX and related parameters.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Tapping this app ad first opens TispActivity with the package name, then the jump URL.
        assertEquals("com.example.game3", launchNext(TispActivity.class).getIntent().getStringExtra("pkg"));
        assertNotNull(shadowOf(app()).getNextStartedActivity().getData().getQueryParameter("downX"));
        assertTrue(image.isFinishing());
        // The tap reports a pushAction to the server and requests the ad's monitor URL, both
        // asynchronously.
        waitFor(() -> requested("action=pushAction") && requested("/monitor?ad=3"));
        // Releasing the held reload and reloading by hand fetches the two web ads, which open
        // IpeakWebAdActivty with type html-url and then html-content.
        handler("isLoading", false);
        handler("_isOk", false);
        SelfAdTaskHandler.load(context.getActivity());
        loaded();
        call(context, "showInterstitial");
        assertEquals("html-url", launchNext(IpeakWebAdActivty.class).getIntent().getStringExtra("type"));
        loaded();
        call(context, "showInterstitial");
        assertEquals("html-content", launchNext(IpeakWebAdActivty.class).getIntent().getStringExtra("type"));
        loaded();
        // Once the broken image has been tried and recorded in the image map, the ad that needs it
        // cannot be shown and the game receives a no-ad error.
        waitFor(() -> ((java.util.Map<?, ?>) handler("map", null)).containsKey(image("broken.png")));
        assertFalse(call(context, "showInterstitial").getAsBool());
        assertEquals("ad/error:无广告", events.get(events.size() - 1));
    }

    @Test
    public void fullScreenAdOpensFullLayoutAndOpenUrlReachesWebView() throws Exception {
        loaded();
        // The full-screen ad loads separately through loadFullAd. After its image is cached, show
        // opens IpeakAdActivty flagged as full.
        SelfAdTaskHandler.loadFullAd(context.getActivity());
        waitFor(() -> SelfAdTaskHandler.getBitmap(image("full.png")) != null);
        assertTrue(SelfAdTaskHandler.show(context.getActivity()));
        Intent full = launchNext(IpeakAdActivty.class).getIntent();
        assertTrue(full.getBooleanExtra("isFull", false));
        assertTrue(full.getStringExtra("data").contains("ad=7"));
        // openURL goes straight to a view intent for the given address.
        SelfAdTaskHandler.openURL(context.getActivity(), "http://127.0.0.1/page");
        assertEquals("http://127.0.0.1/page", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerShowsRefreshesClicksAndCloses() throws Exception {
        call(context, "showBanner");
        ImageView banner = context.getActivity().findViewById(R.id.banner_view);
        waitFor(() -> ((BitmapDrawable) banner.getDrawable()).getBitmap() != null);
        // Advancing the main looper by 30 seconds triggers one banner refresh, which shows up as a
        // second getBannerAd request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> server.requests().stream().filter(uri -> uri.contains("getBannerAd")).count() == 2);
        // Clicking the banner opens its jump URL and reports a pushAction.
        banner.performClick();
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().contains("/jump?ad="));
        waitFor(() -> requested("action=pushAction"));
        call(context, "closeBanner");
        // closeBanner removes the banner view from the hierarchy instead of only hiding it.
        assertNull(context.getActivity().findViewById(R.id.banner_view));
    }

    @Test
    public void missingServerOrServerDownAnswersNoAd() throws Exception {
        loaded();
        handler("_isOk", false);
        // With the server and key gone from meta-data, a fresh init cannot fetch ads, so the
        // interstitial answers false with a no-ad error.
        metaData("KENG_AD", "com.dorletor.ad.libadipeak.IpeakAd");
        call(context, "init");
        assertFalse(call(context, "showInterstitial").getAsBool());
        assertEquals("ad/error:无广告", events.get(events.size() - 1));
        Thread.sleep(500);
        idle();
        // Half a second later the handler is still marked as loading; the test has to clear the
        // flag itself.
        assertTrue((Boolean) handler("isLoading", null));
        handler("isLoading", false);
        // Nothing listens on port 1 of localhost, so this load fails and _isOk stays false.
        metaData("KENG_SERVER", "http://127.0.0.1:1/api", "KENG_APPKEY", "k1");
        SelfAdTaskHandler.load(context.getActivity());
        loaded();
        assertFalse((Boolean) handler("_isOk", null));
    }
}
