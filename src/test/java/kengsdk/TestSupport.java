package kengsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.dorletor.ane.KengSDKFlashExtension;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AdServer;

/** Test helpers: the game's meta-data, a host activity, the bridge as the runtime joins it, waiting. */
public final class TestSupport {
    /**
     * This list is shared and static. bridge() clears it, so a test sees only the events of its
     * latest bridge.
     */
    public static final List<String> events = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sets the game's manifest meta-data, key and value in turn, and runs the application's start again. */
    public static void metaData(String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Keys and values come in pairs. An odd count such as ("a") throws
            // ArrayIndexOutOfBoundsException.
            data.putString(keyValues[i], keyValues[i + 1]);
        }
        // This replaces the whole bundle, so keys from an earlier call do not survive. metaData()
        // with no arguments leaves it empty.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData = data;
        app().onCreate();
    }

    public static AdServer adServer() throws Exception {
        return new AdServer(new File("stubs/adserver/inventory.json"), 0);
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A bridge context on a new host activity; its status events land in events as code/level. */
    public static FREContext bridge() {
        events.clear();
        // The context type is the empty string.
        FREContext context = new KengSDKFlashExtension().createContext("");
        // The code and level are joined by a slash: code pay with level 2:true gives "pay/2:true".
        context.attach(activity(), (code, level) -> events.add(code + "/" + level));
        return context;
    }

    /** Sets the meta-data, then calls the bridge's init on a new host, as the game does. */
    public static FREContext init(String... metaData) {
        metaData(metaData);
        FREContext context = bridge();
        call(context, "init");
        return context;
    }

    public static FREObject call(FREContext context, String key, Object... args) {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            // An Integer becomes an int object. Anything else, null included, is passed as
            // String.valueOf text, so null arrives as "null".
            objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject(String.valueOf(args[i]));
        }
        FREObject result = context.getFunctions().get(key).call(context, objects);
        // Idling runs the posted callbacks before the caller asserts.
        idle();
        return result;
    }

    /** The latest dialog's stand-in panel: clicks its ad (tap) and then its close button. */
    public static void tapAndClose() {
        // The ad must be the panel's child 0 and close its child 1, with the panel first in the
        // dialog's content.
        ViewGroup panel = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        panel.getChildAt(0).performClick();
        idle();
        panel.getChildAt(1).performClick();
        idle();
    }

    /** The view last added to the activity's content. */
    public static View last(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With empty content this asks for child -1, and ViewGroup.getChildAt gives null.
        return content.getChildAt(content.getChildCount() - 1);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; fails after twenty seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Timing is by wall clock, checked every 20 ms. Each pass idles the main looper so posted
        // work can move on.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
