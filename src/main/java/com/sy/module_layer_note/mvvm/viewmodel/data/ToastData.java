/*
 * Mutable value pairing toast text with a duration code that is either TIME_SHORT or TIME_LONG.
 */
package com.sy.module_layer_note.mvvm.viewmodel.data;

/**
 * @description: Toast提示数据
 */
public class ToastData {
    //Toast显示时长 常量
    public static final int TIME_SHORT = 1;
    public static final int TIME_LONG = 2;

    //显示时长
    private int timeType = TIME_SHORT;
    //显示内容
    private String content;

    /**
     * Leaves timeType at its TIME_SHORT default.
     */
    public ToastData(String content) {
        this.content = content;
    }

    /**
     * timeType is stored unchecked, so a value other than TIME_SHORT or TIME_LONG is kept as
     * given.
     */
    public ToastData(int timeType, String content) {
        this.timeType = timeType;
        this.content = content;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
