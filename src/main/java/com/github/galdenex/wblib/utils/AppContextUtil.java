/*
 * Keeps the application context in a static field after init and uses it to read resources and
 * convert dp to pixels; init must run first, or the resource getters return -1 or null.
 */
package com.github.galdenex.wblib.utils;

import android.content.Context;

public class AppContextUtil {

    private static Context sContext;

    public static void init(Context context) {
        // Stores the application context, not the one passed in, so an Activity given here is not
        // itself kept.
        sContext = context.getApplicationContext();
    }

    public static Context getContext(){
        return sContext;
    }

    public static int getColor(int id){
        if(sContext == null){
            return -1;
        }
        return sContext.getResources().getColor(id);
    }

    public static String getString(int id){
        if(sContext == null){
            return null;
        }
        return sContext.getResources().getString(id);
    }

    public static String getString(int id, Object... formatArgs){
        if(sContext == null){
            return null;
        }
        return sContext.getResources().getString(id, formatArgs);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }
}
