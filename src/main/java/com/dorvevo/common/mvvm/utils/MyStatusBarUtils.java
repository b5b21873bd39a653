/*
 * Static status bar helpers. One tints the bar from a color string and chooses dark or light icons
 * from the color's luminance, and the other reads the system status bar height in pixels.
 */
package com.dorvevo.common.mvvm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * 状态栏工具
 */
public class MyStatusBarUtils {

    /**
     * 设置状态栏颜色，浅色背景时使用深色图标
     * @param color 例如 "#FFFFFF"
     */
    public static void setStatusBar(Activity activity, String color) {
        // Color.parseColor throws IllegalArgumentException when the string is not a color it can
        // parse.
        int c = Color.parseColor(color);
        activity.getWindow().setStatusBarColor(c);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // A luminance above 0.5 counts as light: white gives 1.0 and sets the dark-icon flag, and
        // black gives 0 and clears it.
        boolean light = Color.luminance(c) > 0.5f;
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
