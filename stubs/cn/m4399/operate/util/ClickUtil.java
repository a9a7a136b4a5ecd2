package cn.m4399.operate.util;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Stand-in for the vendor SDK's double-tap guard: a tap on the same page within 500 ms of the
 * last one that went through is a fast click.
 */
public class ClickUtil {
    private static final long FAST_CLICK_MILLIS = 500;
    private static int lastPage;
    private static long lastClick;

    public static boolean isFastClick(Activity page) {
        long now = SystemClock.elapsedRealtime();
        int pageId = System.identityHashCode(page);
        if (pageId == lastPage && now - lastClick < FAST_CLICK_MILLIS) {
            return true;
        }
        lastPage = pageId;
        lastClick = now;
        return false;
    }
}
