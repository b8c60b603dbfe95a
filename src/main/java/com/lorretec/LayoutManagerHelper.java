/*
 * Contract a layout helper uses to query its host: views by position, content size, padding,
 * orientation and its OrientationHelperEx, margin overlap, and measuring children with or without
 * their margins.
 */
package com.lorretec;

import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.OrientationHelperEx;

public interface LayoutManagerHelper {
    @Nullable
    View findViewByPosition(int position);

    int getContentHeight();

    int getContentWidth();

    OrientationHelperEx getMainOrientationHelper();

    int getOrientation();

    int getPaddingBottom();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingTop();

    boolean isEnableMarginOverLap();

    void measureChild(View view, int widthSpec, int heightSpec);

    void measureChildWithMargins(View view, int widthSpec, int heightSpec);
}
