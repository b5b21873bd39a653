/*
 * Holds one shared, eagerly created settings object for the media picker: which media to list, the
 * minimum and maximum picks, whether picks are copied to private storage, and the result listener.
 * Values persist between openings of the picker until changed. The defaults are photo mode, at
 * most 9 and at least 1.
 */
package com.zaltabex.lib_pictureselect_my.config;

import com.zaltabex.lib_pictureselect_my.entity.SelectMediaEntity;

import java.util.List;

/**
 * 选择器当前这一次的配置（单例）：模式、数量、是否拷贝到私有目录、结果回调
 */
public class PhotoConfig {

    public enum Mode {
        PHOTO, VIDEO, ALL
    }

    private static final PhotoConfig instance = new PhotoConfig();

    private Mode mode = Mode.PHOTO;
    private int maxCount = 9;
    private int minCount = 1;
    private boolean copyToPrivate;
    /**
     * The select page clears this before calling it, so one registration fires at most once.
     */
    private OnSelectResultListener onSelectResultListener;

    public static PhotoConfig getInstance() {
        return instance;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public boolean isCopyToPrivate() {
        return copyToPrivate;
    }

    public void setCopyToPrivate(boolean copyToPrivate) {
        this.copyToPrivate = copyToPrivate;
    }

    public OnSelectResultListener getOnSelectResultListener() {
        return onSelectResultListener;
    }

    public void setOnSelectResultListener(OnSelectResultListener onSelectResultListener) {
        this.onSelectResultListener = onSelectResultListener;
    }

    /**
     * Receives the chosen entities in the order they were ticked.
     */
    public interface OnSelectResultListener {
        void onResult(List<SelectMediaEntity> result);
    }
}
