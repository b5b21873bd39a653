/*
 * Carries a loading status, a tip text and a show-tips flag; the base activity and fragment
 * observers read the status and the tip to show or hide a loading dialog.
 */
package com.dorvevo.common.viewModel.data;

public class LoadingData {

    private int status;//当前状态
    private String loadingTips = "请等待...";//等待提示语
    private boolean isShowTips = true;
    /**
     * Status codes the observers compare against; they ignore any other value.
     */
    public static final int LOADING_START = 0x03E9;//加载开始
    public static final int LOADING_STOP = 0x03EA;//加载结束
    
    /**
     * Keeps the default tip text and leaves tips shown.
     */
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
