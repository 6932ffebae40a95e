/*
 * Runs the extension under Robolectric and prints, for each scripted call, its return value, the
 * status events it raised, the activities it started with their visible views, the newly shown
 * dialogs and the latest toast. Counters for dialogs and toasts carry over between lines, so each
 * call reports only what it newly caused.
 */
import static kengsdk.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.dorletor.ane.KengSDKFlashExtension;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AdServer;

/**
 * The AIR runtime's part, and no more: the game's meta-data from example/meta-data.properties (KENG_SERVER
 * pointed at the stub ad server started here), a plain host Activity, the extension's context, then each
 * line of example/calls.txt ("key arg...") called through getFunctions(), printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        AdServer server = adServer();
        Properties properties = new Properties();
        properties.load(new FileReader("example/meta-data.properties", java.nio.charset.StandardCharsets.UTF_8));
        // The loaded KENG_SERVER value is overwritten, so SDK requests go to the stub server
        // created at the top of run.
        properties.setProperty("KENG_SERVER", server.url());
        List<String> metaData = new ArrayList<>();
        // Flattens the properties into alternating key and value entries, e.g. {A=1, B=2} becomes
        // [A, 1, B, 2], in whatever order Properties iterates.
        properties.forEach((key, value) -> { metaData.add((String) key); metaData.add((String) value); });
        metaData(metaData.toArray(new String[0]));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FREContext context = new KengSDKFlashExtension().createContext("");
        // Each status event the context dispatches is printed as "event code: level".
        context.attach(host, (code, level) -> System.out.println("  event " + code + ": " + level));
        int dialogs = 0;
        int toasts = 0;
        for (String line : Files.readAllLines(Paths.get("example/calls.txt"))) {
            // Splits the trimmed line on runs of whitespace: words[0] is the function key and the
            // rest are its arguments.
            String[] words = line.trim().split("\\s+");
            // Skips blank and whitespace-only lines, and lines whose first word starts with #.
            if (line.isBlank() || words[0].startsWith("#")) {
                continue;
            }
            FREObject[] args = new FREObject[words.length - 1];
            for (int i = 1; i < words.length; i++) {
                // Whole integers, optionally negative, become int objects and everything else
                // becomes a string, e.g. "pay 3" passes int 3. Integer.parseInt throws on values
                // outside int range.
                args[i - 1] = words[i].matches("-?\\d+") ? FREObject.newObject(Integer.parseInt(words[i])) : FREObject.newObject(words[i]);
            }
            System.out.println("> " + line.trim());
            // A key that getFunctions does not contain makes get return null, and the call then
            // throws.
            System.out.println("  returned " + context.getFunctions().get(words[0]).call(context, args));
            // Twenty-five rounds of a 20 ms sleep followed by idle() allow about half a second for
            // asynchronous replies and posted tasks before output is collected.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                idle();
            }
            // Drains the activities started since the previous call, in order, until none remain.
            for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
                System.out.println("  activity " + intent);
                if (intent.getComponent() != null) {
                    // An intent naming the host's class is built as a plain Activity. Other
                    // classes are loaded by name and set up, so their view tree exists to be
                    // printed.
                    Activity activity = Robolectric.buildActivity(intent.getComponent().getClassName().equals(host.getClass().getName())
                            ? Activity.class : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                    print(activity.getWindow().getDecorView(), "    ");
                }
            }
            // dialogs counts the dialogs already printed, so only those shown since the last line
            // are printed here.
            for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
                Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs);
                System.out.println("  dialog " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView(), "    ");
            }
            // Only the latest toast's text is printed, so when one call shows two toasts, only the
            // second is printed.
            if (toasts < ShadowToast.shownToastCount()) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
            }
        }
        server.stop();
    }

    /**
     * Prints the visible leaves of a view tree: text views with their text, and other non-group
     * views by class name. Groups print nothing themselves and pass the same indent to their
     * children. A view that is not VISIBLE hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName());
        } else {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
