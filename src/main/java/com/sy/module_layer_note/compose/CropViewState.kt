package com.sy.module_layer_note.compose

import android.graphics.RectF
import androidx.compose.ui.graphics.Path
import com.sy.module_layer_note.func_extension.scale

/**
 * cropRectF defaults from showRect, so passing only showRect gives a matching crop; RectF fields
 * are mutable, so copy() shares them.
 */
data class CropViewState(
    val cropType: CropType = CropType.RECTANGLE,
    val showRect: RectF = RectF(),
    val cropRectF: RectF = RectF(showRect).scale(0.5f),
    val leftTopRectF: RectF = RectF(),
    val rightTopRectF: RectF = RectF(),
    val leftBottomRectF: RectF = RectF(),
    val rightBottomRectF: RectF = RectF(),
    val path: Path = Path()
)
