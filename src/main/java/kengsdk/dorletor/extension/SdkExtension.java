/*
 * Base for optional extensions. Subclasses get a context, set themselves up in onInit when init is
 * called, and receive lifecycle events and tagged user actions that carry a parameter and a string
 * array.
 */
package kengsdk.dorletor.extension;

import android.content.Context;
import android.content.Intent;

/**
 * 扩展（统计等），由KengSDK按KENG_EXTENSION创建
 */
public abstract class SdkExtension {
	protected Context _context;

	public SdkExtension(Context context) {
		this._context = context;
	}

	public void init() {
		this.onInit();
	}

	protected abstract void onInit();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void userAction(String userTag, String param, String[] map);
}
