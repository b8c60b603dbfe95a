package com.lorretec;

import android.app.Activity;

public final class ActivityChecker {

    private ActivityChecker() {
    }

    /**
     * True for an activity that is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        // A null activity counts as not alive, the same as a finishing or destroyed one.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
