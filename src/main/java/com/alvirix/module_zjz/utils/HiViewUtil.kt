/*
 * Checks whether a Context belongs to an Activity that is finishing or destroyed, such as before
 * UI work in a late callback.
 */
package com.alvirix.module_zjz.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object HiViewUtil {
    /**
     * context 所属的 Activity 已结束或销毁
     */
    @JvmStatic
    fun isActivityDestroyed(context: Context): Boolean {
        var c: Context? = context
        // Unwraps ContextWrapper layers until it reaches an Activity, since a themed or wrapped
        // context can hide the Activity behind baseContext.
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        // A context with no Activity in its chain, such as the Application, gives false.
        return c is Activity && (c.isFinishing || c.isDestroyed)
    }
}
