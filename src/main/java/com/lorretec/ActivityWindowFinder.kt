package com.lorretec

import android.app.Activity
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.WindowManager

object ActivityWindowFinder {
    @JvmField
    val lazyHelper = lazy { ReflectionCache() }

    /**
     * Returns the other windows tied to this activity: those sharing its decor view's window token
     * or its window token, plus windows with no token.
     */
    @JvmStatic
    fun getAttachedViews(activity: Activity): List<View> {
        val rootView = activity.window.decorView
        // Null while the decor view is not attached, so tokenless windows also match through this
        // value.
        val anchor: IBinder? = rootView.windowToken

        // Collect the list of views that are currently attached.
        @Suppress("UNCHECKED_CAST")
        val views: List<View> = try {
            (WindowManagerProxy.windowManagerGlobal.value?.let { global ->
                WindowManagerProxy.mViewsField.value?.let { field -> field.get(global) as ArrayList<View> }
            }) ?: arrayListOf()
        } catch (t: Throwable) {
            // Any reflection failure falls back to an empty list instead of propagating.
            Log.w("WindowManagerSpy", t)
            arrayListOf()
        }
        // Copies the list so the loop below indexes a fixed snapshot.
        val allViews = views.toList()

        // Find the position of the activity's decorView in the list.
        val rootPosition = allViews.indexOfFirst { it == rootView }

        @Suppress("UNCHECKED_CAST")
        val params: List<WindowManager.LayoutParams> = try {
            (WindowManagerProxy.windowManagerGlobal.value?.let { global ->
                WindowManagerProxy.mParamsField.value?.let { field ->
                    field.get(global) as ArrayList<WindowManager.LayoutParams>
                }
            }) ?: arrayListOf()
        } catch (t: Throwable) {
            Log.w("WindowManagerSpy", t)
            arrayListOf()
        }

        // Token of the activity's own window; null when the decor view is not in the list.
        val rootAnchor = params.getOrNull(rootPosition)?.token

        // Collect the other windows whose token matches the decor view's window token,
        // the activity window's token, or is not set.
        val result = ArrayList<View>()
        // Indexes into allViews, relying on views and params being parallel lists.
        params.forEachIndexed { index, param ->
            val token = param.token
            if (index != rootPosition && (token == anchor || token == null || token == rootAnchor)) {
                result.add(allViews[index])
            }
        }
        return result
    }
}
