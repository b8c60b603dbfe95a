/*
 * Robolectric tests of CommonUtils' application and activity helpers. They cover the lazy
 * application lookup with its background init, the top activity as activities come and go, and
 * starting an intent only when something resolves it. They also check which windows count as
 * attached for an activity.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    @Test
    public void applicationAndTopActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing both static fields makes the next getApplication call start from scratch.
        CommonUtils.application = null;
        CommonUtils.initialized = false;
        assertSame(app, CommonUtils.getApplication());
        // Init runs off the calling thread, so the test polls up to 100 times at 20 ms each, about
        // 2 seconds, before failing.
        for (int i = 0; i < 100 && !CommonUtils.initialized; i++) Thread.sleep(20);
        assertTrue(CommonUtils.initialized);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), CommonUtils.getTopActivity());
        // After the newer activity finishes, the older one is expected back on top.
        second.get().finish();
        assertSame(first.get(), CommonUtils.getTopActivity());
    }

    @Test
    public void startActivitySafely() {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtils.setApplication(app);
        // No activity resolves this action, so the call is expected to return false.
        assertFalse(CommonUtils.startActivitySafely(new Intent("com.lorretec.test.NOTHING")));

        Intent intent = new Intent("com.lorretec.test.OPEN");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app.getPackageName();
        info.activityInfo.name = "com.lorretec.test.OpenActivity";
        // Registering a resolver for the intent lets the call succeed; Robolectric records the
        // start instead of launching anything.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        assertTrue(CommonUtils.startActivitySafely(intent));
        assertEquals("com.lorretec.test.OPEN", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void attachedWindows() {
        // Created only: its decor view is not among the window manager's views yet.
        assertTrue(ActivityWindowFinder.getAttachedViews(Robolectric.buildActivity(Activity.class).create().get()).isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new View(activity));
        dialog.show();
        // Running the queued main-thread work lets the dialog's window be added before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<View> views = ActivityWindowFinder.getAttachedViews(activity);
        assertTrue(views.contains(dialog.getWindow().getDecorView()));
        // The dialog's decor view is expected among the attached views, while the activity's own
        // decor view is not.
        assertFalse(views.contains(activity.getWindow().getDecorView()));
    }
}
