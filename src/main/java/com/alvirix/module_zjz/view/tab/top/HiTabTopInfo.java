/*
 * Tab data; Color is a type parameter, and HiTabTopLayout applies the colors only when they are
 * Integer values.
 */
package com.alvirix.module_zjz.view.tab.top;

/**
 * 顶部标签：名称、默认色、选中色
 */
public class HiTabTopInfo<Color> {
    public String name;
    public Color defaultColor;
    public Color tintColor;

    public HiTabTopInfo(String name, Color defaultColor, Color tintColor) {
        this.name = name;
        this.defaultColor = defaultColor;
        this.tintColor = tintColor;
    }
}
