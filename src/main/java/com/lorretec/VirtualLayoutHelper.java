/*
 * Base for helpers that each own an inclusive block of positions: subclasses supply the item count
 * and the layout passes. The base keeps the range that RangeLayoutHelperRegistry reads to pick a
 * helper, and updateRange checks a new range against getItemCount before storing it.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.MismatchChildCountException;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;

import java.util.LinkedList;

public abstract class VirtualLayoutHelper {
    /**
     * Shared default range, built with lower -1 and upper -1, the same pair that updateRange maps
     * back to this object.
     */
    public static final PositionRange<Integer> FULL_RANGE;
    @NonNull
    public PositionRange<Integer> range = FULL_RANGE;

    public VirtualLayoutHelper() {
        new LinkedList<>();
    }

    public abstract void afterLayout(LayoutManagerHelper layoutManagerHelper);

    public abstract int computeAlignOffset(int offset, boolean isLayoutEnd, boolean useAnchor, LayoutManagerHelper layoutManagerHelper);

    public abstract int getItemCount();

    public abstract boolean isFixLayout();

    public abstract void layoutChunk(RecyclerView.Recycler recycler, RecyclerView.State state, int startPosition, int endPosition, int scrolled, LayoutManagerHelper layoutManagerHelper);

    public abstract void layoutEnd(RecyclerView.Recycler recycler, RecyclerView.State state, LayoutManagerHelper layoutManagerHelper);

    public abstract void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state, VirtualLayoutManager.LayoutStateWrapper layoutState, LayoutChunkResult layoutChunkResult, LayoutManagerHelper layoutManagerHelper);

    static {
        Comparable lower = Integer.MIN_VALUE;
        Integer upper = Integer.MAX_VALUE;
        if (lower == null) {
            throw new IllegalArgumentException("lower must not be null");
        }
        if (upper == null) {
            throw new IllegalArgumentException("upper must not be null");
        }
        if (lower.compareTo(upper) > 0) {
            throw new IllegalArgumentException("lower must be less than or equal to upper");
        }
        FULL_RANGE = new PositionRange<>(-1, -1);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void prepare(RecyclerView.State state, VirtualLayoutManager.AnchorInfoWrapper layoutState, LayoutManagerHelper layoutManagerHelper) {
    }

    public void updateRange(int start, int end) {
        // Checks run in this order: an end below start throws IllegalArgumentException, and the
        // pair -1, -1 restores FULL_RANGE without the count check. Any other pair must span
        // exactly getItemCount positions; e.g. start 5 and end 9 need a count of 5. Otherwise
        // MismatchChildCountException is thrown, naming the range held before the call.
        if (end >= start) {
            if (start == -1 && end == -1) {
                this.range = FULL_RANGE;
            } else if ((end - start) + 1 != getItemCount()) {
                throw new MismatchChildCountException("ItemCount mismatch when range: " + this.range + " childCount: " + getItemCount());
            } else if (start != this.range.upper || end != this.range.lower) {
                this.range = new PositionRange<>(start, end);
            }
        } else {
            throw new IllegalArgumentException("end should be larger or equeal then start position");
        }
    }
}
