/*
 * Lists the twelve activity events a plugin callback takes; the lifecycle ones arrive in Android's
 * lifecycle order, with restart followed by start, as MainActivityTest records.
 */
package com.zenbevio.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * The activity events that DefaultSDK hands on to each registered plugin callback.
 */
public interface IActivityCallback {

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onBackPressed();

    /**
     * Returns void, so a callback can watch touches but has no way to consume them.
     */
    public void dispatchTouchEvent(MotionEvent event);

    public void onCreate();

    public void onStart();

    public void onPause();

    public void onResume();

    public void onNewIntent(Intent newIntent);

    public void onStop();

    public void onDestroy();

    public void onRestart();

    public void onSaveInstanceState(Bundle outState);

}
