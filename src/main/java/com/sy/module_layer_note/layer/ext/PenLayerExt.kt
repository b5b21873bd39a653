/*
 * Creates pen layers, maps PenType to pen objects, and renders or hit-tests the strokes held in
 * pathLayerInfo.pathList. createEmptyPenLayer copies the paper layer's geometry so that strokes
 * line up with the paper. draw builds a fresh pen for every stored stroke and paints it onto a
 * canvas shifted by the paper's shown position. findIntersectsPath rebuilds each stroke in the
 * layer's shared tempPath and reports which strokes touch an eraser rectangle.
 */
package com.sy.module_layer_note.layer.ext

import android.graphics.Canvas
import android.graphics.RectF
import com.ixlevel.paint.PenErase
import com.ixlevel.paint.PenMark
import com.ixlevel.paint.PenSteel
import com.ixlevel.paint.boardpen.PenCurve
import com.ixlevel.paint.core.BasePen
import com.ixlevel.paint.core.BasePenExtend
import com.blankj.utilcode.util.ColorUtils
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.PenLayerInfo
import com.sy.module_layer_note.func_extension.intersects
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.PvsPenLayer
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.layer.type.PenType

/**
 * @Description  PenLayer的一些拓展内容
 */

/**
 * 當前Layer是否是畫筆圖層
 */
fun PvsLayer.isPenLayer(): Boolean {
    return this.layerInfo.layerType == LayerType.PEN
}

/**
 * 通过layerInfo创建一个画笔图层
 * 再此之前，pathList已经填充完毕
 */
fun LayerInfo.createPenLayerByPathInfo(): PvsPenLayer {
    // Only pen layer info is accepted; any other type throws IllegalArgumentException.
    require(layerType == LayerType.PEN) {
        "请使用画笔图层信息来创建PvsPenLayer"
    }

    val newPenLayer = PvsPenLayer()

    // This locks the receiver LayerInfo, which the new layer then holds by reference.
    isLocked = true
    newPenLayer.layerInfo = this

    return newPenLayer
}

/**
 * 创建一个空的Layer，作为笔迹层展示，需要笔头（绘制笔迹）和layerInfo（保存唯一id）
 *
 */
fun PenType.createEmptyPenLayer(paperLayerInfo: LayerInfo): PvsPenLayer {
    val penLayer = PvsPenLayer()

    val penLayerInfo = LayerInfo(LayerType.PEN)

    //新建一个和纸张同样大小的图层，使用同样的偏移位置
    penLayerInfo.originSize.set(paperLayerInfo.originSize.x, paperLayerInfo.originSize.y)
    // Size, placement and scale come from the paper layer, so the new stroke layer covers the
    // paper's area at its current zoom.
    penLayerInfo.showRectF.set(paperLayerInfo.showRectF)
    penLayerInfo.transPointF.set(penLayerInfo.showRectF.left, penLayerInfo.showRectF.top)
    penLayerInfo.scalePointF.set(paperLayerInfo.scalePointF)
    penLayerInfo.pathLayerInfo = PenLayerInfo().apply {
        penType = this@createEmptyPenLayer
    }

    //这里的layerInfo需要有个id，但是感觉没啥必要创建一个layerInfo过去
    penLayer.layerInfo = penLayerInfo

    return penLayer
}

/**
 * 通过type拿到存储的笔
 */
fun PenType.getPen(): BasePen {
    // Each call returns a new pen, so mPath and mHWPointList never carry strokes between calls.
    // Any type not listed, the eraser included, yields PenErase.
    return when (this) {

        PenType.PEN_STEEL -> PenSteel(3)
        PenType.PEN_HIGHLIGHTER -> PenMark(13)
        PenType.PEN_DEFAULT -> PenCurve(0)
        else -> PenErase(100)
    }
}

/**
 * 获取出绘制的画笔图层，但是没有橡皮图层
 */
fun List<PvsLayer>.getPenLayerWithoutErase(): List<PvsPenLayer> {
    // Eraser strokes are also PEN-typed layers, so they are filtered out by penType; the cast
    // expects every PEN-typed layer to be a PvsPenLayer.
    return this.filter {
        it.isPenLayer() && it.layerInfo.pathLayerInfo.penType != PenType.PEN_ERASER
    }.map {
        it as PvsPenLayer
    }
}

/**
 * 根据给的layer进行绘制
 */
@Synchronized
fun PvsPenLayer.draw(canvas: Canvas, paperLayerInfo: LayerInfo, penLayers: List<PvsPenLayer>) {
    // Because @Synchronized is on a top-level function, it locks the file's class, so draw calls
    // for all layers run one at a time.
    layerInfo.pathLayerInfo.pathList.forEachIndexed { _, pathInfo ->
        val pen = layerInfo.pathLayerInfo.penType.getPen().apply {
            setAlpha(pathInfo.pathAlpha)
            setColor(ColorUtils.string2Int(pathInfo.pathColor))
            setSize(pathInfo.pathSize)
        }

        // Pens with id 0 or 100 rebuild mPath from pointFList. The first point is a moveTo, and
        // each later point is a quadTo whose control point is the previous point. Other pens
        // receive the stored controllerPoint list instead.
        if (pen.id == 0 ||
            pen.id == 100) {
            pen.mPath.reset()

            var lastX = 0f
            var lastY = 0f

            pathInfo.pointFList.forEachIndexed { index, pointF ->
                if (index == 0) {
                    lastX = pointF.x
                    lastY = pointF.y
                    pen.mPath.moveTo(lastX, lastY)
                } else {
                    pen.mPath.quadTo(lastX, lastY, pointF.x, pointF.y)
                    lastX = pointF.x
                    lastY = pointF.y
                }
            }

        } else {
            (pen as BasePenExtend).mHWPointList.addAll(
                pathInfo.controllerPoint
            )
        }

        pen.freshPen()

        //橡皮不直接绘制
        if (pen.id == 100) {
            return@forEachIndexed
        }

        with(pen) {

            // save and restore keep the translation from reaching the next stroke. With the
            // paper's showRectF at (40, 100), a stored point (140, 300) is drawn at (100, 200).
            canvas.save()
            if (this.id == 13) {
                //如果使用的是白板笔的话，添加颜色过滤器叠加上
                this.mPaint.colorFilter =
                    alphaColorFilter
            }

            //平移到纸张图层的展示位置
            canvas.translate(
                -paperLayerInfo.showRectF.left,
                -paperLayerInfo.showRectF.top
            )
            this.onDraw(canvas)

            canvas.restore()
        }
    }
}

fun PvsPenLayer.findIntersectsPath(eraserRectF: RectF): List<Int> {
    return try {
        val intersectsPathIndex = arrayListOf<Int>()
        // tempPath is reset for each stroke. Both pointFList and controllerPoint are added as
        // separate subpaths, so a stroke stored in either form can be hit.
        layerInfo.pathLayerInfo.pathList.forEachIndexed { index, pathInfo ->
            tempPath.reset()

            var lastX = 0f
            var lastY = 0f

            pathInfo.pointFList.forEachIndexed { index, pointF ->
                if (index == 0) {
                    lastX = pointF.x
                    lastY = pointF.y
                    tempPath.moveTo(lastX, lastY)
                } else {
                    tempPath.quadTo(lastX, lastY, pointF.x, pointF.y)
                    lastX = pointF.x
                    lastY = pointF.y
                }
            }

            pathInfo.controllerPoint.forEachIndexed { index, pointF ->
                if (index == 0) {
                    lastX = pointF.x
                    lastY = pointF.y
                    tempPath.moveTo(lastX, lastY)
                } else {
                    tempPath.quadTo(lastX, lastY, pointF.x, pointF.y)
                    lastX = pointF.x
                    lastY = pointF.y
                }
            }

            if (eraserRectF.intersects(tempPath)) {
                // This uses the outer index, so the results are pathList positions in ascending
                // order.
                intersectsPathIndex.add(index)
            }
        }
        intersectsPathIndex
    } catch (e: Throwable) {
        // Any Throwable, even one raised after some matches, yields an empty list rather than a
        // partial one.
        listOf()
    }
}
