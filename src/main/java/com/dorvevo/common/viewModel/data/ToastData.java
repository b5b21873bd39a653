/*
 * Holds toast text and a duration type, TIME_SHORT or TIME_LONG.
 */
package com.dorvevo.common.viewModel.data;

public class ToastData {

    private int timeType;
    public static final int TIME_SHORT = 1;
    public static final int TIME_LONG = 2;
    private String content;

    /**
     * Falls back to TIME_SHORT when no type is given.
     */
    public ToastData(String content) {
        timeType = TIME_SHORT;
        this.content = content;
    }

    /**
     * timeType is stored as given; nothing limits it to the two constants.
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
