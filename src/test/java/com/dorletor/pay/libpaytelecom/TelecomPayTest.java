/*
 * Drives TelecomPay as the game does: init installs it from the KENG_PAY meta-data, and each call
 * of the bridge's pay key goes through the EgamePay stub, whose answer each test picks with
 * setAnswer. Results come back as bridge status events recorded as pay/level, where the level
 * reads id:success, and failures also show toasts. The wifi-check cases add TRAIN_WFIF meta-data
 * and a local WifiCheckServer whose address list decides whether payment goes ahead.
 */
package com.dorletor.pay.libpaytelecom;

import static kengsdk.TestSupport.*;
import static org.junit.Assert.*;

import cn.egame.terminal.paysdk.EgamePay;

import com.adobe.fre.FREContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.WifiCheckServer;

/** TelecomPay created by KengSDK.init from KENG_PAY, paying through the bridge's pay key. */
@RunWith(RobolectricTestRunner.class)
public class TelecomPayTest {

    /**
     * Pays id 1 with the wifi check switched on and keeps idling until an event or a toast
     * appears, since the check's answer does not arrive within one idle; the server is stopped
     * before returning, so each test starts its own on port 8888.
     */
    private FREContext payWithWifiCheck(String... allowed) throws Exception {
        WifiCheckServer server = new WifiCheckServer(8888, allowed);
        FREContext context = init("KENG_PAY", "com.dorletor.pay.libpaytelecom.TelecomPay", "TRAIN_WFIF", "open");
        call(context, "pay", 1);
        waitFor(() -> !events.isEmpty() || ShadowToast.shownToastCount() > 0);
        server.stop();
        return context;
    }

    @After
    public void unpaid() {
        // The stub's answer is static, so it is reset to the default cancel or it would carry into
        // the next test.
        EgamePay.setAnswer(null);
    }

    @Test
    public void paidReachesGameAndQueryPaysAgain() {
        EgamePay.setAnswer(0);
        // Only KENG_PAY is set, so no wifi check runs and the stubbed success reaches the game
        // once call idles the looper.
        FREContext context = init("KENG_PAY", "com.dorletor.pay.libpaytelecom.TelecomPay");
        call(context, "pay", 2);
        assertEquals("[pay/2:true]", events.toString());
        // A second TelecomPay built directly, with a callback that records id:success, shows that
        // query(3) is also answered by the stub.
        TelecomPay pay = new TelecomPay(context.getActivity(), (success, id) -> events.add(id + ":" + success));
        pay.init();
        pay.query(3);
        idle();
        assertEquals("[pay/2:true, 3:true]", events.toString());
    }

    @Test
    public void unpaidCancelsOrFailsWithToast() {
        // No answer is set, so the stub cancels: the game gets false, and the toast ends with
        // alias TOOLS1 for id 1.
        FREContext context = init("KENG_PAY", "com.dorletor.pay.libpaytelecom.TelecomPay");
        call(context, "pay", 1);
        assertEquals("[pay/1:false]", events.toString());
        assertEquals("道具支付已取消\nalias: TOOLS1", ShadowToast.getTextOfLatestToast());
        // A nonzero answer becomes payFailed with code -104, which gives the not-a-telecom-user
        // toast instead.
        EgamePay.setAnswer(-104);
        call(context, "pay", 1);
        assertEquals("抱歉，您的手机不是电信用户，暂无法支付\nalias: TOOLS1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownIdPaysNothing() {
        EgamePay.setAnswer(0);
        // Id 99 has no pay code, so nothing reaches the game and only a log line says so.
        call(init("KENG_PAY", "com.dorletor.pay.libpaytelecom.TelecomPay"), "pay", 99);
        assertTrue(events.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("KengSDK").stream().anyMatch(item -> item.msg.equals("支付代码不存在")));
    }

    @Test
    public void wifiCheckPassedPaysWithFallbackAddress() throws Exception {
        EgamePay.setAnswer(0);
        payWithWifiCheck("12.12.12.12");
        assertEquals("[pay/1:true]", events.toString());
    }

    @Test
    public void wifiCheckRefusedPaysNothing() throws Exception {
        EgamePay.setAnswer(0);
        payWithWifiCheck("10.0.0.1");
        assertTrue(events.isEmpty());
        assertEquals("无法通过验证，暂无法支付", ShadowToast.getTextOfLatestToast());
    }
}
