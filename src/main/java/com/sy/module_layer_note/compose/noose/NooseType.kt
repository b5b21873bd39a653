package com.sy.module_layer_note.compose.noose

/**
 * 套索工具类型
 *
 */
enum class NooseType {

    /**
     * 智能套索
     */
    AUTO,

    /**
     * 矩形套索
     */
    RECTANGLE
}
