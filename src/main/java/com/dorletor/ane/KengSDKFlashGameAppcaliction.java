/*
 * An Application subclass that sets three RuleHandler flags to default values, then changes some
 * of them according to the build's channel name.
 */
package com.dorletor.ane;

import kengsdk.dorletor.agent.activity.GameApplication;
import kengsdk.dorletor.agent.taskhandler.rules.RuleHandler;
import kengsdk.dorletor.agent.util.Utils;

public class KengSDKFlashGameAppcaliction extends GameApplication {
    @Override
    public void onCreate() {
        RuleHandler.addRule("isInitAndGame", false);
        RuleHandler.addRule("isInitUnicom", false);
        RuleHandler.addRule("isDisableThirdPartyExit", true);

        // Channel "jidi" turns on init-and-game and turns off disable-third-party-exit. Channel
        // "wo" turns on the Unicom flag. Any other channel keeps the defaults set above.
        if (Utils.getChannel(getApplicationContext()).equals("jidi")) {
            RuleHandler.addRule("isInitAndGame", true);
            RuleHandler.addRule("isDisableThirdPartyExit", false);
        }
        else if (Utils.getChannel(getApplicationContext()).equals("wo")) {
            RuleHandler.addRule("isInitUnicom", true);
        }
        // Called last, so all rules are already set when the base class's onCreate runs.
        super.onCreate();
    }
}
