package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for the analytics service's item purchases: logged under the tag "TalkingDataGA".
 */
public class TDGAItem {

    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        Log.i(TalkingDataGA.TAG, "onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
    }
}
