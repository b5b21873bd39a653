/*
 * Describes one background color choice, Serializable so it can go in Intent extras or saved
 * state. It carries a display swatch resource, a request code, a name, a hex color string and a
 * selection flag that the caller sets.
 */
package com.alvirix.module_zjz.entity;

import java.io.Serializable;

/**
 * 背景颜色：色块图（bg）、接口参数（colorArguCode）、名称、是否选中、颜色值（#rrggbb）
 */
public class ColorEntity implements Serializable {
    private int bg;
    private String colorArguCode;
    private String name;
    /**
     * Selection state, which a list screen toggles to mark the chosen color.
     */
    private boolean check;
    private String color;

    public ColorEntity() {
    }

    /**
     * Sets only the color, leaving bg 0, check false, and the name and code null.
     */
    public ColorEntity(String color) {
        this.color = color;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getColorArguCode() {
        return colorArguCode;
    }

    public void setColorArguCode(String colorArguCode) {
        this.colorArguCode = colorArguCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
