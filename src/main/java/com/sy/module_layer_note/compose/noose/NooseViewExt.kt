/*
 * Computes selection boxes and applies edits for a lasso-style selection over note layers.
 * checkSelect turns a lasso path into a flow of hit layers, and records each hit shape or pen
 * stroke as an OneSelectPath. The NooseSelectState extensions then move, scale, rotate or recolour
 * exactly those layers and paths, writing straight into the shared layer data. For text layers,
 * each of these edits also rebuilds the layer matrix. move shifts the selection box by the same
 * offset, while scale and rotate rebuild it from computeShowRectF. canRotate and canScale decide
 * which gestures the current selection allows.
 */
package com.sy.module_layer_note.compose.noose

import android.graphics.PointF
import android.graphics.RectF

import com.blankj.utilcode.util.LogUtils
import com.sy.module_layer_note.db.dbsheet.Path
import com.sy.module_layer_note.func_extension.merge
import com.sy.module_layer_note.func_extension.intersects
import com.sy.module_layer_note.func_extension.mapRotateRect
// 别名：android-all 的 RectF 有隐藏成员 scale(float)（绕原点缩放），会盖过扩展函数
import com.sy.module_layer_note.func_extension.scale as scaleAtCenter
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.ext.getStartShapePath
import com.sy.module_layer_note.layer.ext.isImageLayer
import com.sy.module_layer_note.layer.ext.isPaperLayer
import com.sy.module_layer_note.layer.ext.isPenLayer
import com.sy.module_layer_note.layer.ext.isShapeLayer
import com.sy.module_layer_note.layer.ext.isTextLayer
import com.sy.module_layer_note.layer.ext.tempPath
import com.sy.module_layer_note.layer.type.NooseLayerType
import com.sy.module_layer_note.layer.type.PenType
import com.sy.module_layer_note.layer.type.ShapeType

import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn

/**获取当前选区的总范围*/
val NooseSelectState.computeShowRectF: RectF
    get() = selectLayers.computeShowRectF(selectPaths)

/**获取当前选区的总范围*/
fun List<PvsLayer>.computeShowRectF(selectPaths: List<OneSelectPath>): RectF {
    // An empty layer list gives an all-zero RectF. Otherwise, each layer adds one rectangle to
    // list, and the rectangles are combined by merge.
    return if (isNotEmpty()) {
        val list = arrayListOf<RectF>()
        forEach { layer ->
            val pathList = selectPaths.filter { it.layer.objectId == layer.objectId }
            // A stroke or shape layer is measured from its selected paths only, matched by
            // objectId. When exactly one path is selected, its stored pathRectF is used unrotated.
            // With several paths, each copy is first passed through mapRotateRect with that path's
            // own pathRotation.
            val showRect = when {
                /**选择包围盒 = 每个目标图层包围盒的总和*/
                layer.isShapeLayer() || layer.isPenLayer() -> {
                    if (pathList.size == 1) {
                        pathList[0].pathRectF
                    } else {
                        (arrayListOf<RectF>().apply {
                            for (onePath in pathList) {
                                add(RectF(onePath.pathRectF).mapRotateRect(onePath.getPath().pathRotation))
                            }
                        }).merge
                    }
                }
                /**选择包围盒 = 由四个点计算而来*/
                else -> {
                    // size here is the number of selected layers, not paths. A lone image or text
                    // layer keeps its plain showRectF, while with several layers each box is
                    // passed through mapRotateRect with the layer rotation.
                    if (size == 1) {
                        layer.layerInfo.showRectF
                    } else {
                        RectF(layer.layerInfo.showRectF).mapRotateRect(layer.layerInfo.rotation)
                    }
                }
            }
            list.add(showRect)
        }
        list.merge
    } else RectF()
}

/**
 * Answers whether a layer's kind is among the requested lasso types. Image is tested first, then
 * text, shape and pen. Pen layers are further split by penType: PEN_DEFAULT needs PEN_DRAW,
 * PEN_STEEL needs PEN_STEEL, and PEN_HIGHLIGHTER needs PEN_MARK. Any other pen type, or any other
 * layer kind, is rejected, and an empty type list rejects everything.
 */
internal fun checkSelectNooseLayerType(
    layer: PvsLayer,
    nooseLayerTypes: List<NooseLayerType>
): Boolean {
    return when {
        layer.isImageLayer() -> {
            nooseLayerTypes.contains(NooseLayerType.IMAGE)
        }

        layer.isTextLayer() -> {
            nooseLayerTypes.contains(NooseLayerType.TEXT)
        }

        layer.isShapeLayer() -> {
            nooseLayerTypes.contains(NooseLayerType.SHAPE)
        }

        layer.isPenLayer() -> {
            when (layer.layerInfo.pathLayerInfo.penType) {
                PenType.PEN_DEFAULT -> {
                    nooseLayerTypes.contains(NooseLayerType.PEN_DRAW)
                }

                PenType.PEN_STEEL -> {
                    nooseLayerTypes.contains(NooseLayerType.PEN_STEEL)
                }

                PenType.PEN_HIGHLIGHTER -> {
                    nooseLayerTypes.contains(NooseLayerType.PEN_MARK)
                }

                else -> false
            }
        }

        else -> false
    }
}

/**检查 [.path] 与当前图层 是否有交集*/
fun List<PvsLayer>.checkSelect(
    path: android.graphics.Path,
    selectPathList: MutableList<OneSelectPath>,
    nooseLayerTypes: List<NooseLayerType>
): Flow<PvsLayer> {
    // dropWhile skips only the leading run of paper layers. Once a non-paper layer is seen, every
    // later layer goes on to the type filter. The flow is cold, so nothing is tested or added to
    // selectPathList until it is collected, and each collection appends again.
    return asFlow()
        .dropWhile { layer ->
            /**过滤背景*/
            layer.isPaperLayer()
        }
        .filter { layer ->
            checkSelectNooseLayerType(layer, nooseLayerTypes)
        }
        .filter { layer ->
            var result = false
            // result starts false and becomes true as soon as any part of the layer touches the
            // lasso. Shape and pen layers still test every path, so that each hit path gets
            // recorded.
            when {
                // Text and image layers are tested as a whole: their showRectF, together with the
                // layer rotation, is checked against the lasso.
                layer.isTextLayer() || layer.isImageLayer() -> {
                    result = layer.layerInfo.showRectF.intersects(path, layer.layerInfo.rotation)
                }

                layer.isShapeLayer() -> {
                    // Each shape path gets a fresh box from initShapeRectF, tested with that
                    // path's own rotation. The same box object is stored in OneSelectPath, and
                    // later becomes its pathRectF.
                    layer.layerInfo.shapeLayerInfo.pathList.forEachIndexed { index, onePath ->
                        val shapeRectF = RectF().apply {
                            initShapeRectF(this, onePath, layer)
                        }
                        if (shapeRectF.intersects(path, onePath.pathRotation)) {
                            result = true
                            selectPathList.add(OneSelectPath(layer, index, shapeRectF))
                        }
                    }
                }

                else -> {
                    // Only these three pen types have per-stroke hit testing. Other pen types
                    // leave result false, and checkSelectNooseLayerType has already rejected them.
                    when (layer.layerInfo.pathLayerInfo.penType) {
                        PenType.PEN_DEFAULT, PenType.PEN_HIGHLIGHTER, PenType.PEN_STEEL -> {
                            layer.layerInfo.pathLayerInfo.pathList.forEachIndexed { index, onePath ->
                                val bounds = onePath.bounds
                                if (bounds.intersects(path, onePath.pathRotation)) {
                                    result = true
                                    selectPathList.add(OneSelectPath(layer, index, bounds))
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
            result
        }
        .flowOn(Dispatchers.IO)
}

/**计算图形画笔的包围范围*/
fun initShapeRectF(
    shapeRectF: RectF,
    shapePath: Path,
    it: PvsLayer
) {
    // Needs at least two points in pointFList, taken as the two drag corners. With fewer points,
    // indexing throws.
    when (it.layerInfo.shapeLayerInfo.shapeType) {
        ShapeType.CIRCLE -> {
            shapeRectF.set(
                min(shapePath.pointFList[0].x, shapePath.pointFList[1].x),
                min(shapePath.pointFList[0].y, shapePath.pointFList[1].y),
                max(shapePath.pointFList[0].x, shapePath.pointFList[1].x),
                max(shapePath.pointFList[0].y, shapePath.pointFList[1].y)
            )
            val cx = shapeRectF.centerX()
            val cy = shapeRectF.centerY()
            // A circle's box is the square around the drawn circle, whose radius is half the
            // diagonal of the two points (drawShape). For example, (0,0) and (8,6) give centre
            // (4,3) and r=5, so the box is (-1,-2,9,8).
            val r = hypot(shapeRectF.width(), shapeRectF.height()) / 2
            shapeRectF.set(
                cx - r,
                cy - r,
                cx + r,
                cy + r
            )
        }

        // The star's box is the exact bounds of the path that getStartShapePath builds from the
        // two corners.
        ShapeType.STAR -> {
            val tempPath = getStartShapePath(shapePath.pointFList[0], shapePath.pointFList[1])
            tempPath.computeBounds(shapeRectF, true)
        }

        else -> {
            // The box is the rectangle spanned by the two corners in either order. For example,
            // (5,2) and (1,7) give (1,2,5,7).
            shapeRectF.set(
                min(shapePath.pointFList[0].x, shapePath.pointFList[1].x),
                min(shapePath.pointFList[0].y, shapePath.pointFList[1].y),
                max(shapePath.pointFList[0].x, shapePath.pointFList[1].x),
                max(shapePath.pointFList[0].y, shapePath.pointFList[1].y)
            )
        }
    }
}

/**移动选区图层*/
internal fun NooseSelectState.move(moveX: Float, moveY: Float) {
    // Every selected layer is moved by the same offset. Shapes and strokes move only their
    // selected paths, while other layers move whole.
    for (layer in selectLayers) {
        when {
            // Shape paths have no controller points, so only pointFList and the cached pathRectF
            // are offset.
            layer.isShapeLayer() -> {
                selectPaths.filter { it.layer.objectId == layer.objectId }.forEach { onePath ->
                    val targetPath = onePath.getPath()
                    targetPath.pointFList.forEach {
                        it.offset(moveX, moveY)
                    }
                    // 选框随点平移，保持 initShapeRectF 算出的范围（圆、星形）
                    onePath.pathRectF.offset(moveX, moveY)
                }
            }

            // Pen strokes also shift controllerPoint. When it is non-empty, bounds measures from
            // it, so stroke geometry and box stay in step.
            layer.isPenLayer() -> {
                selectPaths.filter { it.layer.objectId == layer.objectId }.forEach { onePath ->
                    val targetPath = onePath.getPath()
                    targetPath.pointFList.forEach {
                        it.offset(moveX, moveY)
                    }
                    targetPath.controllerPoint.forEach {
                        it.x += moveX
                        it.y += moveY
                    }
                    onePath.pathRectF.offset(moveX, moveY)
                }
            }

            else -> {
                // For example, a box of (0,0,100,50) moved by (10,-5) becomes (10,-5,110,45), and
                // transPointF becomes (10,-5).
                layer.layerInfo.showRectF.offset(moveX, moveY)
                layer.layerInfo.transPointF.set(
                    layer.layerInfo.showRectF.left,
                    layer.layerInfo.showRectF.top
                )
                when {
                    layer.isTextLayer() -> {
                        // The text matrix is rebuilt from scratch rather than adjusted: translate
                        // to the top-left corner, then rotate and scale about the box centre.
                        // Scaling uses scalePointF.x on both axes.
                        layer.matrix.reset()
                        layer.matrix.postTranslate(
                            layer.layerInfo.transPointF.x, layer.layerInfo.transPointF.y
                        )
                        layer.matrix.postRotate(
                            layer.layerInfo.rotation,
                            layer.layerInfo.showRectF.centerX(),
                            layer.layerInfo.showRectF.centerY()
                        )
                        layer.matrix.postScale(
                            layer.layerInfo.scalePointF.x,
                            layer.layerInfo.scalePointF.x,
                            /**默认以中心缩放*/
                            layer.layerInfo.showRectF.centerX(),
                            layer.layerInfo.showRectF.centerY()
                        )
                    }
                }
            }
        }
    }
    // The selection box is shifted by the same offset instead of being recomputed, which keeps it
    // matching the moved contents.
    showRectF.offset(moveX, moveY)
}

/**移动图层*/
internal fun List<PvsLayer>.move(moveX: Float, moveY: Float) {
    // Moves whole layers with no selection state. Every path of each shape or pen layer is offset,
    // but no cached OneSelectPath box is touched.
    forEach { layer ->
        when {
            layer.isShapeLayer() -> {
                for (onePath in layer.layerInfo.shapeLayerInfo.pathList) {
                    onePath.pointFList.forEach {
                        it.offset(moveX, moveY)
                    }
                }
            }

            layer.isPenLayer() -> {
                for (onePath in layer.layerInfo.pathLayerInfo.pathList) {
                    onePath.pointFList.forEach {
                        it.offset(moveX, moveY)
                    }
                    onePath.controllerPoint.forEach {
                        it.x += moveX
                        it.y += moveY
                    }
                }
            }

            else -> {
                layer.layerInfo.showRectF.offset(moveX, moveY)
                layer.layerInfo.transPointF.set(
                    layer.layerInfo.showRectF.left,
                    layer.layerInfo.showRectF.top
                )
                when {
                    layer.isTextLayer() -> {
                        layer.matrix.reset()
                        layer.matrix.postTranslate(
                            layer.layerInfo.transPointF.x, layer.layerInfo.transPointF.y
                        )
                        layer.matrix.postRotate(
                            layer.layerInfo.rotation,
                            layer.layerInfo.showRectF.centerX(),
                            layer.layerInfo.showRectF.centerY()
                        )
                        layer.matrix.postScale(
                            layer.layerInfo.scalePointF.x,
                            layer.layerInfo.scalePointF.x,
                            /**默认以中心缩放*/
                            layer.layerInfo.showRectF.centerX(),
                            layer.layerInfo.showRectF.centerY()
                        )
                    }
                }
            }
        }
    }
}

/**选区缩放*/
internal fun NooseSelectState.scale(targetScale: Float) {
    // Each selected shape path is scaled in place about its own box centre, and every other
    // selected layer is scaled about its showRectF centre.
    for (layer in selectLayers) {
        when {
            layer.isShapeLayer() -> {
                selectPaths.filter { it.layer.objectId == layer.objectId }.forEach { onePath ->
                    // 各点绕选框中心同比缩放：保留起止点的方向（斜线不翻转），圆、星形不变形
                    val cx = onePath.pathRectF.centerX()
                    val cy = onePath.pathRectF.centerY()
                    onePath.pathRectF.scaleAtCenter(targetScale)
                    onePath.getPath().pointFList.forEach {
                        it.set(cx + (it.x - cx) * targetScale, cy + (it.y - cy) * targetScale)
                    }
                }
            }

            else -> {
                // Any selected layer that is not a shape lands here, pen layers included, and only
                // showRectF and scalePointF change for it. canScale is false when a pen or text
                // layer is selected.
                layer.layerInfo.showRectF.scaleAtCenter(targetScale)
                // The scale factor builds up by multiplying. From 1, a targetScale of
                // 1.2 gives 1.2, and another 1.2 gives 1.44.
                layer.layerInfo.scalePointF.set(
                    layer.layerInfo.scalePointF.x * targetScale,
                    layer.layerInfo.scalePointF.y * targetScale
                )
                when {
                    layer.isTextLayer() -> {
                        layer.matrix.reset()
                        layer.matrix.postTranslate(
                            layer.layerInfo.transPointF.x, layer.layerInfo.transPointF.y
                        )
                        layer.matrix.postRotate(
                            layer.layerInfo.rotation,
                            layer.layerInfo.showRectF.centerX(),
                            layer.layerInfo.showRectF.centerY()
                        )
                        layer.matrix.postScale(
                            layer.layerInfo.scalePointF.x,
                            layer.layerInfo.scalePointF.x,
                            /**默认以中心缩放*/
                            layer.layerInfo.showRectF.centerX(),
                            layer.layerInfo.showRectF.centerY()
                        )
                    }
                }
            }
        }
    }
    // Unlike move, the selection box is rebuilt from the new layer and path boxes, because scaling
    // each part about its own centre does not keep the old overall box.
    showRectF.set(computeShowRectF)
}

/**更新笔锋颜色*/
internal fun NooseSelectState.updateColor(color: String) {
    // Only selected shape and pen paths take the colour string as given. Image and text layers are
    // left unchanged.
    for (layer in selectLayers) {
        when {
            layer.isShapeLayer() || layer.isPenLayer() -> {
                selectPaths.filter { it.layer.objectId == layer.objectId }.forEach { onePath ->
                    onePath.getPath().pathColor = color
                }
            }
        }
    }
}

/**选区旋转*/
internal fun NooseSelectState.rotate(
    oldShapeRotationList: List<Float>,
    rotationAngle: Float,
    oldLayerList: List<PvsLayer>
) {
    // rotationAngle is the total turn since the gesture started, added to the saved start angles
    // rather than to the current ones. For example, a start angle of 30 with angles 15 and then 20
    // gives 45 and then 50, not 65.
    for (layer in selectLayers) {
        when {
            layer.isShapeLayer() -> {
                // This loop covers every entry in selectPaths, not only those of the current
                // layer. Old angles are matched by position, and only when both lists have the
                // same length; otherwise each path starts from 0.
                selectPaths.forEachIndexed { index, onePath ->
                    val oldRotate = when {
                        oldShapeRotationList.size == selectPaths.size -> {
                            oldShapeRotationList[index]
                        }

                        else -> 0f
                    }
                    onePath.getPath().pathRotation = oldRotate + rotationAngle
                    LogUtils.d("rotateLayer: 图形旋转角度 $rotationAngle + $oldRotate = ${onePath.getPath().pathRotation}")
                }
            }

            else -> {
                // The start angle is read from oldLayerList by objectId, and is 0 when the layer
                // is not found there.
                val oldRotate: Float =
                    oldLayerList.firstOrNull { it.objectId == layer.objectId }?.layerInfo?.rotation
                        ?: 0f
                layer.layerInfo.rotation = oldRotate + rotationAngle
                LogUtils.d("rotateLayer: 图层旋转角度 $rotationAngle + $oldRotate = ${layer.layerInfo.rotation}")

                when {
                    layer.isTextLayer() -> {
                        layer.matrix.reset()
                        layer.matrix.postTranslate(
                            layer.layerInfo.transPointF.x, layer.layerInfo.transPointF.y
                        )
                        layer.matrix.postRotate(
                            layer.layerInfo.rotation,
                            layer.layerInfo.showRectF.centerX(),
                            layer.layerInfo.showRectF.centerY()
                        )
                        layer.matrix.postScale(
                            layer.layerInfo.scalePointF.x,
                            layer.layerInfo.scalePointF.x,
                            /**默认以中心缩放*/
                            layer.layerInfo.showRectF.centerX(),
                            layer.layerInfo.showRectF.centerY()
                        )
                    }
                }
            }
        }
    }
    // The selection box is recomputed because rotated paths and layers change what
    // computeShowRectF produces.
    showRectF.set(computeShowRectF)
}

/**获取该目标画笔*/
internal fun OneSelectPath.getPath(): Path {
    // Shape layers index into the shape path list, and every other layer indexes into the pen path
    // list. An index out of range returns a new, detached Path, so changes to it never reach the
    // layer.
    return if (layer.isShapeLayer()) {
        if (pathIndexInLayer in 0..<layer.layerInfo.shapeLayerInfo.pathList.size) {
            layer.layerInfo.shapeLayerInfo.pathList[pathIndexInLayer]
        } else Path()
    } else {
        if (pathIndexInLayer in 0..<layer.layerInfo.pathLayerInfo.pathList.size) {
            layer.layerInfo.pathLayerInfo.pathList[pathIndexInLayer]
        } else Path()
    }
}

/**当前图形/图层旋转角度*/
internal val NooseSelectState.rotation: Float
    get() {
        // The first selected layer decides which source is used. Shape and pen layers report the
        // angle of the selected paths, while other layers report their own rotation.
        return if (selectLayers.isEmpty()) {
            0f
        } else {
            val layer = selectLayers[0]
            when {
                layer.isShapeLayer() || layer.isPenLayer() -> {
                    selectPaths.rotation
                }

                else -> {
                    layer.layerInfo.rotation
                }
            }
        }
    }

/**当前图形/图层旋转角度*/
internal val List<OneSelectPath>.rotation: Float
    get() {
        // An empty list gives 0. When all angles are equal, that angle is returned; when they
        // differ, the largest wins. For example, 10, 10 and 30 give 30.
        return if (isEmpty()) {
            return 0f
        } else {
            /**按角度分组*/
            val result = groupBy { it.getPath().pathRotation }
            var rotationResult = 0f
            if (result.size == 1) {
                /**相同角度 则直接取第一个*/
                rotationResult = this[0].getPath().pathRotation
            } else {
                /**不同角度 则等于最大的*/
                rotationResult = this.maxOf { it.getPath().pathRotation }
            }
            rotationResult
        }
    }

/**是否可以开启旋转*/
internal val NooseSelectState.canRotate: Boolean
    get() {
        // Exactly one layer must be selected. A shape layer qualifies only with exactly one
        // selected path, and a pen layer never qualifies. An image or text layer qualifies.
        var result = false
        if (selectLayers.size == 1) {
            val layer = selectLayers[0]
            /**图形可以多选 但只能选择一个画笔进行旋转*/
            if (layer.isShapeLayer() && selectPaths.size != 1) {
                result = false
            } else if (!layer.isPenLayer()) {
                result = true
            }
        }
        return result
    }

/**是否可以开启缩放*/
internal val NooseSelectState.canScale: Boolean
    get() = selectLayers.firstOrNull { it.isTextLayer() || it.isPenLayer() } == null

/**获取一个画笔的范围*/
internal val Path.bounds: RectF
    get() {
        // Without controller points, the stroke is rebuilt as a path through pointFList before
        // measuring. tempPath is reset first so earlier content is not counted.
        return if (controllerPoint.isEmpty()) {
            tempPath.reset()
            var lastX = 0f
            var lastY = 0f
            pointFList.forEachIndexed { index, bean ->
                if (index == 0) {
                    lastX = bean.x
                    lastY = bean.y
                    tempPath.moveTo(lastX, lastY)
                } else {
                    // The control point is the previous point, so each segment runs straight from
                    // the last point to the current one.
                    tempPath.quadTo(lastX, lastY, bean.x, bean.y)
                    lastX = bean.x
                    lastY = bean.y
                }
            }
            RectF().apply {
                tempPath.computeBounds(this, true)
            }
        } else {
            val rectList = arrayListOf<RectF>()
            // Each controller point adds a square whose side is its width, centred on the point.
            // For example, (10,10) with width 4 gives (8,8,12,12). The squares are combined by
            // merge.
            controllerPoint.forEach {
                val offset = it.width / 2
                rectList.add(
                    RectF(
                        it.x - offset, it.y - offset, it.x + offset, it.y + offset
                    )
                )
            }
            rectList.merge
        }
    }
