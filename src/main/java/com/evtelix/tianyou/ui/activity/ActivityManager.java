/*
 * Tracks live activities in creation order: each is added when created and removed when destroyed,
 * so the list holds only activities not yet destroyed.
 */
package com.evtelix.tianyou.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, oldest first, from the lifecycle callbacks AppContext registers.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public List<Activity> getActivities() {
        // Returns a snapshot copy, so callers may finish activities while iterating without the
        // list changing under them.
        return new ArrayList<>(activities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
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
        // remove matches by equality and drops the single entry for this activity.
        activities.remove(activity);
    }
}
