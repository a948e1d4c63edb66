package com.lorsaria.visiontracker.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorsaria.visiontracker.util.AppUtil;

/**
 * The app's Application: stores the screen size for the dialogs at start, and tells the
 * receivers and the push service whether the app is connected and whether a screen was created.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * This is static so receivers and the service can read it without a context; it starts true
     * and nothing in this class changes it.
     */
    public static boolean isInBackground = true;
    /**
     * This is set by the first activity created and never reset in this class.
     */
    public static boolean activityCreated = false;
    private int notificationId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // The screen size is stored before any activity starts, so the dialogs can use it.
        AppUtil.storeScreenSize(this);
        registerActivityLifecycleCallbacks(this);
    }

    public boolean isConnected() {
        return AppUtil.isNetworkAvailable(this);
    }

    /**
     * A new id for each notification, so that one does not replace another.
     */
    public synchronized int getNotificationId() {
        // Pre-increment makes the first id 1. It is synchronized so two threads never get the same
        // id; past Integer.MAX_VALUE it wraps to negative.
        return ++notificationId;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCreated = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
