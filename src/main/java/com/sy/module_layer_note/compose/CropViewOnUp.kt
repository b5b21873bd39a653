/*
 * Handles pointer-up by recording the lift point as the latest position and marking the motion Up
 * so the drawing pass can finish the gesture.
 */
package com.sy.module_layer_note.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.sy.module_layer_note.compose.common.MotionEvent

/**
 * 抬起
 */
class CropViewOnUp(
    private val motionEvent: MutableState<MotionEvent>,
    private val currentPositionDelegate: MutableState<Offset>,
    private val previousPositionDelegate: MutableState<Offset>
) : (PointerInputChange) -> Unit {
    override fun invoke(it: PointerInputChange) {
        // The final step from previous to the lift point is kept, while start stays at the down
        // position.
        previousPositionDelegate.value = currentPositionDelegate.value
        currentPositionDelegate.value = it.position
        motionEvent.value = MotionEvent.Up
        it.consume()
    }
}
