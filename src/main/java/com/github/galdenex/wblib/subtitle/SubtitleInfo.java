/*
 * Plain mutable holder for one piece of on-page text: its content, color, position, scale and
 * rotation angle. Each has a getter and a setter, and no value is checked.
 */
package com.github.galdenex.wblib.subtitle;

/**
 * 页面上的一段文字：内容、颜色、位置、缩放与旋转
 */
public class SubtitleInfo {

    private String text;
    private int color;
    private float x;
    private float y;
    /**
     * Scale starts at 1, which is unscaled. Every other number starts at 0, and text starts as
     * null.
     */
    private float scale = 1f;
    private float angle;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
