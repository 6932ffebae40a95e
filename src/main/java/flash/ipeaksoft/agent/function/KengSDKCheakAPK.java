/*
 * Reports whether the package named by the first argument is installed.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import android.content.pm.PackageManager;

/**
 * cheakApp(pkg)：应用是否已安装
 */
public class KengSDKCheakAPK implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            try {
                // getPackageInfo throws NameNotFoundException for an unknown package. That
                // exception becomes false, and a normal return becomes true.
                context.getActivity().getPackageManager().getPackageInfo(args[0].getAsString(), 0);
                return FREObject.newObject(true);
            } catch (PackageManager.NameNotFoundException e) {
                return FREObject.newObject(false);
            }
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKCheakAPK", e);
        }
        return null;
    }
}
