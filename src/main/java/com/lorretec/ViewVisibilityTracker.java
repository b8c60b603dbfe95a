/*
 * Tracks each child of a VirtualLayoutManager through the states DISAPPEARED, APPEARING, APPEARED
 * and DISAPPEARING, and reports each change to an optional ViewLifeCycleListener. updateViewStates
 * first starts transitions for views crossing the top or bottom screen edge, then completes them
 * for views fully on or fully off screen. States are kept in viewStates by View, and a view is
 * stored as DISAPPEARED the first time any of its states is read.
 */
package com.lorretec;

import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.extend.ViewLifeCycleListener;

import java.util.HashMap;

public class ViewVisibilityTracker {
    public HashMap<View, ViewVisibilityTracker.ViewState> viewStates = new HashMap<>();
    public ViewLifeCycleListener listener;
    /**
     * Stays 0 until the first child is seen, then is taken once from the display's heightPixels,
     * so it is the full screen height rather than the list's.
     */
    public int screenHeight;
    public VirtualLayoutManager layoutManager;

    public ViewVisibilityTracker(VirtualLayoutManager layoutManager, ViewLifeCycleListener listener) {
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    public void updateViewStates() {
        for(int i = 0; i < this.layoutManager.getChildCount(); ++i) {
            View v = this.layoutManager.getChildAt(i);
            if(this.screenHeight == 0) {
                this.screenHeight = v.getContext().getResources().getDisplayMetrics().heightPixels;
            }

            // With LAYOUT_END, a view across the top edge that was APPEARED starts disappearing,
            // and one across the bottom edge that was DISAPPEARED starts appearing; the other
            // direction swaps those roles.
            if(this.layoutManager.getVirtualLayoutDirection() == VirtualLayoutManager.LayoutStateWrapper.LAYOUT_END) {
                if(v.getTop() <= 0 && v.getBottom() >= 0 && this.isAppeared(v)) {
                    this.setDisappearing(v);
                } else if(v.getTop() <= this.screenHeight && v.getBottom() >= this.screenHeight && this.isDisappeared(v)) {
                    this.setAppearing(v);
                }
            } else if(v.getTop() <= 0 && v.getBottom() >= 0 && this.isDisappeared(v)) {
                this.setAppearing(v);
            } else if(v.getTop() <= this.screenHeight && v.getBottom() >= this.screenHeight && this.isAppeared(v)) {
                this.setDisappearing(v);
            }

            // E.g. with screenHeight 1920, a new view at top 100 and bottom 400 is DISAPPEARED, so
            // it becomes APPEARING with onAppearing; on the next call it becomes APPEARED with
            // onAppeared.
            if(v.getTop() >= 0 && v.getBottom() <= this.screenHeight) {
                if(this.isDisappeared(v)) {
                    this.setAppearing(v);
                } else if(this.getViewState(v) == ViewVisibilityTracker.ViewState.APPEARING) {
                    this.viewStates.put(v, ViewVisibilityTracker.ViewState.APPEARED);
                    if(this.listener != null) {
                        this.listener.onAppeared(v);
                    }
                }
            } else if(v.getBottom() <= 0 || v.getTop() >= this.screenHeight) {
                if(this.isAppeared(v)) {
                    this.setDisappearing(v);
                } else if(this.getViewState(v) == ViewVisibilityTracker.ViewState.DISAPPEARING) {
                    this.viewStates.put(v, ViewVisibilityTracker.ViewState.DISAPPEARED);
                    if(this.listener != null) {
                        this.listener.onDisappeared(v);
                    }
                }
            }
        }

    }

    public final ViewVisibilityTracker.ViewState getViewState(View view) {
        if(!this.viewStates.containsKey(view)) {
            this.viewStates.put(view, ViewVisibilityTracker.ViewState.DISAPPEARED);
            return ViewVisibilityTracker.ViewState.DISAPPEARED;
        } else {
            return this.viewStates.get(view);
        }
    }

    public final boolean isDisappeared(View view) {
        return this.getViewState(view) ==ViewVisibilityTracker.ViewState.DISAPPEARED;
    }

    public final boolean isAppeared(View view) {
        return this.getViewState(view) == ViewVisibilityTracker.ViewState.APPEARED;
    }

    /**
     * Repeating the current state does nothing, so onDisappearing fires only on a real change;
     * setAppearing guards onAppearing the same way.
     */
    public final void setDisappearing(View view) {
        if(this.getViewState(view) != ViewVisibilityTracker.ViewState.DISAPPEARING) {
            this.viewStates.put(view, ViewVisibilityTracker.ViewState.DISAPPEARING);
            if(this.listener != null) {
                this.listener.onDisappearing(view);
            }
        }

    }

    public final void setAppearing(View view) {
        if(this.getViewState(view) != ViewVisibilityTracker.ViewState.APPEARING) {
            this.viewStates.put(view, ViewVisibilityTracker.ViewState.APPEARING);
            if(this.listener != null) {
                this.listener.onAppearing(view);
            }
        }

    }

    public enum ViewState {
        APPEARING,
        APPEARED,
        DISAPPEARING,
        DISAPPEARED
    }
}
