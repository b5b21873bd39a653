/*
 * Gives A0 to A4 portrait width and height in millimetres; SIZE_AUTO carries zeros.
 */
package com.sy.module_layer_note.layer.type

enum class PaperSize(
    var paperWidth: Float,
    var paperHeight: Float,
) {
    SIZE_A4(210f, 297f),
    SIZE_A3(297f, 420f),
    SIZE_A2(420f, 594f),
    SIZE_A1(594f, 841f),
    SIZE_A0(841f, 1189f),
    SIZE_AUTO(0f, 0f)
}
