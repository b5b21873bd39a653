/*
 * Enumerates nine shape tools, each with a Chinese display name and an icon resource for picking
 * it in the UI.
 */
package com.sy.module_layer_note.layer.type

import androidx.annotation.DrawableRes
import com.sy.module_layer_note.R

/**
 * Reordering entries changes their ordinals and the order values() returns.
 */
enum class ShapeType(val shapeName: String, @DrawableRes val iconRes: Int) {
    LINE("直线", R.mipmap.module_note_icon_zx_sel),
    DASH_LINE("虚线", R.mipmap.module_note_icon_xx_sel),
    CIRCLE("圆形", R.mipmap.module_note_icon_yx_sel),
    OVAL("椭圆", R.mipmap.module_note_icon_ty_sel),
    RECTANGLE("矩形", R.mipmap.module_note_icon_jx_sel),
    HEXAGON("六边形", R.mipmap.module_note_icon_lbx_sel),
    TRIANGLE("三角形", R.mipmap.module_note_icon_sjx_sel),
    STAR("五角星", R.mipmap.module_note_icon_wjx_sel),
    CIRCLE_RING("圆环", R.mipmap.module_note_icon_yh_sel),
}
