package com.example.wx;

import android.os.Looper;

import com.tencent.map.geolocation.TencentLocationManager;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.PluginWrapper;
import com.zenbevio.sdk.SDKPay;
import com.zenbevio.sdk.SDKShare;
import com.zenbevio.sdk.SDKSound;
import com.zenbevio.sdk.SDKUser;
import com.zenbevio.union.sdk.FNSDK;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: fresh singletons, the main looper, and what Unity and the log received. */
public final class TestSupport {

    /** Robolectric keeps static state between tests: each test starts with new singletons. */
    public static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {DefaultSDK.class, PluginWrapper.class, SDKUser.class, SDKPay.class,
                SDKShare.class, SDKSound.class, FNSDK.class, TencentLocationManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** MainActivity created, started and resumed, with what it posted run. */
    public static MainActivity startMain() throws Exception {
        resetSingletons();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for work answered from another thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** The message of the last UnitySendMessage to Driver's method, or null. */
    public static String unity(String method) {
        List<String> messages = unityAll(method);
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The messages of every UnitySendMessage to Driver's method, in order. */
    public static List<String> unityAll(String method) {
        String prefix = "Driver." + method + "(";
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length(), item.msg.length() - 1));
            }
        }
        return messages;
    }

    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
