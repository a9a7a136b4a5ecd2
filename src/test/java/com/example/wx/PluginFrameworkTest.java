/*
 * Robolectric tests of the plugin layer as MainActivity and DefaultSDK expose it: sign-in answered
 * through Unity messages, role and pay calls logged by the plugins, sharing through a chooser,
 * DefaultSDK passing lifecycle events and results to its registered callbacks and listeners, and
 * PluginWrapper refusing plugin classes it cannot use. Most tests start from
 * TestSupport.startMain, which clears the singletons and runs what the activity posted. They call
 * idle after each action so posted work has run before the asserts. Results from listeners and
 * callbacks land in the results list through recorder and Recorder.
 */
package com.example.wx;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.zenbevio.plugin.ActivityCallbackAdapter;
import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.ISDKListener;
import com.zenbevio.plugin.PluginWrapper;
import com.zenbevio.plugin.SDKCode;
import com.zenbevio.sdk.SDKPay;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import static com.example.wx.TestSupport.idle;
import static com.example.wx.TestSupport.logged;
import static com.example.wx.TestSupport.startMain;
import static com.example.wx.TestSupport.unity;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginFrameworkTest {
    /**
     * The log tag under which the plugins' lines are searched with TestSupport.logged.
     */
    private static final String TAG = "Android unity--->";
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test; recorder and the inner Recorder both append to it.
     */
    private final List<String> results = new ArrayList<String>();

    /** Records what DefaultSDK hands its listeners, as kind:code:msg. */
    private ISDKListener recorder() {
        return new ISDKListener() {
            @Override public void onPayResult(int code, String message) { results.add("pay:" + code + ":" + message); }
            @Override public void onActionResult(int code, String message) { results.add("action:" + code + ":" + message); }
            @Override public void onSoundResult(int code, String message) { results.add("sound:" + code + ":" + message); }
        };
    }

    @Test
    public void loginSwitchAndLogoutAnswerUnity() throws Exception {
        // Logging out before anyone signed in must still answer LogoutCB, with a message naming
        // that nobody was signed in.
        MainActivity activity = startMain();
        activity.logout();
        idle();
        assertTrue(unity("LogoutCB").contains("nobody signed in"));
        activity.login();
        idle();
        String first = new JSONObject(unity("LoginResult")).getString("userId");
        activity.switchLogin();
        idle();
        // A switch must give a different userId than the first login, and the later logout must
        // answer with the switched id, not the first.
        String second = new JSONObject(unity("SwitchUserCB")).getString("userId");
        assertNotEquals(first, second);
        activity.logout();
        idle();
        assertEquals(second, unity("LogoutCB"));
    }

    @Test
    public void roleCallsReachTheSignInPluginAndExitFinishes() throws Exception {
        MainActivity activity = startMain();
        activity.LogLoginFinish("done");
        activity.submitExtraData("r1", "hero", "3", "s1", "server one");
        activity.onCreateRole("r1", "hero", "s1", "server one");
        activity.LogSelectServer("3", "s1");
        activity.onUpgrade("4", "s1");
        idle();
        assertTrue(logged(TAG, "FNUser LogLoginFinish:done"));
        assertTrue(logged(TAG, "FNUser submitExtraData:r1,hero,3,s1,server one"));
        // onCreateRole is given four values, but the expected log line has a fifth, ",1", added by
        // the plugin.
        assertTrue(logged(TAG, "FNUser onCreateRole:r1,hero,s1,server one,1"));
        assertTrue(logged(TAG, "FNUser onLogSelectServer:3,s1"));
        assertTrue(logged(TAG, "FNUser onUpgrade:4,s1"));
        activity.exit();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payReachesBillingAndComesBackUnpaid() throws Exception {
        MainActivity activity = startMain();
        DefaultSDK.getInstance().setSDKListener(recorder());
        // Thirteen order fields go in, and the log must show them joined by commas in the same
        // order, with the int 10 in sixth place.
        activity.pay("o1", "gem", "a gem", "6", "1", 10, "p1", "coin", "cb", "s1", "hero", "r1", "7");
        idle();
        assertTrue(logged(TAG, "FNPay pay:o1,gem,a gem,6,1,10,p1,coin,cb,s1,hero,r1,7"));
        // Exactly one pay result is expected: the fail code with a message starting "order o1
        // unpaid", so no success is reported.
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("pay:" + SDKCode.CODE_PAY_FAIL + ":order o1 unpaid"));
    }

    @Test
    public void shareOpensTheShareSheetAndReports() throws Exception {
        MainActivity activity = startMain();
        DefaultSDK.getInstance().setSDKListener(recorder());
        activity.shareImage("/sdcard/a.png", "title", "desc", "https://example.com");
        idle();
        // Robolectric records started intents; the share must start a chooser whose EXTRA_INTENT
        // is an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(Arrays.asList("action:" + SDKCode.CODE_SHARE_SUCCESS + ":shared"), results);
    }

    @Test
    public void defaultSdkDispatchesToEachCallbackAndListenerOnceInOrder() throws Exception {
        // Singletons are reset without starting MainActivity, so no callback registered by the
        // activity shows up in results.
        TestSupport.resetSingletons();
        DefaultSDK sdk = DefaultSDK.getInstance();
        ActivityCallbackAdapter first = new Recorder("1"), second = new Recorder("2");
        sdk.setActivityCallback(first);
        sdk.setActivityCallback(second);
        // The second registration of first and the null one are expected to be ignored: each event
        // must reach "1" then "2" exactly once, in registration order.
        sdk.setActivityCallback(first);
        sdk.setActivityCallback(null);
        sdk.onActivityResult(1, 2, null);
        sdk.onBackPressed();
        // The callbacks' dispatchTouchEvent returns nothing, yet DefaultSDK's own result must be
        // true.
        assertTrue(sdk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        sdk.onCreate();
        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        sdk.onNewIntent(new Intent());
        sdk.onStop();
        sdk.onRestart();
        sdk.onSaveInstanceState(new Bundle());
        sdk.onDestroy();
        List<String> expected = new ArrayList<String>();
        for (String event : new String[] {"result", "back", "touch", "create", "start", "resume", "pause", "intent",
                "stop", "restart", "save", "destroy"}) {
            expected.add("1" + event);
            expected.add("2" + event);
        }
        assertEquals(expected, results);

        results.clear();
        ISDKListener listener = recorder();
        sdk.setSDKListener(listener);
        // Likewise a listener registered twice, and a null one, must still yield one entry per
        // result.
        sdk.setSDKListener(listener);
        sdk.setSDKListener(null);
        sdk.onPayResult(1, "a");
        sdk.onActionResult(2, "b");
        sdk.onSoundResult(3, "c");
        assertEquals(Arrays.asList("pay:1:a", "action:2:b", "sound:3:c"), results);

        results.clear();
        sdk.runOnMainThread(() -> results.add("main"));
        sdk.runOnGLThread(() -> results.add("gl"));
        // runOnGLThread must run the task at once, while runOnMainThread only posts it; "main"
        // appears after idle runs the main looper.
        assertEquals(Arrays.asList("gl"), results);
        idle();
        assertEquals(Arrays.asList("gl", "main"), results);
    }

    @Test
    public void pluginWrapperGivesNullForUnknownOrUnbuildableClassesAndTheSdkDoesNothing() throws Exception {
        MainActivity activity = startMain();
        PluginWrapper wrapper = PluginWrapper.getInstance();
        // No plugin class is configured for 3, so initPlugin gives null.
        assertNull(wrapper.initPlugin(3));
        Field table = PluginWrapper.class.getDeclaredField("plugins");
        table.setAccessible(true);
        // The private Properties table maps plugin numbers, as strings, to class names; editing it
        // here makes initPlugin try a class name that does not exist, then java.lang.Object, and
        // both must give null.
        Properties plugins = (Properties) table.get(wrapper);
        plugins.setProperty("2", "no.such.Plugin");
        assertNull(wrapper.initPlugin(2));
        plugins.setProperty("2", "java.lang.Object");
        assertNull(wrapper.initPlugin(2));
        SDKPay.getInstance().init();
        DefaultSDK.getInstance().setSDKListener(recorder());
        activity.pay("o1", "gem", "a gem", "6", "1", 10, "p1", "coin", "cb", "s1", "hero", "r1", "7");
        idle();
        // With no usable pay plugin, pay must reach no listener at all, not even with a failure.
        assertTrue(results.isEmpty());
    }

    /**
     * Inner, not static, so each override can append to the enclosing test's results, prefixed
     * with its name to show which callback ran.
     */
    private class Recorder extends ActivityCallbackAdapter {
        private final String name;

        Recorder(String name) { this.name = name; }

        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { results.add(name + "result"); }
        @Override public void onBackPressed() { results.add(name + "back"); }
        @Override public void dispatchTouchEvent(MotionEvent event) { results.add(name + "touch"); }
        @Override public void onCreate() { results.add(name + "create"); }
        @Override public void onStart() { results.add(name + "start"); }
        @Override public void onPause() { results.add(name + "pause"); }
        @Override public void onResume() { results.add(name + "resume"); }
        @Override public void onNewIntent(Intent newIntent) { results.add(name + "intent"); }
        @Override public void onStop() { results.add(name + "stop"); }
        @Override public void onDestroy() { results.add(name + "destroy"); }
        @Override public void onRestart() { results.add(name + "restart"); }
        @Override public void onSaveInstanceState(Bundle outState) { results.add(name + "save"); }
    }
}
