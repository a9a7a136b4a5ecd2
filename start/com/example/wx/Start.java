package com.example.wx;

import android.os.Looper;

import cn.m4399.operate.example.UserCenterExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches an activity under Robolectric as Android does (created, started, resumed),
 * runs what it posted, and prints its log. Run with mvn test -Dtest=Start#mainActivity or
 * -Dtest=Start#userCenter (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void mainActivity() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userCenter() throws InterruptedException {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(UserCenterExample.class).setup();
        // the home page's three answers come from the example's own server
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
