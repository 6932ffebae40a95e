/*
 * Shows a confirmation dialog over the activity held by RUtils. Confirming destroys the SDK
 * instance, if there is one, and then finishes that activity. Cancelling only closes the dialog.
 */
package kengsdk.dorletor.agent.taskhandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import kengsdk.dorletor.agent.KengSDK;
import kengsdk.dorletor.general.RUtils;

/**
 * 游戏任务：退出确认
 */
public class GameTaskHandler {
	private static GameTaskHandler _instance = new GameTaskHandler();

	public static GameTaskHandler getInstance() {
		return _instance;
	}

	public void exit() {
		// The cast needs RUtils to hold an activity by now; while it still holds the Application
		// context, this line throws ClassCastException.
		final Activity activity = (Activity) RUtils.getContext();
		new AlertDialog.Builder(activity).setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (KengSDK.getInstance() != null) {
							KengSDK.getInstance().destroy();
						}
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
	}
}
