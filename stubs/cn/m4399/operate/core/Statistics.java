package cn.m4399.operate.core;

import cn.m4399.recharge.utils.common.LogUtil;

/**
 * Stand-in for the vendor SDK's usage statistics: each event is logged.
 */
public class Statistics {

    public static void onEvent(int eventId) {
        LogUtil.log("statistics event " + eventId);
    }
}
