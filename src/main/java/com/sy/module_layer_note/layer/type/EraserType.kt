package com.sy.module_layer_note.layer.type

/**
 * CLEAR and OVERLAY are the two eraser modes.
 */
enum class EraserType {
    CLEAR,  // 清除
    OVERLAY // 覆盖
}
