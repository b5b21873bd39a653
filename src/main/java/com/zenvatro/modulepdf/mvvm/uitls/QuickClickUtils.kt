/*
 * One shared last-click time serves every caller.
 */
package com.zenvatro.modulepdf.mvvm.uitls

import android.os.SystemClock

object QuickClickUtils {
    private const val MIN_DELAY = 500L
    private var lastClickTime = 0L

    /** 距上次点击不到 500ms 时为 true */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Every call updates the stored time: calls at 1000, 1300 and 1700 ms return false, true
        // and true.
        val fast = now - lastClickTime in 0 until MIN_DELAY
        lastClickTime = now
        return fast
    }
}
