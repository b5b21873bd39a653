/*
 * Touch phases as singleton states: idle, down, move, up.
 */
package com.sy.module_layer_note.compose.common

sealed interface MotionEvent {
    data object Idle : MotionEvent
    data object Down : MotionEvent
    data object Move : MotionEvent
    data object Up : MotionEvent
}
