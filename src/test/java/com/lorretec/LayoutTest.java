/*
 * Checks the virtual layout's bookkeeping at three levels. It covers the position range a helper
 * claims, a registry that maps an adapter position to the helper whose range covers it, and a
 * visibility tracker driven by a real VirtualLayoutManager under Robolectric. The first two tests
 * need no views, since the helpers they build lay nothing out. Only the third attaches a
 * RecyclerView to an activity and lets it measure and lay out.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.MismatchChildCountException;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.extend.ViewLifeCycleListener;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

    /** A helper that lays out nothing, for range bookkeeping alone. */
    private static VirtualLayoutHelper helper(int itemCount) {
        // Every layout hook is empty and computeAlignOffset returns 0, so the only behavior these
        // tests rely on is getItemCount, which the tests expect updateRange to check the given
        // range against.
        return new BaseLayoutHelper() {
            @Override
            public int getItemCount() {
                return itemCount;
            }

            @Override
            public void afterLayout(LayoutManagerHelper helper) {
            }

            @Override
            public int computeAlignOffset(int offset, boolean isLayoutEnd, boolean useAnchor, LayoutManagerHelper helper) {
                return 0;
            }

            @Override
            public boolean isFixLayout() {
                return false;
            }

            @Override
            public void layoutChunk(androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state,
                                    int startPosition, int endPosition, int scrolled, LayoutManagerHelper helper) {
            }

            @Override
            public void layoutEnd(androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state,
                                  LayoutManagerHelper helper) {
            }

            @Override
            public void layoutViews(androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state,
                                    VirtualLayoutManager.LayoutStateWrapper layoutState, LayoutChunkResult result, LayoutManagerHelper helper) {
            }
        };
    }

    @Test
    public void updateRange() {
        VirtualLayoutHelper helper = helper(5);
        // A new helper starts on the shared FULL_RANGE instance, checked by identity rather than
        // by equality.
        assertSame(VirtualLayoutHelper.FULL_RANGE, helper.range);
        helper.updateRange(10, 14);
        assertEquals("[10, 14]", helper.range.toString());
        // Passing -1 for both ends returns the helper to that same shared FULL_RANGE object.
        helper.updateRange(-1, -1);
        assertSame(VirtualLayoutHelper.FULL_RANGE, helper.range);
        // The range must span exactly getItemCount positions: 0 to 5 is six positions for a
        // five-item helper, so it is rejected with MismatchChildCountException, whereas 10 to 14
        // is five and was accepted above.
        assertThrows(MismatchChildCountException.class, () -> helper.updateRange(0, 5));
        // A start past the end is expected to fail as a bad argument with
        // IllegalArgumentException, not as a count mismatch.
        assertThrows(IllegalArgumentException.class, () -> helper.updateRange(5, 4));
    }

    @Test
    public void registryFindsTheCoveringHelper() {
        RangeLayoutHelperRegistry registry = new RangeLayoutHelperRegistry();
        // An empty registry answers null for a position rather than throwing.
        assertNull(registry.getLayoutHelper(0));
        VirtualLayoutHelper first = helper(5);
        first.updateRange(0, 4);
        VirtualLayoutHelper middle = helper(3);
        middle.updateRange(5, 7);
        VirtualLayoutHelper last = helper(5);
        last.updateRange(10, 14);
        // Helpers are handed over out of position order, so the lookups below show the registry
        // finds a helper by its range, not by list index.
        registry.setLayoutHelpers(Arrays.asList(last, first, middle));

        assertSame(first, registry.getLayoutHelper(0));
        assertSame(first, registry.getLayoutHelper(4));
        assertSame(middle, registry.getLayoutHelper(6));
        // Position 8 falls in the gap between 7 and 10, and 15 lies past the last range, so
        // neither has a helper.
        assertNull(registry.getLayoutHelper(8));
        assertSame(last, registry.getLayoutHelper(14));
        assertNull(registry.getLayoutHelper(15));
    }

    @Test
    public void visibilityWhileScrolling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        LinearLayoutHelper linear = new LinearLayoutHelper();
        linear.setItemCount(20);
        layoutManager.setLayoutHelpers(Collections.singletonList(linear));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(300, 300));
        // Idling the main looper runs the pending layout pass, so the manager has attached
        // children before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        List<View> appearing = new ArrayList<>();
        List<View> appeared = new ArrayList<>();
        List<View> disappearing = new ArrayList<>();
        // onDisappearing and onDisappeared both feed the one disappearing list, so the emptiness
        // check at the end covers both callbacks.
        ViewLifeCycleListener listener = new ViewLifeCycleListener() {
            @Override
            public void onAppearing(View view) {
                appearing.add(view);
            }

            @Override
            public void onDisappearing(View view) {
                disappearing.add(view);
            }

            @Override
            public void onAppeared(View view) {
                appeared.add(view);
            }

            @Override
            public void onDisappeared(View view) {
                disappearing.add(view);
            }
        };
        List<View> children = new ArrayList<>();
        for (int i = 0; i < layoutManager.getChildCount(); i++) children.add(layoutManager.getChildAt(i));
        // 300 pixels of height at 50 pixels per item gives exactly six attached children out of
        // the 20 items.
        assertEquals(6, children.size());
        ViewVisibilityTracker tracker = new ViewVisibilityTracker(layoutManager, listener);
        // The first update reports every on-screen child as appearing, in child order. The second,
        // with nothing scrolled, reports the same views as appeared, and no view is reported as
        // leaving.
        tracker.updateViewStates();
        assertEquals(children, appearing);
        tracker.updateViewStates();
        assertEquals(children, appeared);
        assertEquals(Collections.emptyList(), disappearing);
    }
}
