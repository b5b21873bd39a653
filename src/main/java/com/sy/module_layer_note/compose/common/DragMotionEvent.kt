/*
 * Tracks only the first finger of each gesture: its press calls onDragStart, its position changes
 * call onDrag and its release calls onDragEnd. Any later fingers are ignored.
 */
package com.sy.module_layer_note.compose.common

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged

/**
 * 单指的按下、移动、抬起（套索、裁剪视图用）
 */
fun Modifier.dragMotionEvent(
    onDragStart: (PointerInputChange) -> Unit,
    onDrag: (PointerInputChange) -> Unit,
    onDragEnd: (PointerInputChange) -> Unit
): Modifier = pointerInput(Unit) {
    awaitEachGesture {
        val down = awaitFirstDown()
        onDragStart(down)
        while (true) {
            // If the tracked pointer is absent from an event, the loop ends without calling
            // onDragEnd, so a start is not always paired with an end.
            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) {
                onDragEnd(change)
                break
            }
            if (change.positionChanged()) onDrag(change)
        }
    }
}
