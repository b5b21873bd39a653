package com.sy.module_layer_note.layer.type

/**
 * PEN_ERASER is grouped with the pens, so it is handled as a pen type.
 */
enum class PenType {
    PEN_DEFAULT,    //普通笔
    PEN_STEEL,      //钢笔
    PEN_HIGHLIGHTER,//荧光笔
    PEN_ERASER,     //橡皮檫
}
