/*
 * Reads the screen width and converts dp to px from the current display metrics.
 */
package com.alvirix.module_zjz.utils;

import android.content.Context;

public class DpPxUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
