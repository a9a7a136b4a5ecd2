/*
 * Implements each of IActivityCallback's twelve methods with an empty body, so subclasses such as
 * the anonymous recorder in MainActivityTest override only the lifecycle methods and let the other
 * events pass silently.
 */
package com.zenbevio.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Empty bodies for every activity event, so a plugin overrides only the events it wants.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void dispatchTouchEvent(MotionEvent event) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onNewIntent(Intent newIntent) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    /**
     * Does nothing, so outState gets nothing added unless a subclass writes into it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

}
