/*
 * Sets the global context as soon as the process starts, then requests the getOnlineParams action
 * from the ad server and passes the returned data object to ShareManager. Image results are
 * ignored and failures are only logged.
 */
package kengsdk.dorletor.agent.activity;

import android.app.Application;
import android.util.Log;

import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.general.ShareManager;
import kengsdk.dorletor.general.TaskData;
import kengsdk.dorletor.general.TaskDataCallBack;

/**
 * 游戏Application：设置全局上下文并获取在线参数
 */
public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// This must run before the request, because API.getClientURL and ShareManager both read
		// the context from RUtils.
		RUtils.setContext(this);
		new TaskData(null).load("getOnlineParams", new TaskDataCallBack() {
			@Override
			public void onComplete(TaskData task) {
				Log.i("KengSDK", "在线参数：" + task.getJSONString());
				if (task.getData() != null) {
					ShareManager.save(task.getData());
				}
			}

			@Override
			public void onImageComplete(TaskData task) {
			}

			@Override
			public void onError(TaskData task, String error) {
				Log.e("KengSDK", "在线参数获取失败：" + error);
			}
		});
	}
}
