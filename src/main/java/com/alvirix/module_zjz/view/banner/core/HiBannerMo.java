/*
 * Banner model holding one int that binding code reads through getPath.
 */
package com.alvirix.module_zjz.view.banner.core;

/**
 * 轮播数据：path 为图片资源 id
 */
public class HiBannerMo {
    private int path;

    public int getPath() {
        return path;
    }

    public void setPath(int path) {
        this.path = path;
    }
}
