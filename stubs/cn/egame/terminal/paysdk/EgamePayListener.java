package cn.egame.terminal.paysdk;

import java.util.Map;

/** Stand-in for the Egame billing SDK's listener (called members only). */
public interface EgamePayListener {
    void paySuccess(Map<String, String> params);

    void payFailed(Map<String, String> params, int errorInt);

    void payCancel(Map<String, String> params);
}
