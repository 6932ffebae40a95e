package standin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in helper shared by the stand-ins in stubs/ for the ad SDKs this project does not hold:
 * they answer on the main thread (posted, never inside the call) and put up a plain panel whose
 * ad button is the tap and whose close button is the close.
 */
public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static boolean missing(String id) {
        return id == null || id.length() == 0;
    }

    static View panel(Context context, String word, Runnable onClick, Runnable onClose) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFF1565C0);
        Button ad = new Button(context);
        ad.setText(word);
        ad.setOnClickListener(v -> onClick.run());
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> onClose.run());
        panel.addView(ad);
        panel.addView(close);
        return panel;
    }

    /** The panel in a Dialog; closing it dismisses the dialog, and the dismissal runs onClose. */
    public static Dialog dialog(Context context, String word, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(panel(context, word, onClick, dialog::dismiss));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    /** The panel in the given container; closing it removes it and runs onClose. */
    public static void showIn(ViewGroup container, String word, Runnable onClick, Runnable onClose) {
        View[] view = new View[1];
        view[0] = panel(container.getContext(), word, onClick, () -> {
            container.removeView(view[0]);
            onClose.run();
        });
        container.addView(view[0]);
    }
}
