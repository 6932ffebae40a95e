/*
 * Reports whether a payment succeeded, together with an integer id.
 */
package kengsdk.dorletor.pay;

public interface OnPayListener {
	void onPostPay(boolean success, int id);
}
