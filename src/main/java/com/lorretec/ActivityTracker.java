package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * Follows the application's activities: the live ones, newest first, and whether any is started.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Created and not yet destroyed activities, newest first.
     */
    public final LinkedList<Activity> activityList = new LinkedList<>();
    /**
     * True while no activity of the application is started.
     */
    public boolean isBackground = true;
    private int startedCount;

    private ActivityTracker() {
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * The process's android.app.ActivityThread, or null when reflection fails.
     */
    public Object getActivityThread() {
        try {
            // currentActivityThread is a hidden static method, so it is reached by reflection and
            // invoked with a null receiver.
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // addFirst keeps the list newest first, so its head is always the most recently created
        // live activity.
        activityList.addFirst(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        isBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A count, not the last event, decides: if A stops after B starts, the count is still 1
        // and the app stays in the foreground.
        startedCount--;
        isBackground = startedCount <= 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the activity wherever it sits in the list; one that was never added leaves the
        // list unchanged.
        activityList.remove(activity);
    }
}
