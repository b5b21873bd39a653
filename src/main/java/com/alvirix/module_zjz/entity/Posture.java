/*
 * Immutable posture choice holding a sex code and two drawable resource ids, built by DataProvider
 * and read by CameraActivity.
 */
package com.alvirix.module_zjz.entity;

/**
 * 拍摄姿势：性别（0 男，1 女）、示例图、取景轮廓图
 */
public class Posture {
    private int sex;
    private int resSample;
    /**
     * The drawable CameraActivity.setPosture puts over the preview.
     */
    private int resOutline;

    public Posture(int sex, int resSample, int resOutline) {
        this.sex = sex;
        this.resSample = resSample;
        this.resOutline = resOutline;
    }

    public int getSex() {
        return sex;
    }

    public int getResSample() {
        return resSample;
    }

    public int getResOutline() {
        return resOutline;
    }
}
