package cn.m4399.recharge.utils.common;

/**
 * Stand-in for the vendor SDK's string helper.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
