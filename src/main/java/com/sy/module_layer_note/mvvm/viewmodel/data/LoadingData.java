/*
 * Mutable value carrying a loading start or stop status, plus the tip text to show and whether to
 * show it.
 */
package com.sy.module_layer_note.mvvm.viewmodel.data;

/**
 * @description: 加载中
 */
public class LoadingData {
    //开始加载
    public static final int LOADING_START = 1001;
    //加载结束
    public static final int LOADING_STOP = 1002;

    private int status;
    /**
     * This default tip is used by the one-argument constructor; the three-argument constructor
     * replaces it, even with null.
     */
    private String loadingTips = "请等待...";
    /**
     * Defaults to true, so new LoadingData(LOADING_START) shows the default tip.
     */
    private boolean isShowTips = true;

    public LoadingData(int status) {
        this.status = status;
    }

    public LoadingData(int status, String loadingTips, boolean isShowTips) {
        this.status = status;
        this.loadingTips = loadingTips;
        this.isShowTips = isShowTips;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Nothing limits status to LOADING_START or LOADING_STOP.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getLoadingTips() {
        return loadingTips;
    }

    public void setLoadingTips(String loadingTips) {
        this.loadingTips = loadingTips;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }
}
