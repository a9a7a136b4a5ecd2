/*
 * Robolectric tests of MainActivity's start-up and lifecycle: the permission request, handing the
 * activity to DefaultSDK, forwarding SDK results to Unity, wake lock handling and the activity
 * callbacks. Each test first calls TestSupport.resetSingletons, since singletons such as
 * DefaultSDK are static and would otherwise carry the previous test's state.
 */
package com.example.wx;

import android.Manifest;
import android.os.PowerManager;

import com.zenbevio.plugin.ActivityCallbackAdapter;
import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.SDKCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.wx.TestSupport.idle;
import static com.example.wx.TestSupport.unity;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startAsksPermissionsInitialisesSdkAndRegistersListener() throws Exception {
        TestSupport.resetSingletons();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // With nothing granted, all four permissions are asked in one request, in this order.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        assertSame(activity, DefaultSDK.getInstance().getContext());
        // A login result sent before idle() isn't expected at Unity; once posted work has run, the
        // next result reaches LoginResult with its message.
        DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGIN_SUCCESS, "early");
        assertNull(unity("LoginResult"));
        idle();
        DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGIN_SUCCESS, "account");
        assertEquals("account", unity("LoginResult"));
    }

    @Test
    public void startWithCoarseLocationGrantedAsksNothing() throws Exception {
        TestSupport.resetSingletons();
        // Coarse location already granted means no request at all, not even for the other three
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void lifecycleReachesCallbacksAndHoldsWakeLockWhileResumed() throws Exception {
        TestSupport.resetSingletons();
        final List<String> events = new ArrayList<String>();
        // Set before the activity is built, so the callback also sees onCreate.
        DefaultSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override public void onCreate() { events.add("create"); }
            @Override public void onStart() { events.add("start"); }
            @Override public void onResume() { events.add("resume"); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onStop() { events.add("stop"); }
            @Override public void onRestart() { events.add("restart"); }
            @Override public void onDestroy() { events.add("destroy"); }
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The latest wake lock is the activity's; the test expects it held while resumed, released
        // on pause and still released after destroy.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        controller.pause();
        idle();
        assertFalse(wakeLock.isHeld());
        controller.stop().restart().resume();
        idle();
        assertTrue(wakeLock.isHeld());
        controller.pause().stop().destroy();
        idle();
        assertFalse(wakeLock.isHeld());
        // restart() is recorded as restart followed by start, so stop, restart, resume gives three
        // events before the next pause.
        assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "restart", "start", "resume",
                "pause", "stop", "destroy"), events);
    }
}
