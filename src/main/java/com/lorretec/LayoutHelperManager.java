/*
 * Abstract lookup from an int position to the VirtualLayoutHelper covering it, or null, once a
 * list has been given to setLayoutHelpers.
 */
package com.lorretec;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class LayoutHelperManager {
    @Nullable
    public abstract VirtualLayoutHelper getLayoutHelper(int position);

    public abstract void setLayoutHelpers(@Nullable List<VirtualLayoutHelper> list);
}
