// Stand-in for BannerUtils of BannerViewPager (com.zhpan.bannerview), which the registry does not
// serve: dp to px with the system display density.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
