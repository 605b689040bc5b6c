/*
 * Logs each activity lifecycle callback at debug level through Timber, giving the activity's
 * simple class name and the matching method; App registers it, so it sees every activity.
 */
package com.ixvovex.hukamnama.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

/**
 * Output appears only where a Timber tree is planted; App plants a DebugTree.
 */
public class LogActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Simple class names drop the package, so two activities sharing a name in different
        // packages log alike.
        Timber.d(activity.getClass().getSimpleName() + " --> onCreate()");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.d(activity.getClass().getSimpleName() + " --> onStart()");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.d(activity.getClass().getSimpleName() + " --> onResume()");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.d(activity.getClass().getSimpleName() + " --> onPause()");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.d(activity.getClass().getSimpleName() + " --> onStop()");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.d(activity.getClass().getSimpleName() + " --> onSaveInstanceState()");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.d(activity.getClass().getSimpleName() + " --> onDestroy()");
    }

}
