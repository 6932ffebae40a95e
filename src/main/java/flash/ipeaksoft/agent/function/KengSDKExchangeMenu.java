/*
 * Shows a dialog with a text field. Confirm runs the same redemption as exchange with the typed
 * text, and cancel only closes the dialog. call returns null at once, before any input is entered.
 */
package flash.ipeaksoft.agent.function;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * exchangeMenu：输入兑换码的对话框，确定后兑换
 */
public class KengSDKExchangeMenu implements FREFunction {
    @Override
    public FREObject call(final FREContext context, FREObject[] args) {
        // There is no try block here, so an exception while building the dialog propagates out of
        // call.
        final EditText input = new EditText(context.getActivity());
        input.setHint("请输入兑换码");
        new AlertDialog.Builder(context.getActivity()).setTitle("兑换").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when confirm is pressed, and an empty field is still
                        // sent as the code.
                        KengSDKExchange.exchange(context, input.getText().toString());
                    }
                }).setNegativeButton("取消", null).show();
        return null;
    }
}
