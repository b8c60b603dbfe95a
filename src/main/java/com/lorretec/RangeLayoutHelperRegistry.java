/*
 * Holds the current VirtualLayoutHelpers and finds the one whose inclusive range contains a
 * position. setLayoutHelpers copies the list forward and backward, builds one RangeEntry per
 * helper and sorts them by range start into rangeArray, which getLayoutHelper binary-searches.
 * Entries read each helper's live range, but the order is fixed when the list is set, so the list
 * must be set again if ranges move.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class RangeLayoutHelperRegistry extends LayoutHelperManager {
    @NonNull
    public List<VirtualLayoutHelper> layoutHelpers = new LinkedList<>();
    @NonNull
    public List<VirtualLayoutHelper> reversedHelpers = new LinkedList<>();
    @NonNull
    public List<RangeLayoutHelperRegistry.RangeEntry> ranges = new LinkedList<>();
    /**
     * Null before any list is set or after a null list, and empty after an empty list; both cases
     * make getLayoutHelper return null.
     */
    public RangeLayoutHelperRegistry.RangeEntry[] rangeArray = null;
    @NonNull
    public Comparator<RangeLayoutHelperRegistry.RangeEntry> rangeComparator = new Comparator<RangeLayoutHelperRegistry.RangeEntry>() {
        @Override
        public int compare(RangeLayoutHelperRegistry.RangeEntry left, RangeLayoutHelperRegistry.RangeEntry right) {
            return left.getStart() -right.getStart();
        }
    };

    public RangeLayoutHelperRegistry() {
    }

    @Override
    @Nullable
    public VirtualLayoutHelper getLayoutHelper(int position) {
        if(this.rangeArray == null) {
            return null;
        } else if(this.rangeArray.length == 0) {
            return null;
        } else {
            int idx = 0;
            int rightIdx = this.rangeArray.length - 1;

            RangeLayoutHelperRegistry.RangeEntry entry;
            // entry is reset to null after every pass, but break exits before that reset, so entry
            // keeps its value only on a match.
            for(entry = null; idx <= rightIdx; entry = null) {
                // Ranges are assumed sorted and non-overlapping; e.g. [0,4], [5,9], [10,10] with
                // position 11: mid 1 has upper 9, so idx becomes 2; mid 2 has upper 10, so idx
                // becomes 3, passes rightIdx 2, and null is returned.
                int midIdx = (idx + rightIdx) / 2;
                RangeLayoutHelperRegistry.RangeEntry rangeEntry = this.rangeArray[midIdx];
                if(rangeEntry.getStart() > position) {
                    rightIdx = midIdx - 1;
                } else if(rangeEntry.helper.range.upper.intValue() < position) {
                    idx = midIdx + 1;
                } else if(rangeEntry.getStart() <= position && rangeEntry.helper.range.upper.intValue() >= position) {
                    entry = rangeEntry;
                    break;
                }
            }

            if(entry == null) {
                return null;
            } else {
                return entry.helper;
            }
        }
    }

    @Override
    public void setLayoutHelpers(@Nullable List<VirtualLayoutHelper> layoutHelpers) {
        // The three lists and rangeArray are rebuilt from scratch; null clears them.
        this.layoutHelpers.clear();
        this.reversedHelpers.clear();
        this.ranges.clear();
        if(layoutHelpers != null) {
            ListIterator<VirtualLayoutHelper> li = layoutHelpers.listIterator();

            while(li.hasNext()) {
                VirtualLayoutHelper helper = li.next();
                this.layoutHelpers.add(helper);
                this.ranges.add(new RangeLayoutHelperRegistry.RangeEntry(helper));
            }

            // The same iterator, left after the last element, now walks back, so reversedHelpers
            // holds the input in reverse order.
            while(li.hasPrevious()) {
                this.reversedHelpers.add(li.previous());
            }

            this.rangeArray = this.ranges.toArray(new RangeLayoutHelperRegistry.RangeEntry[this.ranges.size()]);
            Arrays.sort(this.rangeArray, this.rangeComparator);
        } else {
            this.rangeArray = null;
        }

    }

    public static class RangeEntry {
        public VirtualLayoutHelper helper;

        public RangeEntry(VirtualLayoutHelper helper) {
            this.helper = helper;
        }

        public int getStart() {
            return this.helper.range.lower;
        }
    }
}
