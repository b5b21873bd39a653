/*
 * Pairs a filter name with the 20 floats that ColorFilter passes to ColorMatrix.
 */
package com.alvirix.module_zjz.entity;

/**
 * 滤镜：名称与 4x5 颜色矩阵
 */
public class MyFilter {
    public String name;
    public float[] filter;

    public MyFilter(String name, float[] filter) {
        this.name = name;
        this.filter = filter;
    }
}
