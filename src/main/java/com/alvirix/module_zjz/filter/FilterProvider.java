/*
 * Builds the fixed list of named 4x5 color matrices that ColorFilter applies. Each row gives one
 * output channel as a weighted sum of R, G, B and A plus an offset.
 */
package com.alvirix.module_zjz.filter;

import com.alvirix.module_zjz.entity.MyFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜列表，每次返回相同顺序
 */
public class FilterProvider {

    /**
     * Makes a new list and arrays on every call, so a caller can change its copy without touching
     * anyone else's.
     */
    public static List<MyFilter> getFilters() {
        List<MyFilter> list = new ArrayList<>();
        // Identity matrix, so pixels come out unchanged.
        list.add(new MyFilter("原图", new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0}));
        // All three rows are the same, so R, G and B get one value: a pixel of 100, 100, 100
        // becomes 0.33*100 + 0.59*100 + 0.11*100 = 103 on each channel.
        list.add(new MyFilter("黑白", new float[]{
                0.33f, 0.59f, 0.11f, 0, 0,
                0.33f, 0.59f, 0.11f, 0, 0,
                0.33f, 0.59f, 0.11f, 0, 0,
                0, 0, 0, 1, 0}));
        list.add(new MyFilter("怀旧", new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
        // The red channel is scaled by 1.2 and raised by 10, and blue by 0.85: a red of 100
        // becomes 130 and a blue of 100 becomes 85.
        list.add(new MyFilter("暖色", new float[]{
                1.2f, 0, 0, 0, 10,
                0, 1.05f, 0, 0, 0,
                0, 0, 0.85f, 0, 0,
                0, 0, 0, 1, 0}));
        list.add(new MyFilter("冷色", new float[]{
                0.85f, 0, 0, 0, 0,
                0, 1.05f, 0, 0, 0,
                0, 0, 1.2f, 0, 10,
                0, 0, 0, 1, 0}));
        // Each channel is multiplied by 1.1 and raised by 25, so 200 becomes 245 and anything
        // above about 209 clips at 255.
        list.add(new MyFilter("明亮", new float[]{
                1.1f, 0, 0, 0, 25,
                0, 1.1f, 0, 0, 25,
                0, 0, 1.1f, 0, 25,
                0, 0, 0, 1, 0}));
        return list;
    }
}
