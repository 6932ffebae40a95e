/*
 * Contract for components that receive the activity's pause, resume and result events, plus a
 * varargs tickling call.
 */
package kengsdk.dorletor.vector;

import android.content.Intent;

/**
 * 需要Activity生命周期的组件，由KengSDK转发
 */
public interface ActivityLifeCycle {
	void pause();

	void resume();

	void activityResult(int requestCode, int resultCode, Intent data);

	void tickling(Object... param);
}
