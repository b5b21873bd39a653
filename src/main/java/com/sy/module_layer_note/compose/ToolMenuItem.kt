/*
 * The note editor's toolbar entries. Each entry pairs a Chinese display label with a drawable or
 * mipmap icon resource, and callers read the two values through menuName and iconRes.
 */
package com.sy.module_layer_note.compose

import com.sy.module_layer_note.R

enum class ToolMenuItem(val menuName: String, val iconRes: Int) {
    ADD_PAGE("添加页面", R.drawable.module_note_aa_icon_add_page),
    UN_DO("撤销", R.mipmap.module_note_aa_icon_chehui),
    RE_DO("恢复", R.mipmap.module_note_aa_icon_huifu),
    PEN_STEEL("钢笔", R.mipmap.module_note_aa_icon_gangbi),
    PEN_DRAW("画笔", R.drawable.module_note_aa_icon_huabi),
    PEN_MARK("荧光笔", R.mipmap.module_note_aa_icon_yingguangbi),
    PEN_ERASER("橡皮", R.mipmap.module_note_aa_icon_xiangpi),
    NOOSE("套索", R.mipmap.module_note_icon_zyts_sel),
    PICTURE("图片", R.mipmap.module_note_aa_icon_tianjiatupian),
    TEXT("文本", R.mipmap.module_note_aa_icon_wenben),
    SHAPE("图形", R.mipmap.module_note_icon_tx_sel),
    STICKER("贴纸", R.mipmap.module_note_aa_icon_sticker_pre)
}
