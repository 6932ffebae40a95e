/*
 * Opens the system share chooser, titled "分享", with the first argument as plain text. Returns
 * null.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import android.content.Intent;

/**
 * share(text)：系统分享
 */
public class KengSDKShare implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, args[0].getAsString());
            // Wrapping the intent in createChooser shows the picker every time instead of using a
            // default handler app.
            context.getActivity().startActivity(Intent.createChooser(intent, "分享"));
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKShare", e);
        }
        return null;
    }
}
