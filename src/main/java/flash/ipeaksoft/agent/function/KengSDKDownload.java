/*
 * Passes the URL in the first argument to the system DownloadManager. It returns null, so the
 * download id from enqueue is not given back.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * download(url)：交给系统下载
 */
public class KengSDKDownload implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            DownloadManager manager = (DownloadManager) context.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            // The Request constructor throws for a URL that is not http or https. That exception
            // is only logged.
            manager.enqueue(new DownloadManager.Request(Uri.parse(args[0].getAsString())));
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKDownload", e);
        }
        return null;
    }
}
