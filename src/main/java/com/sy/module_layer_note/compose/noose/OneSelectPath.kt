package com.sy.module_layer_note.compose.noose

import android.graphics.RectF
import com.sy.module_layer_note.layer.PvsLayer

/**
 * 当前选中的path
 * @param layer 路径所在图层
 * @param pathIndexInLayer 路径在图层中的位置
 * @param pathRectF 路径的外层矩形框
 */
data class OneSelectPath(
    val layer: PvsLayer,
    val pathIndexInLayer: Int,
    val pathRectF: RectF,
)
