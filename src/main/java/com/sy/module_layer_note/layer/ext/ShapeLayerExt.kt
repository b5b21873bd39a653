/*
 * Creates shape layers and draws their shapes onto a Canvas. A layer comes either from existing
 * SHAPE LayerInfo or as an empty layer sized like the paper layer. drawShape reads the first two
 * points of a stored Path, rotates the canvas about the box those points span, and hands the work
 * to a per-type helper. The helpers all reuse the shared tempRectF and tempPath, so each helper
 * resets or overwrites them before use, and calls must not overlap. findIntersectsPath uses the
 * same tempRectF to find which stored paths an eraser rectangle touches.
 */
package com.sy.module_layer_note.layer.ext

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF

import com.sy.module_layer_note.compose.noose.initShapeRectF
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.Path
import com.sy.module_layer_note.db.dbsheet.ShapeLayerInfo
import com.sy.module_layer_note.func_extension.computeDistance
import com.sy.module_layer_note.func_extension.dp
import com.sy.module_layer_note.func_extension.intersects
// RectF 自带的 scale(float) 以原点缩放，编译时可见时会盖过这个以中心缩放的扩展
import com.sy.module_layer_note.func_extension.scale as scaleAtCenter
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.PvsShapeLayer
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.layer.type.ShapeType
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * 虚线效果，可以重复使用
 */
private val dashPathEffect: DashPathEffect by lazy { DashPathEffect(floatArrayOf(20.dp.toFloat(), 20.dp.toFloat()), 0f) }

/**
 * LayerType.SHAPE marks a shape layer; createShapeLayerByShapeInfo requires the same value.
 */
fun PvsLayer.isShapeLayer() = layerInfo.layerType == LayerType.SHAPE

/**
 * Throws IllegalArgumentException for any non-SHAPE info. Otherwise it sets isLocked on the
 * passed-in LayerInfo itself, so the caller's object is changed, and then assigns it to the new
 * layer.
 */
fun LayerInfo.createShapeLayerByShapeInfo(): PvsShapeLayer {
    if (layerType != LayerType.SHAPE) {
        throw IllegalArgumentException("请使用画笔图层信息来创建PvsShapeLayer")
    }
    val newLayer = PvsShapeLayer()
    this.isLocked = true
    newLayer.layerInfo = this
    return newLayer
}

/**
 * The receiver ShapeType becomes the shapeType of a new ShapeLayerInfo. Size, show rectangle and
 * scale are taken from the paper layer so the new layer covers the same area.
 */
fun ShapeType.createEmptyShapeLayer(paperLayerInfo: LayerInfo): PvsShapeLayer {
    val newLayer = PvsShapeLayer()
    val layerInfo = LayerInfo(LayerType.SHAPE)
    //transPointF在形状图层里就是偏移坐标点
    //大小就包裹整个原始画布，坐标点就和其他图层一致
    layerInfo.originSize.set(paperLayerInfo.originSize.x, paperLayerInfo.originSize.y)
    layerInfo.showRectF.set(paperLayerInfo.showRectF)
    // For example, a showRectF of (100, 50, 900, 650) gives a transPointF of (100, 50).
    layerInfo.transPointF.set(layerInfo.showRectF.left, layerInfo.showRectF.top)
    layerInfo.scalePointF.set(paperLayerInfo.scalePointF)

    val shapeLayerInfo = ShapeLayerInfo().apply {
        this.shapeType = this@createEmptyShapeLayer
    }
    layerInfo.shapeLayerInfo = shapeLayerInfo

    newLayer.layerInfo = layerInfo
    return newLayer
}

/**
 * 绘制形状
 */
fun Canvas.drawShape(paint: Paint, shapeType: ShapeType, path: Path) {
    // The path needs at least two points, with index 0 as the start and index 1 as the end. A
    // shorter list throws here.
    val startPointF = path.pointFList[0]
    val endPointF = path.pointFList[1]
    //旋转角度
    val rotationDegrees = path.pathRotation
    //保存原始状态
    save()
    tempRectF.set(startPointF.x, startPointF.y, endPointF.x, endPointF.y)
    if (rotationDegrees != 0f) {
        // The pivot is read before any branch overwrites tempRectF. After that point the rotation
        // stays fixed even though the helpers reuse the rectangle.
        rotate(rotationDegrees, tempRectF.centerX(), tempRectF.centerY())
    }
    when (shapeType) {
        ShapeType.LINE -> {
            paint.style = Paint.Style.FILL
            drawLine(startPointF.x, startPointF.y, endPointF.x, endPointF.y, paint)
        }

        ShapeType.DASH_LINE -> {
            paint.style = Paint.Style.STROKE
            paint.pathEffect = dashPathEffect
            drawLine(startPointF.x, startPointF.y, endPointF.x, endPointF.y, paint)
            // The effect is cleared because the same paint may draw later shapes, which would
            // otherwise come out dashed.
            paint.pathEffect = null
        }

        ShapeType.RECTANGLE -> {
            paint.style = Paint.Style.STROKE
            tempRectF.set(startPointF.x, startPointF.y, endPointF.x, endPointF.y)
            drawRect(tempRectF, paint)
        }

        ShapeType.CIRCLE -> {
            paint.style = Paint.Style.STROKE
            tempRectF.set(startPointF.x, startPointF.y, endPointF.x, endPointF.y)
            val radius = tempRectF.computeDistance(startPointF.x, startPointF.y)
            drawCircle(tempRectF.centerX(), tempRectF.centerY(), radius, paint)
        }

        ShapeType.OVAL -> {
            paint.style = Paint.Style.STROKE
            drawOval(startPointF.x, startPointF.y, endPointF.x, endPointF.y, paint)
        }

        ShapeType.TRIANGLE -> {
            drawTriangle(paint, startPointF, endPointF)
        }

        ShapeType.HEXAGON -> {
            drawHexagon(paint, startPointF, endPointF, path)
        }

        ShapeType.STAR -> { drawStart(paint, path) }

        ShapeType.CIRCLE_RING -> { drawCircleRing(paint, startPointF, endPointF) }

        else -> {}
    }
    //恢复画布
    restore()
}

/**
 * 绘制六边形
 */
fun Canvas.drawHexagon(paint: Paint, startPointF: PointF, endPointF: PointF, path: Path) {
    paint.style = Paint.Style.STROKE
    tempPath.reset()
    // The box is sorted, so the width is positive whichever way the user dragged.
    tempRectF.set(min(startPointF.x, endPointF.x), min(startPointF.y, endPointF.y), max(startPointF.x, endPointF.x), max(startPointF.y, endPointF.y))

    //宽度一半
    val whf = tempRectF.width() / 2
    var maxY = 0f
    // The vertices sit at 60°, 120°, … 360°. For a 100×40 box at the origin, the centre is (50,
    // 50) and the lowest vertex y is about 93.3.
    for (i in 1..6) {
        // 计算节点xy坐标
        val x = (cos(i * (Math.PI / 3)) * whf).toFloat() + tempRectF.left + whf
        val y = (sin(i * (Math.PI / 3)) * whf).toFloat() + tempRectF.top + whf
        if (i == 1) {
            tempPath.moveTo(x, y)
        } else {
            tempPath.lineTo(x, y)
        }
        if (maxY == 0f) {
            maxY = y
        }
        maxY = max(maxY, y)
    }
    tempPath.close()
    drawPath(tempPath, paint)
    //处理形状反向绘制的时候，修改startY/endY坐标
    if (path.pointFList[0].y > path.pointFList[1].y) {
        path.pointFList[0].y = maxY
    }
    if (path.pointFList[0].y < path.pointFList[1].y) {
        path.pointFList[1].y = maxY
    }
}

/**
 * 绘制三角形
 */
fun Canvas.drawTriangle(paint: Paint, startPointF: PointF, endPointF: PointF) {
    paint.style = Paint.Style.STROKE
    tempPath.reset()
    tempRectF.set(startPointF.x, startPointF.y, endPointF.x, endPointF.y)
    // The rectangle is not sorted, so dragging upward puts the apex at the bottom and flips the
    // triangle.
    tempPath.moveTo(tempRectF.left + tempRectF.width() / 2, tempRectF.top)
    tempPath.lineTo(tempRectF.right, tempRectF.bottom)
    tempPath.lineTo(tempRectF.left, tempRectF.bottom)
    tempPath.lineTo(tempRectF.left + tempRectF.width() / 2, tempRectF.top)
    drawPath(tempPath, paint)
}

/**
 * 绘制五角星
 */
fun Canvas.drawStart(paint: Paint, path: Path) {
    paint.style = Paint.Style.STROKE
    // getStartShapePath fills the shared tempPath, which is then drawn.
    getStartShapePath(path.pointFList[0], path.pointFList[1])
    drawPath(tempPath, paint)
}

fun getStartShapePath(startPointF: PointF, endPointF: PointF): android.graphics.Path {
    tempPath.reset()
    tempRectF.set(
        min(startPointF.x, endPointF.x),
        min(startPointF.y, endPointF.y),
        max(startPointF.x, endPointF.x),
        max(startPointF.y, endPointF.y)
    )
    val radius = tempRectF.width() / 2
    //外顶点半径略小于半径，留出间距
    val outerRadius = tempRectF.width() / 2 * 0.95f
    val innerRadius = tempRectF.width() / 2 * 0.5f
    // With startAngle at 72°, outer vertices fall at 18°, 90°, 162°, 234° and 306°, and inner
    // vertices fall 36° later, starting at 54°.
    val startAngle = 360f / 5

    // 内顶点角度位于相邻两个外顶点角度的中间
    val startAngleIndent = 90 - startAngle
    val extraStart: Float = startAngle / 2 + startAngleIndent

    var outerPoint = Point()
    var innerPoint = Point()

    for (i in 0 until 5) {
        outerPoint.x =
            (cos((i * startAngle + startAngleIndent).angleToRadian()) * outerRadius).toInt() + (tempRectF.left + radius).toInt()
        outerPoint.y =
            -(sin((i * startAngle + startAngleIndent).angleToRadian()) * outerRadius).toInt() + (tempRectF.top + radius).toInt()
        innerPoint.x =
            (cos((i * startAngle + extraStart).angleToRadian()) * innerRadius).toInt() + (tempRectF.left + radius).toInt()
        innerPoint.y =
            -(sin((i * startAngle + extraStart).angleToRadian()) * innerRadius).toInt() + (tempRectF.top + radius).toInt()
        if (i == 0) {
            tempPath.moveTo(outerPoint.x.toFloat(), outerPoint.y.toFloat())
        }
        tempPath.lineTo(outerPoint.x.toFloat(), outerPoint.y.toFloat())
        tempPath.lineTo(innerPoint.x.toFloat(), innerPoint.y.toFloat())
    }
    tempPath.close()
    // The returned object is the shared tempPath, so the next call to any helper overwrites it.
    return tempPath
}

/**
 * Returns a Double because Math.PI is a Double. For example, 90f gives π/2.
 */
fun Float.angleToRadian() = this / 180.0f * Math.PI

/**
 * 圆环
 */
fun Canvas.drawCircleRing(paint: Paint, startPointF: PointF, endPointF: PointF) {
    paint.style = Paint.Style.STROKE
    tempPath.reset()
    tempRectF.set(startPointF.x, startPointF.y, endPointF.x, endPointF.y)
    tempPath.addOval(tempRectF, android.graphics.Path.Direction.CW)
    // The inner oval shares the outer oval's centre at 60% of its size. A 100×50 box gives an
    // inner oval of 60×30, and the two outlines are stroked together.
    tempRectF.scaleAtCenter(0.6f)
    tempPath.addOval(tempRectF, android.graphics.Path.Direction.CW)
    drawPath(tempPath, paint)
}

/**
 * 根据矩形查找边框相交的线索引，并返回对应的索引集合
 */
fun PvsShapeLayer.findIntersectsPath(eraserRectF: RectF): List<Int> {
    // Indices are returned in list order. Any exception drops every match and yields an empty
    // list.
    return runCatching {
        val resultList = mutableListOf<Int>()
        layerInfo.shapeLayerInfo.pathList.forEachIndexed { index, path ->
            val rotationDegrees = path.pathRotation
            // tempRectF is refilled for each path before the rotated intersection test.
            initShapeRectF(tempRectF, path, this)
            if (eraserRectF.intersects(tempRectF, rotationDegrees)) {
                resultList.add(index)
            }
        }
        resultList
    }.getOrDefault(emptyList())
}
