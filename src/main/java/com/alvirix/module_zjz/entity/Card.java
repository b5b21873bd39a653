/*
 * Holds one photo size spec and is Serializable, so CameraActivity can pass it in Intent extras to
 * the make screens. CameraActivity shows name, w, h, wPx and hPx in its size label.
 */
package com.alvirix.module_zjz.entity;

import java.io.Serializable;

/**
 * 证件照规格：名称、毫米尺寸（w、h）、像素尺寸（wPx、hPx）
 */
public class Card implements Serializable {
    /**
     * Shown as the size label text in CameraActivity.
     */
    private String name;
    private int id;
    //毫米
    private int w;
    private int h;
    //像素（Kotlin 调用方读 .wPx/.hPx，Java 调用方用 getwPx()/gethPx()）
    public int wPx;
    public int hPx;
    /**
     * A drawable resource id for the spec's icon.
     */
    private int resIcon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getwPx() {
        return wPx;
    }

    public void setwPx(int wPx) {
        this.wPx = wPx;
    }

    public int gethPx() {
        return hPx;
    }

    public void sethPx(int hPx) {
        this.hPx = hPx;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }
}
