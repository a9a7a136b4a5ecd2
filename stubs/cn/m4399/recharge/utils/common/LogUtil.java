package cn.m4399.recharge.utils.common;

import android.util.Log;

/**
 * Stand-in for the vendor SDK's log: Android's log under the tag "m4399".
 */
public class LogUtil {
    public static final String TAG = "m4399";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
