/*
 * Base for payment channels. It keeps the context and the result listener for subclasses, and init
 * delegates to onInit. Paying, querying, the channel id and teardown are left to each subclass.
 */
package kengsdk.dorletor.pay;

import android.content.Context;

/**
 * 支付基类，由KengSDK按KENG_PAY创建
 */
public abstract class Pay {
	protected Context mContext;
	protected OnPayListener mOnPayListener;

	public Pay(Context context, OnPayListener listener) {
		this.mContext = context;
		this.mOnPayListener = listener;
	}

	public void init() {
		this.onInit();
	}

	protected abstract void onInit();

	public abstract int getPayChannel();

	public abstract void pay(int id);

	public abstract void query(int id);

	public abstract void destroy();
}
