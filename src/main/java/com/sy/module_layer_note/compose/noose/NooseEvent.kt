/*
 * States of a lasso gesture: idle, out of range, moving, rotating or scaling, where scaling
 * records which of four corners was touched.
 */
package com.sy.module_layer_note.compose.noose

sealed interface NooseEvent {

    /**
     * 空闲
     */
    data object Idle : NooseEvent

    /**
     * 超出可选择范围
     */
    data object OutSize : NooseEvent

    /**
     * 移动
     */
    data object DragMove : NooseEvent

    /**
     * 旋转
     */
    data object DragRotation : NooseEvent

    /**
     * 缩放
     */
    data class DragScale(
        val touchLeftTop: Boolean,
        val touchLeftBottom: Boolean,
        val touchRightTop: Boolean,
        val touchRightBottom: Boolean
    ) : NooseEvent
}
