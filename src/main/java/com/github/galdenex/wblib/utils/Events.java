/*
 * String keys for whiteboard undo/redo and text-edit events.
 */
package com.github.galdenex.wblib.utils;

/**
 * 事件枚举值
 */
public class Events {

    public static final String WHITE_BOARD_UNDO_REDO = "undo_redo";

    public static final String WHITE_BOARD_TEXT_EDIT = "text_edit";
}
