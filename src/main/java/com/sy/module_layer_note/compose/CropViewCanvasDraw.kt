/*
 * Draws one frame of the crop view from state shared with the pointer handlers. The down, move and
 * up handlers write the motion event and the start, current and previous positions. Each pass
 * first hands that state to handleTouchEvent, then paints the image over the whole canvas, then
 * overlays the crop outline for the current crop type.
 */
package com.sy.module_layer_note.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import com.sy.module_layer_note.compose.common.MotionEvent
import kotlin.math.roundToInt

/**
 * 画布绘制
 */
class CropViewCanvasDraw(
    private val motionEvent: MutableState<MotionEvent>,
    private val cropType: State<CropType>,
    private val cropViewState: CropViewState,
    private val cropRectTouchEvent: MutableState<CropRectTouchEvent>,
    private val minLength: Float,
    private val image: ImageBitmap,
    private val dashPathEffect: PathEffect,
    private val path: Path,
    private val startPositionDelegate: MutableState<Offset>,
    private val currentPositionDelegate: MutableState<Offset>,
    private val previousPositionDelegate: MutableState<Offset>
) : (DrawScope) -> Unit {
    /**
     * The image is stretched to the rounded canvas size (a 1079.6 × 800.4 canvas gives 1080 ×
     * 800), whatever its own aspect ratio. Touch handling runs before any painting so the outline
     * reflects the latest event.
     */
    override fun invoke(canvas: DrawScope) {
        // 处理触摸事件逻辑
        handleTouchEvent(
            motionEvent = motionEvent,
            cropType = cropType,
            cropViewState = cropViewState,
            startPosition = startPositionDelegate.value,
            currentPosition = currentPositionDelegate.value,
            cropRectTouchEvent = cropRectTouchEvent,
            previousPosition = previousPositionDelegate.value,
            minLength = minLength
        )
        // 绘制图片到画布
        canvas.drawImage(
            image,
            dstSize = IntSize(
                canvas.size.width.roundToInt(),
                canvas.size.height.roundToInt()
            )
        )
        // If the crop type matches neither AUTO nor RECTANGLE, only the image is drawn.
        if (cropType.value == CropType.AUTO) {
            // 绘制裁剪后的路径和点
            drawCropPath(canvas, cropViewState, dashPathEffect)
        } else if (cropType.value == CropType.RECTANGLE) {
            // Rectangle mode also receives minLength and the reused path object.
            drawCropRect(canvas, cropViewState, dashPathEffect, minLength, path)
        }
    }

}
