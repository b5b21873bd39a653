/*
 * Formats with Locale.US so the separator is always a dot, whatever the device locale.
 */
package com.zenvatro.modulepdf.mvvm.uitls

import java.util.Locale

object NumsUtils {
    /** 保留两位小数，如 1.5 为 "1.50" */
    fun formatTwoDecimal(value: Double): String = String.format(Locale.US, "%.2f", value)
}
