package com.sy.module_layer_note.compose.noose

import android.graphics.RectF
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import com.sy.module_layer_note.widget.PvsEditView

/**
 * 套索区域
 */
data class NooseViewState(
    val pvsEditView: PvsEditView,
    val path: Path = Path(),
    val leftTopRectF: RectF = RectF(),
    val rightTopRectF: RectF = RectF(),
    val leftBottomRectF: RectF = RectF(),
    val rightBottomRectF: RectF = RectF(),
    val rotationRectF: RectF = RectF(),
    val dashPathEffect: PathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(5.dp.value, 10.dp.value),
        phase = 0F
    ),
    var nooseEvent: NooseEvent = NooseEvent.Idle,
    var showRoateButton: Boolean = false,
    var showScaleButton: Boolean = false,
)
