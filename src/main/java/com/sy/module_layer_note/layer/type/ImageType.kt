package com.sy.module_layer_note.layer.type

/**
 * 图片类型，普通与贴图
 */
enum class ImageType {
    DEFAULT, //默认
    STICKER// 贴图
}
