/*
 * Redeems a code against the server's "exchange" client URL. The outcome reaches the game only as
 * an asynchronous "exchange" status event whose level is either the reward string or "error". call
 * itself always returns null, and the exchange dialog reuses the same static method.
 */
package flash.ipeaksoft.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import kengsdk.dorletor.general.API;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * exchange(code)：兑换码，奖励（或error）以exchange事件返回
 */
public class KengSDKExchange implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            exchange(context, args[0].getAsString());
        } catch (Exception e) {
            Log.e("KengSDK", "KengSDKExchange", e);
        }
        return null;
    }

    /**
     * context is final because the response handler uses it after this method has returned.
     */
    static void exchange(final FREContext context, String code) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = API.getClientURL(client, "exchange");
        // The string "error" is treated as a failed URL: the error event is sent at once and no
        // request is made.
        if (url.equals("error")) {
            context.dispatchStatusEventAsync("exchange", "error");
            return;
        }
        // Uri.encode escapes the code, e.g. "a b&c" becomes "a%20b%26c", so it cannot add query
        // parameters. The URL is expected to already contain a query string, since "&" is
        // appended.
        client.get(url + "&code=" + android.net.Uri.encode(code), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A reward needs a data object with a reward key, e.g. {"data":{"reward":"gold"}}
                // gives level "gold". Both {"data":{}} and a missing data give "error".
                context.dispatchStatusEventAsync("exchange", data != null && data.has("reward") ? data.optString("reward") : "error");
            }

            // Both failure overloads, the text-body one and the JSON-body one, send "error", so a
            // failed request still produces one event.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                context.dispatchStatusEventAsync("exchange", "error");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                context.dispatchStatusEventAsync("exchange", "error");
            }
        });
    }
}
