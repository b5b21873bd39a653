/*
 * Integer codes for the two edit modes: pen graffiti and adding text.
 */
package com.github.galdenex.wblib.utils;

public class ActionConstants {

    /**
     * 画笔涂鸦
     */
    public static final int EDIT_TYPE_GRAFFITI = 0;

    /**
     * 添加文字
     */
    public static final int EDIT_TYPE_ADD_TEXT = 1;
}
