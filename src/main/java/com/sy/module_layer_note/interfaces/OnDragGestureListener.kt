/*
 * Callbacks that report pen drawing, layer actions, erasing, and the progress and end of moving,
 * scaling and rotating a layer.
 */
package com.sy.module_layer_note.interfaces

import android.graphics.RectF
import android.view.MotionEvent

import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.type.EraserType

interface OnDragGestureListener {

    /**
     * Like the end-of-transform callbacks, this receives both an old and a current layer, while
     * the in-progress callbacks receive only the current one.
     */
    fun onPenDraw(
        pvsOldLayer: PvsLayer?,
        pvsLayer: PvsLayer?
    )

    fun onClickCloseEditStatus()

    fun onClickEdit(pvsLayer: PvsLayer?)

    fun onClickCopy(pvsLayer: PvsLayer?)

    fun onClickDelete(pvsLayer: PvsLayer?)

    fun onSwitchLayer(pvsLayer: PvsLayer?)

    /**
     * Carries the eraser position, size and type together with the raw MotionEvent.
     */
    fun onEraser(
        moveX: Float,
        moveY: Float,
        eraserSize: Float,
        eraserType: EraserType,
        touchEvent: MotionEvent
    )

    /**
     * 平移完成
     */
    fun onTranslationEnd(pvsOldLayer: PvsLayer?, pvsLayer: PvsLayer?, realRect: RectF)

    /**
     * 平移中
     */
    fun onTranslation(pvsLayer: PvsLayer?, realRect: RectF)

    /**
     * 缩放、旋转完成
     */
    fun onScaleAndRotateEnd(
        pvsOldLayer: PvsLayer?,
        pvsLayer: PvsLayer?,
        realRect: RectF,
        mScale: Float,
        rotateAngle: Float
    )

    /**
     * 缩放、旋转中
     */
    fun onScaleAndRotate(
        pvsLayer: PvsLayer?,
        realRect: RectF,
        mScale: Float,
        rotateAngle: Float
    )
}
