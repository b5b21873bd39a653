/*
 * Fluent front end that writes picker settings into the shared PhotoConfig and ends with listener,
 * which stores the callback and opens the select page. Options must be set before listener, since
 * the page reads the config when it is created.
 */
package com.zaltabex.lib_pictureselect_my.config;

import android.app.Activity;
import android.content.Intent;

import com.zaltabex.lib_pictureselect_my.PhotoSelectorBuilder;
import com.zaltabex.lib_pictureselect_my.activity.PhotoSelectActivity;

/**
 * 选择参数：写入 PhotoConfig，listener 设置回调并打开选择页
 */
public class PhotoSelectMode {
    private final PhotoSelectorBuilder builder;
    private final PhotoConfig config = PhotoConfig.getInstance();

    /**
     * Resets every setting to its default so values from an earlier picker run do not carry over.
     */
    public PhotoSelectMode(PhotoConfig.Mode mode, PhotoSelectorBuilder builder) {
        this.builder = builder;
        config.setMode(mode);
        config.setMaxCount(9);
        config.setMinCount(1);
        config.setCopyToPrivate(false);
        config.setOnSelectResultListener(null);
    }

    public PhotoSelectMode maxCount(int maxCount) {
        config.setMaxCount(maxCount);
        return this;
    }

    public PhotoSelectMode minCount(int minCount) {
        config.setMinCount(minCount);
        return this;
    }

    public PhotoSelectMode isCopyToPrivate(boolean copyToPrivate) {
        config.setCopyToPrivate(copyToPrivate);
        return this;
    }

    /**
     * Started with startActivity, so results come only through the listener; with no activity
     * nothing opens, but the listener stays stored.
     */
    public void listener(PhotoConfig.OnSelectResultListener listener) {
        config.setOnSelectResultListener(listener);
        Activity activity = builder.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, PhotoSelectActivity.class));
        }
    }
}
