/*
 * An AIR native-extension context that exposes the KengSDK features to ActionScript.
 * `getFunctions` maps each name that ActionScript calls to an FREFunction object from the function
 * package. `dispose` tears down the SDK singleton when the runtime releases the context.
 */
package com.dorletor.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import flash.ipeaksoft.agent.function.KengSDKCheakAPK;
import flash.ipeaksoft.agent.function.KengSDKCloseBannerAd;
import flash.ipeaksoft.agent.function.KengSDKDownload;
import flash.ipeaksoft.agent.function.KengSDKExchange;
import flash.ipeaksoft.agent.function.KengSDKExchangeMenu;
import flash.ipeaksoft.agent.function.KengSDKExit;
import flash.ipeaksoft.agent.function.KengSDKExtendsFunc;
import flash.ipeaksoft.agent.function.KengSDKFeedback;
import flash.ipeaksoft.agent.function.KengSDKGameOver;
import flash.ipeaksoft.agent.function.KengSDKGameWin;
import flash.ipeaksoft.agent.function.KengSDKGetChannel;
import flash.ipeaksoft.agent.function.KengSDKGetOnlineString;
import flash.ipeaksoft.agent.function.KengSDKHideVideoButton;
import flash.ipeaksoft.agent.function.KengSDKInit;
import flash.ipeaksoft.agent.function.KengSDKIsReview;
import flash.ipeaksoft.agent.function.KengSDKLog;
import flash.ipeaksoft.agent.function.KengSDKMoreGame;
import flash.ipeaksoft.agent.function.KengSDKOpenApp;
import flash.ipeaksoft.agent.function.KengSDKOpenWebPage;
import flash.ipeaksoft.agent.function.KengSDKPause;
import flash.ipeaksoft.agent.function.KengSDKPay;
import flash.ipeaksoft.agent.function.KengSDKShare;
import flash.ipeaksoft.agent.function.KengSDKShowAirText;
import flash.ipeaksoft.agent.function.KengSDKShowBannerAd;
import flash.ipeaksoft.agent.function.KengSDKShowInterstitial;
import flash.ipeaksoft.agent.function.KengSDKShowVideoAd;

import java.util.HashMap;
import java.util.Map;

import kengsdk.dorletor.agent.KengSDK;

public class KengSDKFlashContext extends FREContext {

    /**
     * Same teardown as FlashActivity.onDestroy but without the log line. It is skipped when no SDK
     * instance exists.
     */
    @Override
    public void dispose() {

        if (KengSDK.getInstance() != null)
            KengSDK.getInstance().destroy();
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // Each call builds a new map with new function objects. The AIR runtime dispatches by
        // these string keys, so a key must match the exact name passed from the ActionScript side.
        // A misspelled or missing key makes that call fail on the ActionScript side instead of
        // reaching Java.
        Map<String, FREFunction> funs = new HashMap<String, FREFunction>();
        funs.put("init", new KengSDKInit());
        funs.put("pay", new KengSDKPay());
        funs.put("showInterstitial", new KengSDKShowInterstitial());
        funs.put("showBanner", new KengSDKShowBannerAd());
        funs.put("closeBanner", new KengSDKCloseBannerAd());
        funs.put("sendLog", new KengSDKLog());
        funs.put("showVideoAd", new KengSDKShowVideoAd());
        funs.put("moreGame", new KengSDKMoreGame());
        funs.put("getOnlineString", new KengSDKGetOnlineString());
        funs.put("share", new KengSDKShare());
        funs.put("isReview", new KengSDKIsReview());
        funs.put("openApp", new KengSDKOpenApp());
        funs.put("feedback", new KengSDKFeedback());
        funs.put("exit", new KengSDKExit());
        funs.put("pause", new KengSDKPause());
        funs.put("gameWin", new KengSDKGameWin());
        funs.put("gameOver", new KengSDKGameOver());
        funs.put("exchangeMenu", new KengSDKExchangeMenu());
        funs.put("exchange", new KengSDKExchange());
        funs.put("hideVideoButton", new KengSDKHideVideoButton());
        funs.put("download", new KengSDKDownload());
        // The key is spelled "cheakApp" while the class is KengSDKCheakAPK. Callers must use the
        // key spelling, not the class name.
        funs.put("cheakApp", new KengSDKCheakAPK());
        funs.put("openWebPage", new KengSDKOpenWebPage());
        funs.put("showAirText", new KengSDKShowAirText());
        funs.put("getChannel", new KengSDKGetChannel());

        // Registered under "extendsFunc", separate from the fixed feature names above.
        funs.put("extendsFunc", new KengSDKExtendsFunc());
        return funs;
    }
}
