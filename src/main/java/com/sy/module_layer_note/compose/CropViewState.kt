/*
 * Bundles the state of a crop overlay: the crop shape, the shown bounds, the crop rectangle, four
 * corner rectangles and a Compose path.
 */
package com.sy.module_layer_note.compose

import android.graphics.RectF
import androidx.compose.ui.graphics.Path
// 别名：android-all 的 RectF 有隐藏成员 scale(float)（绕原点缩放、返回 Unit），会盖过扩展函数
import com.sy.module_layer_note.func_extension.scale as scaleAtCenter

/**
 * The default cropRectF hands the extension a copy of showRect scaled by 0.5, so showRect itself
 * is never passed to it.
 */
data class CropViewState(
    val cropType: CropType = CropType.RECTANGLE,
    val showRect: RectF = RectF(),
    val cropRectF: RectF = RectF(showRect).scaleAtCenter(0.5f),
    val leftTopRectF: RectF = RectF(),
    val rightTopRectF: RectF = RectF(),
    val leftBottomRectF: RectF = RectF(),
    val rightBottomRectF: RectF = RectF(),
    val path: Path = Path()
)
