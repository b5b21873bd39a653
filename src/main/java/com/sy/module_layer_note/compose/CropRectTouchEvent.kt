/*
 * Sealed set of touch states for a crop rectangle, so a `when` over Idle, DragMove, DragScale and
 * OutSize can be exhaustive.
 */
package com.sy.module_layer_note.compose

sealed interface CropRectTouchEvent {
    data object Idle : CropRectTouchEvent

    data object DragMove : CropRectTouchEvent

    /**
     * Each flag marks one corner under the touch.
     */
    data class DragScale(
        val touchLeftTop: Boolean,
        val touchLeftBottom: Boolean,
        val touchRightTop: Boolean,
        val touchRightBottom: Boolean,
    ) : CropRectTouchEvent

    data object OutSize : CropRectTouchEvent
}
