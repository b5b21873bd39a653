/*
 * Handles pointer-move by moving the current position into previous, storing the new position as
 * current and marking the motion as Move.
 */
package com.sy.module_layer_note.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.sy.module_layer_note.compose.common.MotionEvent

/**
 * 移动
 */
class CropViewOnMove(
    private val motionEvent: MutableState<MotionEvent>,
    private val currentPositionDelegate: MutableState<Offset>,
    private val previousPositionDelegate: MutableState<Offset>
) : (PointerInputChange) -> Unit {
    override fun invoke(it: PointerInputChange) {
        // The copy must come before the overwrite to keep previous one event behind. For example,
        // current (10,10) then a move to (15,12) gives a step of (5,2).
        previousPositionDelegate.value = currentPositionDelegate.value
        currentPositionDelegate.value = it.position
        motionEvent.value = MotionEvent.Move
        it.consume()
    }
}
