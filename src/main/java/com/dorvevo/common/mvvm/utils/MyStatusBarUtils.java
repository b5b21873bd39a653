package com.dorvevo.common.mvvm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：沉浸式状态栏颜色与状态栏高度
 */
public class MyStatusBarUtils {

    /**
     * 设置状态栏颜色（"#aarrggbb" 或 "#rrggbb"）。内容布局延伸到状态栏下面，
     * 所以调用方按 getStatusBarHeight 自己留出顶部空间。
     */
    public static void setStatusBar(Activity activity, String color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.parseColor(color));
    }

    /**
     * 状态栏高度（px），取系统的 status_bar_height
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
