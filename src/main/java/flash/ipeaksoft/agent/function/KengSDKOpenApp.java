/*
 * Launches an installed app by package name and returns true. Returns false when the package has
 * no launch intent.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import android.content.Intent;

/**
 * openApp(pkg)：打开已安装的应用，未安装返回false
 */
public class KengSDKOpenApp implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // getLaunchIntentForPackage returns null both for packages that are not installed and
            // for packages without a launcher activity, so false covers both cases.
            Intent intent = context.getActivity().getPackageManager().getLaunchIntentForPackage(args[0].getAsString());
            if (intent != null) {
                context.getActivity().startActivity(intent);
            }
            return FREObject.newObject(intent != null);
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKOpenApp", e);
        }
        return null;
    }
}
