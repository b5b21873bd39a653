/*
 * Shows an editing frame over one selected note layer and turns single-finger touches into edits
 * of that layer. setEditTypeAndShow binds a layer, keeps a copy of it as the "before" state and
 * places four corner icon rects around reviseRect. After that, down, move and up events take one
 * of three paths: pen layers record a stroke through the current pen, shape layers record a
 * two-point line, and other layers are dragged, rotated and scaled by the bottom-right handle, or
 * react to icon taps. Each gesture updates the layer's layerInfo and matrix in place, then reports
 * to onDragGestureListener, and dismiss unbinds the layer.
 */
package com.sy.module_layer_note.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixlevel.paint.PenManager
import com.ixlevel.paint.core.BasePen
import com.ixlevel.paint.core.BasePenExtend
import com.blankj.utilcode.util.ColorUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.sy.module_layer_note.R
import com.sy.module_layer_note.db.dbsheet.Path
import com.sy.module_layer_note.entity.ShapeData
import com.sy.module_layer_note.func_extension.checkTouchIsClick
import com.sy.module_layer_note.func_extension.dp
import com.sy.module_layer_note.func_extension.rotateRect
// RectF 自带的 scale(float) 以原点缩放，编译时可见时会盖过这个以中心缩放的扩展
import com.sy.module_layer_note.func_extension.scale as scaleAtCenter
import com.sy.module_layer_note.interfaces.OnDragGestureListener
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.ext.isPenLayer
import com.sy.module_layer_note.layer.ext.isShapeLayer
import com.sy.module_layer_note.layer.ext.isTouch
import com.sy.module_layer_note.layer.ext.touchFirstLayer
import com.sy.module_layer_note.layer.type.EraserType
// View 自带的 LayerType 注解在这个 View 里会盖过图层类型的常量类
import com.sy.module_layer_note.layer.type.LayerType as NoteLayerType
import com.sy.module_layer_note.layer.type.PenType

/**
 * 编辑相关UI-编辑矩形（含编辑框）
 *
 */
class DragRectView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : View(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Receives notifyCanvas after every visible change, and its pvsTimeLine.layerList is
     * hit-tested when a tap lands outside the icons and the current layer.
     */
    var pvsEditView: PvsEditView? = null
    /**
     * Gets ongoing translation, rotation and scale updates, plus end-of-gesture calls that carry
     * both pvsOldLayer and the edited layer.
     */
    var onDragGestureListener: OnDragGestureListener? = null

    /**
     * Cached pen that touch events are forwarded to; getPen reuses it while the requested id
     * matches.
     */
    private var pen: BasePen? = null

    /**
     * Returns the cached pen when its id equals penId; otherwise it builds a new pen from the
     * color and size saved under that pen type's keys. For example, id 13 with nothing saved gives
     * "#F6E503", size 8f and alpha 100, and any id other than 100, 3 or 13 uses the PEN_DEFAULT
     * keys.
     */
    fun getPen(penId: Int): BasePen {
        pen?.let { currentPen ->
            if (penId == currentPen.getId()) {
                return currentPen
            }
        }
        val colorStr: String
        val widthFloat: Float
        val alpha: Int
        when (penId) {
            100 -> {
                colorStr = MmkvUtils.get(PenType.PEN_ERASER.toString() + "Color", "#000000")
                widthFloat = MmkvUtils.get(PenType.PEN_ERASER.toString() + "Size", 2f)
                alpha = 255
            }
            3 -> {
                colorStr = MmkvUtils.get(PenType.PEN_STEEL.toString() + "Color", "#000000")
                widthFloat = MmkvUtils.get(PenType.PEN_STEEL.toString() + "Size", 8f)
                alpha = 255
            }
            13 -> {
                colorStr = MmkvUtils.get(PenType.PEN_HIGHLIGHTER.toString() + "Color", "#F6E503")
                widthFloat = MmkvUtils.get(PenType.PEN_HIGHLIGHTER.toString() + "Size", 8f)
                alpha = 100
            }
            else -> {
                colorStr = MmkvUtils.get(PenType.PEN_DEFAULT.toString() + "Color", "#000000")
                widthFloat = MmkvUtils.get(PenType.PEN_DEFAULT.toString() + "Size", 2f)
                alpha = 255
            }
        }
        pen = PenManager.getPenById(context, penId,
            ColorUtils.string2Int(colorStr),
            widthFloat.toInt(), 0, alpha).apply {
            // 存的是原始粗细，画笔上用换算后的，与 updatePen 一致
            size = widthFloat.dp
            freshPen()
        }
        // The pen was assigned just above, so it is non-null here.
        return pen!!
    }

    /**
     * 更新当前笔迹样式
     */
    fun updatePen(penColor: Int, penSize: Float, penAlpha: Int, penTypeEnum: PenType) {
        pen?.apply {
            alpha = penAlpha
            color = penColor
            size = penSize.dp
            MmkvUtils.save(penTypeEnum.toString() + "Color", ColorUtils.int2ArgbString(penColor))
            MmkvUtils.save(penTypeEnum.toString() + "Size", penSize)
            freshPen()
        }
    }

    /**
     * These secondary constructors fill the missing arguments with null attrs and 0 styles, and
     * all of them reach the four-argument primary constructor.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context,
        attrs,
        defStyleAttr,
        0)

    /**
     * Decodes the icon bitmaps once. It runs from the last init block, after the bitmap fields'
     * own null initializers.
     */
    private fun initView() {
        setBackgroundColor(Color.TRANSPARENT)
        closeBitmap = BitmapFactory.decodeResource(resources, R.mipmap.lib_image_btn_guanbi)
        editTextBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_edit_01)
        rotateAndScaleBitmap = BitmapFactory.decodeResource(resources,
            R.mipmap.lib_image_btn_kongzhi)
        copyBitmap = BitmapFactory.decodeResource(resources, R.mipmap.lib_image_btn_copy)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Types other than TEXT and IMAGE draw no frame.
        when (type) {
            //文字图层
            NoteLayerType.TEXT -> drawRect(canvas, true, false)

            // IMAGE frames show the copy icon. TEXT frames do not.
            NoteLayerType.IMAGE -> drawRect(canvas, false, true)
        }
    }

    /**
     * The delta moves the handle's center. Scale is the ratio of the handle's new and old
     * distances from the frame center, and the turn is the angle between the old and new
     * center-to-handle vectors. Example: center (100,100), handle (150,150), delta (50,50) gives
     * distances about 70.7 and 141.4, so the scale is 2 and the angle is 0.
     */
    private fun updateRotateAndScale(deltaX: Float, deltaY: Float) {
        //中心点
        val centerX = reviseRect.centerX()
        val centerY = reviseRect.centerY()
        //起始时的点
        val oldX = rotateScaleRect.centerX()
        val oldY = rotateScaleRect.centerY()
        //当前的点
        val newX = oldX + deltaX
        val newY = oldY + deltaY
        //起始向量
        val oriVectorX = oldX - centerX
        val oriVectorY = oldY - centerY
        //当前向量
        val currentVectorX = newX - centerX
        val currentVectorY = newY - centerY
        //缩放值
        val oldDis = Math.sqrt((oriVectorX * oriVectorX + oriVectorY * oriVectorY).toDouble())
            .toFloat()
        val newDis =
            Math.sqrt((currentVectorX * currentVectorX + currentVectorY * currentVectorY).toDouble())
                .toFloat()
        val scaleValue = newDis / oldDis
        val checkWidth = reviseRect.width() * scaleValue
        // Rejects a move that would shrink the frame below a quarter of its width at selection
        // time. Example: initWidth 200 and width 60 at scale 0.8 gives 48/200 = 0.24, so nothing
        // changes. TEXT frames are checked too, even though they are not resized.
        if (checkWidth / initWidth < MIN_SCALE)
            return
        pvsLayer?.run {
            val layerInfo = this.layerInfo
            //文字图层不缩放
            if (type != NoteLayerType.TEXT) {
                reviseRect.scaleAtCenter(scaleValue)
            }
            // Icons are first put back on the unrotated corners of the resized rect, then turned
            // by the full accumulated angle below, so each step starts from unrotated positions.
            val halfWidth: Int = iconWidth / 2
            closeRect.offsetTo(reviseRect.left - halfWidth, reviseRect.top - halfWidth)
            editTextRect.offsetTo(reviseRect.right - halfWidth, reviseRect.top - halfWidth)
            rotateScaleRect.offsetTo(reviseRect.right - halfWidth, reviseRect.bottom - halfWidth)
            copyRect.offsetTo(reviseRect.left - halfWidth, reviseRect.bottom - halfWidth)
            // Dot product of the old and new vectors, which together with both lengths gives the
            // cosine of the turn.
            val dotPow = oriVectorX * currentVectorX + oriVectorY * currentVectorY
            val denominator = newDis * oldDis
            // Cosine of the angle between the old and new handle vectors. Float rounding can push
            // it just past ±1, where acos gives NaN, so it is clamped into range before acos.
            val tempCo = (dotPow / denominator).coerceIn(-1f, 1f)
            if (tempCo > 1 || tempCo < -1) {
                return
            } else {
                //叉乘
                val result = oriVectorX * currentVectorY - currentVectorX * oriVectorY
                // The sign follows the cross product. Positive means clockwise in Android's y-down
                // coordinates, the same direction canvas.rotate uses for positive degrees.
                val rotateDegree =
                    Math.toDegrees(Math.acos(tempCo.toDouble())).toFloat() * (if (result > 0) 1 else -1)
                rotateAngle += rotateDegree
                this@DragRectView.pvsLayer?.layerInfo?.rotation = rotateAngle
                closeRect.rotateRect(reviseRect.centerX(), reviseRect.centerY(), rotateAngle)
                editTextRect.rotateRect(reviseRect.centerX(), reviseRect.centerY(), rotateAngle)
                rotateScaleRect.rotateRect(reviseRect.centerX(), reviseRect.centerY(), rotateAngle)
                copyRect.rotateRect(reviseRect.centerX(), reviseRect.centerY(), rotateAngle)
                layerInfo.showRectF.set(reviseRect)
                layerInfo.transPointF.set(reviseRect.left, reviseRect.top)
                layerInfo.rotation = rotateAngle
                // The matrix receives only this step's rotation and scale about the new center,
                // while layerInfo holds the absolute rect and angle.
                matrix.postRotate(rotateDegree,
                    layerInfo.showRectF.centerX(),
                    layerInfo.showRectF.centerY())
                if (type != NoteLayerType.TEXT) {
                    matrix.postScale(scaleValue,
                        scaleValue,
                        layerInfo.showRectF.centerX(),
                        layerInfo.showRectF.centerY())
                    // Absolute scale against the layer's origin size, used for both axes. Example:
                    // originSize.x 100 and width 250 give 2.5.
                    mScaleX = reviseRect.width() / this.layerInfo.originSize.x
                    layerInfo.scalePointF.set(mScaleX, mScaleX)
                }
            }
        }
        invalidate()
    }

    /**
     * Locked layers are not edited, so the frame is dismissed instead. Otherwise the layer is
     * dimmed, snapshotted and framed.
     */
    fun setEditTypeAndShow(rectType: Int, pvsLayer: PvsLayer) {
        if (pvsLayer.layerInfo.isLocked) {
            dismiss()
            return
        }
        // The layer is shown at half opacity while selected. clearAllStatus, or switching to
        // another layer, sets it back to 1.
        pvsLayer.layerAlpha = 0.5f
        pvsEditView?.notifyCanvas()
        visibility = VISIBLE
        resetTouchStatus()
        this@DragRectView.pvsLayer = pvsLayer
        // Snapshot taken before any change, and passed as the "before" layer in end-of-gesture
        // callbacks.
        this@DragRectView.pvsOldLayer = pvsLayer.copy()
        type = rectType
        rotateAngle = pvsLayer.layerInfo.rotation
        // Minimum-scale checks in updateRotateAndScale compare against this width.
        initWidth = pvsLayer.layerInfo.showRectF.width().toInt()
        // reviseRect must be set before calculateRect, because the icon rects are placed on its
        // corners and then rotated.
        reviseRect.set(pvsLayer.layerInfo.showRectF)
        calculateRect()
        closeRect.rotateRect(reviseRect.centerX(), reviseRect.centerY(), rotateAngle)
        rotateScaleRect.rotateRect(reviseRect.centerX(), reviseRect.centerY(), rotateAngle)
        editTextRect.rotateRect(reviseRect.centerX(), reviseRect.centerY(), rotateAngle)
        copyRect.rotateRect(reviseRect.centerX(), reviseRect.centerY(), rotateAngle)
        invalidate()
    }

    /**
     * reviseRect stays axis-aligned, so the frame is rotated on the canvas. The icon rects already
     * sit at rotated positions and are drawn as they are.
     */
    private fun drawRect(canvas: Canvas, editIconIsShow: Boolean, copyIconIsShow: Boolean) {
        pvsLayer?.let {
            canvas.save()
            canvas.rotate(rotateAngle, reviseRect.centerX(), reviseRect.centerY())
            canvas.drawRect(reviseRect, bolderPaint)
            canvas.restore()
        }
        closeBitmap?.let {
            canvas.drawBitmap(it, null, closeRect, paint)
        }
        if (copyIconIsShow) {
            copyBitmap?.let {
                canvas.drawBitmap(it, null, copyRect, paint)
            }
        }
        rotateAndScaleBitmap?.let {
            canvas.drawBitmap(it, null, rotateScaleRect, paint)
        }
    }

    /**
     * Centers an iconWidth square on each corner: close at top-left, edit at top-right,
     * rotate/scale at bottom-right, copy at bottom-left. Example: halfWidth 21 and reviseRect left
     * 100, top 50 give closeRect (79,29,121,71).
     */
    private fun calculateRect() {
        val halfWidth: Int = iconWidth / 2
        closeRect.left = reviseRect.left - halfWidth
        closeRect.right = reviseRect.left + halfWidth
        closeRect.top = reviseRect.top - halfWidth
        closeRect.bottom = reviseRect.top + halfWidth

        editTextRect.left = reviseRect.right - halfWidth
        editTextRect.right = reviseRect.right + halfWidth
        editTextRect.top = reviseRect.top - halfWidth
        editTextRect.bottom = reviseRect.top + halfWidth

        rotateScaleRect.left = reviseRect.right - halfWidth
        rotateScaleRect.right = reviseRect.right + halfWidth
        rotateScaleRect.top = reviseRect.bottom - halfWidth
        rotateScaleRect.bottom = reviseRect.bottom + halfWidth

        copyRect.left = reviseRect.left - halfWidth
        copyRect.right = reviseRect.left + halfWidth
        copyRect.top = reviseRect.bottom - halfWidth
        copyRect.bottom = reviseRect.bottom + halfWidth
    }

    /**
     * There is no invalidate here, so the new color appears on the next draw.
     */
    fun setBolderColor(bolderColor: Int) {
        this.bolderColor = bolderColor
        bolderPaint.color = bolderColor
    }

    /**
     * Events with more than one pointer are consumed and ignored. Returning true keeps the rest of
     * the gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount > 1) {
            return true
        }
        pvsLayer?.run {
            if (isPenLayer()) {
                // The pen sees each event first, so its point lists already hold this event when
                // handleDown, handleMove or handleUp copies them.
                pen?.onTouchEvent(event)
            }
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handleDown(event)

            }
            MotionEvent.ACTION_MOVE -> {
                handleMove(event)
            }

            MotionEvent.ACTION_UP -> {
                handleUp(event)
            }

            // Only the flags are reset. Any path added at down stays in the layer.
            MotionEvent.ACTION_CANCEL -> {
                resetTouchStatus()
            }

        }
        return true
    }

    /**
     * The distance is measured from the gesture's first down point, not from the last move, to
     * decide whether this was a tap.
     */
    private fun handleUp(event: MotionEvent) {
        //相对按下点的总位移，用于判断点击
        val distanceX: Float = event.x - originClickDownX
        val distanceY: Float = event.y - originClickDownY
        when {
            //画笔图层情况
            pvsLayer?.isPenLayer() == true -> {
                /**
                 *  同步画笔最终的点到当前路径
                 */
                pen?.run {
                    // Copies the pen's final points, including the up event it has just processed.
                    if (this is BasePenExtend) {
                        drawPath.controllerPoint.clear()
                        drawPath.controllerPoint.addAll(mHWPointList)
                    } else {
                        drawPath.pointFList.clear()
                        drawPath.pointFList.addAll(defaultPointList)
                    }
                    // Because eraserType is fixed to CLEAR, id 100 strokes skip onPenDraw and go
                    // to onEraser below, and every other id goes to onPenDraw.
                    if (getId() != 100
                        || (getId() == 100 && eraserType == EraserType.OVERLAY)
                    ) {
                        onDragGestureListener?.onPenDraw(pvsOldLayer, pvsLayer)
                    }
                    if (getId() == 100 && eraserType == EraserType.CLEAR) {
                        onDragGestureListener?.onEraser(event.x, event.y, size, eraserType, event)
                    }
                }
            }
            //图形图层情况
            pvsLayer?.isShapeLayer() == true -> {
                // A tap with no move leaves one point, so that path is taken back out of the shape
                // layer instead of being reported.
                if (drawPath.pointFList.size < 2) {
                    pvsLayer?.layerInfo?.shapeLayerInfo?.pathList?.remove(drawPath)
                } else {
                    onDragGestureListener?.onPenDraw(pvsOldLayer, pvsLayer)
                }
            }
            //非画笔图层情况
            else -> {
                doTouchUp(distanceX, distanceY, event)
            }
        }
        pvsEditView?.notifyCanvas()
        resetTouchStatus()
    }

    /**
     * Order matters: drag is checked before scale, and both before a tap. A down point inside the
     * layer that also hits the handle therefore drags, and a drag with no movement still ends as a
     * translation.
     */
    private fun doTouchUp(distanceX: Float, distanceY: Float, event: MotionEvent) {
        when {
            isTouchDrag -> {
                onDragGestureListener?.onTranslationEnd(pvsOldLayer, pvsLayer, RectF(reviseRect))
            }
            isTouchScale -> {
                onDragGestureListener?.onScaleAndRotateEnd(pvsOldLayer,
                    pvsLayer,
                    RectF(reviseRect),
                    mScaleX,
                    rotateAngle)
            }
            (this@DragRectView).checkTouchIsClick(distanceX, distanceY) -> {
                when {
                    isTouchDelete -> {
                        onDragGestureListener?.onClickDelete(pvsLayer)
                        dismiss()
                    }
                    isTouchEditText -> {
                        onDragGestureListener?.onClickEdit(pvsLayer)
                    }
                    isTouchCopy -> {
                        onDragGestureListener?.onClickCopy(pvsLayer)
                    }
                    // A tap on empty frame area hit-tests the layer list. A layer found there
                    // replaces the current one, which is restored to full opacity. Otherwise
                    // editing closes.
                    !isTouchScale -> {
                        pvsEditView?.run {
                            val touchLayer = pvsTimeLine.layerList.touchFirstLayer(event.x, event.y)
                            if (touchLayer != null) {
                                pvsLayer?.layerAlpha = 1f
                                setEditTypeAndShow(touchLayer.layerInfo.layerType, touchLayer)
                                onDragGestureListener?.onSwitchLayer(touchLayer)
                            } else {
                                pvsLayer?.layerAlpha = 1f
                                onDragGestureListener?.onClickCloseEditStatus()
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * downX and downY are moved forward after each drag or scale step, so the distance is the
     * change since the previous move.
     */
    private fun handleMove(event: MotionEvent) {
        val currentX = event.x
        val currentY = event.y
        val distanceX: Float = currentX - downX
        val distanceY: Float = currentY - downY
        when {
            //画笔图层情况
            pvsLayer?.isPenLayer() == true -> {
                pen?.let { currentPen ->
                    if (currentPen is BasePenExtend) {
                        drawPath.controllerPoint.clear()
                        drawPath.controllerPoint.addAll(currentPen.mHWPointList)
                    } else {
                        drawPath.pointFList.clear()
                        drawPath.pointFList.addAll(currentPen.defaultPointList)
                    }
                    if (currentPen.getId() == 100 && eraserType == EraserType.CLEAR) {
                        onDragGestureListener?.onEraser(currentX,
                            currentY,
                            currentPen.size,
                            eraserType, event)
                    }
                }
            }
            //图形图层情况
            pvsLayer?.isShapeLayer() == true -> {
                // Keeps the shape as two points: the down point and the finger's current point.
                if (drawPath.pointFList.size >= 2) {
                    drawPath.pointFList[1] = PointF(event.x, event.y)
                } else {
                    // Inserting at index 1 needs exactly one existing point, which handleDown
                    // always adds.
                    drawPath.pointFList.add(1, PointF(event.x, event.y))
                }
            }
            //非画笔图层情况
            else -> {
                doTouchMove(distanceX, distanceY, currentX, currentY)
            }
        }
        pvsEditView?.notifyCanvas()
    }

    /**
     * Every rect, the layer's showRectF, transPointF and matrix all move by the same delta.
     * Example: down at (10,10) and a move to (15,12) offsets everything by (5,2), and the next
     * delta is measured from (15,12).
     */
    private fun doTouchMove(distanceX: Float, distanceY: Float, currentX: Float, currentY: Float) {
        when {
            isTouchDrag -> {
                reviseRect.offset(distanceX, distanceY)
                closeRect.offset(distanceX, distanceY)
                editTextRect.offset(distanceX, distanceY)
                rotateScaleRect.offset(distanceX, distanceY)
                copyRect.offset(distanceX, distanceY)
                pvsLayer?.layerInfo?.showRectF?.set(reviseRect)
                pvsLayer?.layerInfo?.transPointF?.offset(distanceX, distanceY)
                pvsLayer?.matrix?.postTranslate(distanceX, distanceY)
                downX = currentX
                downY = currentY
                invalidate()
                // A new RectF copy is sent, so listeners cannot change reviseRect.
                onDragGestureListener?.onTranslation(pvsLayer, RectF(reviseRect))
            }
            isTouchScale -> {
                // The down point advances even when the minimum-scale guard rejected the step, so
                // rejected motion is dropped, not stored up.
                updateRotateAndScale(distanceX, distanceY)
                downX = currentX
                downY = currentY
                onDragGestureListener?.onScaleAndRotate(pvsLayer,
                    RectF(reviseRect),
                    mScaleX,
                    rotateAngle)
            }
        }
    }

    /**
     * Records both the running and the original down point. It then starts a stroke, starts a
     * shape, or hit-tests the frame.
     */
    private fun handleDown(event: MotionEvent) {
        downX = event.x
        downY = event.y
        originClickDownX = event.x
        originClickDownY = event.y
        when {
            pvsLayer?.isPenLayer() == true -> {
                pen?.let { currentPen ->
                    pvsLayer?.layerInfo?.pathLayerInfo?.let {
                        // The new path takes its style from the pen. It joins the layer's pathList
                        // only when it is not an id 100 stroke in CLEAR mode.
                        drawPath = Path().apply {
                            pathColor = ColorUtils.int2RgbString(currentPen.color)
                            pathSize = currentPen.size
                            pathAlpha = currentPen.alpha
                        }
                        //清除型橡皮擦的路径不加入图层
                        if (currentPen.getId() != 100
                            || (currentPen.getId() == 100 && eraserType == EraserType.OVERLAY)
                        ) {
                            it.pathList.add(drawPath)
                        }
                    }
                    //触点数据保存
                    if (pen is BasePenExtend) {
                        drawPath.controllerPoint.clear()
                        drawPath.controllerPoint.addAll((pen as BasePenExtend).mHWPointList)
                    } else {
                        drawPath.pointFList.clear()
                        drawPath.pointFList.addAll(currentPen.defaultPointList)
                    }
                    pvsEditView?.notifyCanvas()
                }
            }
            pvsLayer?.isShapeLayer() == true -> {
                // Color and size come from the last setShapeConfig call, read once when the shape
                // starts.
                drawPath = Path().apply {
                    pointFList.add(PointF(event.x, event.y))
                    pathColor = shapeData.pathColor
                    pathSize = shapeData.pathSize
                }
                // Safe to use !! here, because the branch above matched only when pvsLayer is
                // non-null.
                pvsLayer!!.layerInfo.shapeLayerInfo.pathList.add(drawPath)
            }
            else -> {
                checkDownEvent()
            }
        }
    }

    /**
     * Fixed for the whole gesture and used for tap detection.
     */
    private var originClickDownX: Float = 0f
    private var originClickDownY: Float = 0f
    /**
     * Last processed point, moved on each drag or scale step.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * -1 means no frame, so onDraw draws nothing.
     */
    private var type: Int = -1
    private var pvsLayer: PvsLayer? = null
    private var pvsOldLayer: PvsLayer? = null
    private var closeBitmap: Bitmap? = null
    private var editTextBitmap: Bitmap? = null
    private var copyBitmap: Bitmap? = null
    private var rotateAndScaleBitmap: Bitmap? = null
    /**
     * The icon rects hold rotated positions, while reviseRect holds the unrotated frame.
     */
    private var closeRect: RectF = RectF()
    private var rotateScaleRect: RectF = RectF()
    private var editTextRect: RectF = RectF()
    private var copyRect: RectF = RectF()
    private var reviseRect: RectF = RectF()
    private var bolderColor: Int = Color.parseColor("#ffffff")
    private val bolderWidth = 2.dp
    private var iconWidth: Int = 14.dp.toInt()
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bolderPaint: Paint
    /**
     * Accumulated rotation in degrees, seeded from the layer when it is selected.
     */
    private var rotateAngle: Float = 0f
    private var mScaleY = 1f
    private var mScaleX = 1f
    private var isTouchDelete: Boolean = false
    private var isTouchDrag: Boolean = false
    private var isTouchScale: Boolean = false
    private var isTouchEditText: Boolean = false
    private var isTouchCopy: Boolean = false
    /**
     * Frame width when the layer was selected, and the base for MIN_SCALE.
     */
    private var initWidth: Int = 0

    /**
     * Several flags can be true at once. doTouchMove and doTouchUp decide between them by their
     * branch order.
     */
    private fun checkDownEvent() {
        isTouchDrag = pvsLayer?.isTouch(downX, downY) ?: false
        isTouchDelete = closeRect.contains(downX, downY)
        // The edit icon is tested only for TEXT layers and the copy icon only for IMAGE layers,
        // which matches the icons drawn for each type.
        if (pvsLayer?.layerInfo?.layerType == NoteLayerType.TEXT) {
            isTouchEditText = editTextRect.contains(downX, downY)
        } else if (pvsLayer?.layerInfo?.layerType == NoteLayerType.IMAGE) {
            isTouchCopy = copyRect.contains(downX, downY)
        }
        isTouchScale = rotateScaleRect.contains(downX, downY)
    }

    /**
     * Called on selection, at the end of a gesture and on cancel, so flags never carry over to the
     * next gesture.
     */
    private fun resetTouchStatus() {
        isTouchDrag = false
        isTouchDelete = false
        isTouchScale = false
        isTouchEditText = false
        isTouchCopy = false
        invalidate()
    }

    /**
     * The stroke or shape in progress. The same object sits in the layer's path list, so updating
     * its points changes the layer directly.
     */
    private var drawPath = Path()
    private var shapeData = ShapeData()

    /**
     * Runs after bolderColor and bolderWidth are initialized, because they are declared above this
     * block.
     */
    init {
        bolderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bolderPaint.strokeWidth = bolderWidth
        bolderPaint.color = bolderColor
        bolderPaint.style = Paint.Style.STROKE
    }

    /**
     * The layer's opacity is restored before the reference to it is dropped.
     */
    private fun clearAllStatus() {
        resetTouchStatus()
        pvsLayer?.layerAlpha = 1f
        pvsLayer = null
        pvsOldLayer = null
        reviseRect.setEmpty()
        type = -1
        pvsEditView?.notifyCanvas()
        invalidate()
    }

    fun dismiss() {
        clearAllStatus()
        // INVISIBLE keeps the view's layout space, unlike GONE.
        visibility = INVISIBLE
    }

    /**
     * 设置当前绘制样式
     */
    fun setShapeConfig(shapeData: ShapeData) {
        // Affects only shapes started after this call.
        this.shapeData = shapeData
    }

    /**
     * Always CLEAR, so id 100 paths are never added to a layer, and erasing is reported through
     * onEraser on move and on up.
     */
    private val eraserType = EraserType.CLEAR

    private val MIN_SCALE = 0.25f

    /**
     * This must stay after the bitmap field declarations. Their null initializers run in
     * declaration order and would otherwise overwrite the decoded icons.
     */
    init {
        initView()
    }

}
