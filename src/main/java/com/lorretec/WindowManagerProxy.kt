package com.lorretec

import java.lang.reflect.Field

/**
 * Reaches android.view.WindowManagerGlobal, which keeps every window of the process: its instance
 * and its parallel lists of root views (mViews) and their layout params (mParams).
 */
internal object WindowManagerProxy {
    private val globalClass by lazy { Class.forName("android.view.WindowManagerGlobal") }

    /**
     * getInstance is static, so it is invoked with a null receiver; any reflection error surfaces
     * the first time the value is read.
     */
    val windowManagerGlobal: Lazy<Any?> = lazy { globalClass.getMethod("getInstance").invoke(null) }

    val mViewsField: Lazy<Field?> = lazy { accessibleField("mViews") }

    val mParamsField: Lazy<Field?> = lazy { accessibleField("mParams") }

    /**
     * getDeclaredField finds private fields of WindowManagerGlobal itself, and isAccessible lets
     * them be read.
     */
    private fun accessibleField(name: String): Field =
        globalClass.getDeclaredField(name).apply { isAccessible = true }
}
