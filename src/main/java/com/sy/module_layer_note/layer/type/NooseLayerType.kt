/*
 * Lists six note layer kinds, three of them pen variants, each pairing a Chinese display name with
 * an icon resource for the UI.
 */
package com.sy.module_layer_note.layer.type

import androidx.annotation.DrawableRes
import com.sy.module_layer_note.R

/**
 * 笔记图层类型枚举
 */
enum class NooseLayerType(
    val typeName: String, //图层名称
    @DrawableRes val iconRes: Int,  //图标
) {
    IMAGE("图片", R.drawable.module_note_aa_icon_tp_sel),
    TEXT("文本框", R.mipmap.module_note_aa_icon_wenben),
    PEN_DRAW("画笔", R.drawable.module_note_aa_icon_huabi),
    PEN_STEEL("钢笔", R.mipmap.module_note_aa_icon_gangbi),
    PEN_MARK("荧光笔", R.mipmap.module_note_aa_icon_yingguangbi),
    SHAPE("图形", R.mipmap.module_note_icon_tx_sel);
}
