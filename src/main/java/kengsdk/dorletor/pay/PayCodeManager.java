/*
 * Reads all of assets/paycode.json on every call, because the \A delimiter makes the whole stream
 * one token. It returns the object under telecom, then under the id as a string key. IO failures
 * are rethrown as JSONException, and missing keys throw as well.
 */
package kengsdk.dorletor.pay;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import kengsdk.dorletor.general.RUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费代码，读自assets/paycode.json
 */
public class PayCodeManager {

	public static JSONObject getTelecomPayCode(int id) throws JSONException {
		try {
			InputStream in = RUtils.getContext().getAssets().open("paycode.json");
			String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			return new JSONObject(text).getJSONObject("telecom").getJSONObject(String.valueOf(id));
		} catch (IOException e) {
			throw new JSONException("paycode.json: " + e.getMessage());
		}
	}
}
