/*
 * Callbacks for TaskData.load: JSON loaded, image decoded, or an error text.
 */
package kengsdk.dorletor.general;

public interface TaskDataCallBack {
	void onComplete(TaskData task);

	void onImageComplete(TaskData task);

	void onError(TaskData task, String error);
}
