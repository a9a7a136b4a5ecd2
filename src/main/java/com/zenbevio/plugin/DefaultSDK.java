/*
 * Acts as the hub between the host activity and the SDK plugins. The activity forwards its
 * lifecycle, back, touch and activity-result events to the shared instance, which passes each one
 * to every registered ActivityCallbackAdapter in the order they were added. Plugins report
 * outcomes the other way through onPayResult, onActionResult and onSoundResult, which pass them to
 * every registered ISDKListener. init must run first, since it stores the activity and then starts
 * PluginWrapper and the user, pay, share and sound SDK singletons. runOnMainThread and
 * runOnGLThread move work onto the UI thread or onto the render thread of the view given to
 * setGLSurfaceView.
 */
package com.zenbevio.plugin;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.zenbevio.sdk.SDKPay;
import com.zenbevio.sdk.SDKShare;
import com.zenbevio.sdk.SDKSound;
import com.zenbevio.sdk.SDKUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用事件订阅的模式，将activityCallbacks中的事件执行逻辑分散到各具体的SDK
 * 插件中。
 */
public class DefaultSDK {

    /**
     * Created lazily by getInstance and held in a static field, so every caller shares one set of
     * callback and listener lists.
     */
    private static DefaultSDK instance;
    public static String TAG = "Android unity--->";

    public static DefaultSDK getInstance() {
        if (instance == null) {
            instance = new DefaultSDK();
        }
        return instance;
    }

    private Activity context;

    /**
     * Stores the activity before starting the plugins, so any plugin that calls getContext during
     * its init sees it. Calling init again replaces the context and runs every plugin init again.
     */
    public void init(Activity context) {
        Log.e(TAG, "Default init");
        this.context = context;
        PluginWrapper.getInstance().init(context);
        SDKUser.getInstance().init();
        SDKPay.getInstance().init();
        SDKShare.getInstance().init();
        SDKSound.getInstance().init();
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        Log.e(TAG, "DefaultSDK setActivityCallback");
        // Skips null and any callback already in the list (compared with equals), so registering
        // the same adapter twice still delivers each event once; the list keeps insertion order
        // and nothing in this class removes entries.
        if (!activityCallbacks.contains(callback) && callback != null) {
            activityCallbacks.add(callback);
            Log.e(TAG, "DefaultSDK setActivityCallback:" + callback.getClass().getName());
        }
    }

    /**
     * Bound to the main Looper, so posted work runs on the UI thread whichever thread builds the
     * singleton.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Always posts, even when called on the UI thread, so the runnable runs after the current
     * message finishes rather than immediately.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    protected static Handler sGLThreadHandler = null;
    protected static GLSurfaceView sGLSurfaceView = null;

    /**
     * Prefers the GLSurfaceView queue, which runs r on the view's render thread. If neither target
     * is set, r runs inline on the calling thread before this method returns.
     */
    public void runOnGLThread(Runnable r) {
        if (sGLSurfaceView != null) {
            sGLSurfaceView.queueEvent(r);
        } else if (sGLThreadHandler != null) {
            sGLThreadHandler.post(r);
        } else {
            Log.i(TAG, "call back invoked on main thread");
            r.run();
        }
    }

    /**
     * Dispatch walks this list with its iterator, so a callback must not register another callback
     * during dispatch, or ArrayList throws ConcurrentModificationException; an exception thrown by
     * one callback also skips the ones after it.
     */
    private List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>(1);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "DefaultSDK onActivityResult");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onActivityResult not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        Log.e(TAG, "DefaultSDK onBackPressed null");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onActivityResult not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    /**
     * Every callback receives the event, but their results are not combined: this always returns
     * true.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.dispatchTouchEvent(event);
            }
        }
        return true;
    }

    public void onCreate() {
        Log.e(TAG, "DefaultSDK onCreate ");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onCreate not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate();
            }
        }
    }

    public void onStart() {
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onStart not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void onPause() {
        Log.e(TAG, "DefaultSDK onPause ");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onPause not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    public void onResume() {
        Log.e(TAG, "DefaultSDK onResume ");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onResume not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    public void onNewIntent(Intent newIntent) {
        Log.e(TAG, "DefaultSDK onNewIntent ");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onNewIntent not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(newIntent);
            }
        }
    }

    public void onStop() {
        Log.e(TAG, "DefaultSDK onStop ");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onStop not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    public void onDestroy() {
        Log.e(TAG, "DefaultSDK onDestroy ");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onDestroy not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    public void onRestart() {
        Log.e(TAG, "DefaultSDK onRestart ");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onRestart not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, "DefaultSDK onSaveInstanceState ");
        if (activityCallbacks != null) {
            Log.e(TAG, "DefaultSDK onSaveInstanceState not null");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * False until setSupportExit is called.
     */
    private boolean isSupportExit;

    /**
     * 是否支持用户调用SDK退出
     */
    public boolean isSupportExit() {
        return isSupportExit;
    }

    public void setSupportExit(boolean exit) {
        isSupportExit = exit;
    }

    /**
     * Follows the same rules as activityCallbacks: null and duplicates are skipped, and listeners
     * are notified in the order they were added.
     */
    private List<ISDKListener> sdkListeners = new ArrayList<>(2);

    public void setSDKListener(ISDKListener listener) {
        if (!sdkListeners.contains(listener) && listener != null) {
            sdkListeners.add(listener);
        }
    }

    /**
     * Calls each listener synchronously on the caller's thread. Wrap the call in runOnMainThread
     * or runOnGLThread first if a listener needs a particular thread.
     */
    public void onPayResult(int ret, String msg) {
        if (sdkListeners != null) {
            for (ISDKListener listener : sdkListeners) {
                listener.onPayResult(ret, msg);
            }
        }
    }

    public void onActionResult(int ret, String msg) {
        if (sdkListeners != null) {
            for (ISDKListener listener : sdkListeners) {
                listener.onActionResult(ret, msg);
            }
        }
    }

    public void onSoundResult(int ret, String msg) {
        if (sdkListeners != null) {
            for (ISDKListener listener : sdkListeners) {
                listener.onSoundResult(ret, msg);
            }
        }
    }

    /**
     * Passing null makes runOnGLThread fall back to sGLThreadHandler, or to running inline.
     */
    public void setGLSurfaceView(GLSurfaceView value) {
        sGLSurfaceView = value;
    }

    /**
     * Null until init has been called.
     */
    public Activity getContext() {
        return context;
    }
}
