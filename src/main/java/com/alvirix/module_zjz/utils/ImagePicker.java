/*
 * Opens the photo selector for still photos, asking for at least one and at most maxCount picks,
 * and starts it under REQUEST_CODE_CHOOSE.
 */
package com.alvirix.module_zjz.utils;

import android.app.Activity;
import android.content.Intent;

import com.zaltabex.lib_pictureselect_my.PhotoSelectorBuilder;
import com.zaltabex.lib_pictureselect_my.activity.PhotoSelectActivity;
import com.zaltabex.lib_pictureselect_my.config.PhotoConfig;

/**
 * 相册选图，结果在 onActivityResult（请求码 23）中用 Matisse.obtainPathResult 读取
 */
public class ImagePicker {
    /**
     * Callers compare the requestCode received in onActivityResult against this value to recognize
     * the picker's result.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    public static void getImagesPath(Activity activity, int maxCount, boolean isCopyToPrivate) {
        PhotoSelectorBuilder.builder(activity)
                .mode(PhotoConfig.Mode.PHOTO)
                .maxCount(maxCount)
                .minCount(1)
                .isCopyToPrivate(isCopyToPrivate);
        activity.startActivityForResult(new Intent(activity, PhotoSelectActivity.class), REQUEST_CODE_CHOOSE);
    }
}
