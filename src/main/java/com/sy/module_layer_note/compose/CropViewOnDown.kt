/*
 * Handles pointer-down to start a gesture. It sets the start, previous and current positions to
 * the touch point and marks the motion Down for CropViewCanvasDraw.
 */
package com.sy.module_layer_note.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.sy.module_layer_note.compose.common.MotionEvent

/**
 * 按下
 */
class CropViewOnDown(
    private val motionEvent: MutableState<MotionEvent>,
    private val startPositionDelegate: MutableState<Offset>,
    private val previousPositionDelegate: MutableState<Offset>,
    private val currentPositionDelegate: MutableState<Offset>
) : (PointerInputChange) -> Unit {
    override fun invoke(it: PointerInputChange) {
        startPositionDelegate.value = it.position
        // Making previous equal to current means the first move's step is measured from this touch
        // point, not from the last gesture.
        previousPositionDelegate.value = it.position
        currentPositionDelegate.value = it.position
        motionEvent.value = MotionEvent.Down
        // Consuming the change marks it as handled for other pointer handlers.
        it.consume()
    }
}
