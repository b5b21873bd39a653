/*
 * Converts dp to px, rounding: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.xinlan.imageeditlibrary.util;

import android.content.Context;

public class SizeUtil {

    public static int dp2pxEx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
