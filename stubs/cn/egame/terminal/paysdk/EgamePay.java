package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

import standin.StandIn;

/**
 * Stand-in for the Egame (China Telecom) billing SDK. It never charges: a payment answers
 * payCancel, unless a test's own call to setAnswer chose paySuccess (0) or payFailed (an error code).
 */
public class EgamePay {
    private static Integer answer = null;

    /** For tests only: null = payCancel (the default), 0 = paySuccess, other = payFailed(code). */
    public static void setAnswer(Integer code) {
        answer = code;
    }

    public static void init(Activity activity) {
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Integer code = answer;
        StandIn.post(() -> {
            if (code == null) {
                listener.payCancel(params);
            } else if (code == 0) {
                listener.paySuccess(params);
            } else {
                listener.payFailed(params, code);
            }
        });
    }
}
