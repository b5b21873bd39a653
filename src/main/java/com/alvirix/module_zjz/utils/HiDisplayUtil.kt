/*
 * Converts dp to px through TypedValue, and the result is truncated: 1.5 dp at density 3 gives
 * 4.5, which becomes 4.
 */
package com.alvirix.module_zjz.utils

import android.content.res.Resources
import android.util.TypedValue

object HiDisplayUtil {
    @JvmStatic
    fun dp2px(dp: Float, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}
