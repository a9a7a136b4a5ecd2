package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for the analytics service's virtual currency rewards: logged under the tag
 * "TalkingDataGA".
 */
public class TDGAVirtualCurrency {

    public static void onReward(double virtualCurrencyAmount, String reason) {
        Log.i(TalkingDataGA.TAG, "onReward " + virtualCurrencyAmount + " " + reason);
    }
}
