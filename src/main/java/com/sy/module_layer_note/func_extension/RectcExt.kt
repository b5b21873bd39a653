/*
 * Geometry helpers that mostly change their receiver in place and return it for chaining, so a
 * caller who needs the original must copy it first. Rects are scaled or grown about their own
 * center, merged, moved so their center orbits a pivot, or replaced by the bounds of their rotated
 * corners. The intersects overloads reduce paths to bounding boxes and turn the other box by the
 * negative angle about the receiver's center before an axis-aligned test.
 */
package com.sy.module_layer_note.func_extension

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Adds half the size change to each side and keeps the center: width 100 at scale 1.5 gives
 * widthDiffer 25, so width becomes 150; a negative scale leaves left past right.
 */
internal fun RectF.scale(scale: Float): RectF {
    val width = width()
    val height = height()
    val widthDiffer = (width * scale - width) / 2
    val heightDiffer = (height * scale - height) / 2
    left -= widthDiffer
    top -= heightDiffer
    right += widthDiffer
    bottom += heightDiffer
    return this
}

/**
 * Same centered scaling, applied to the horizontal edges only.
 */
internal fun RectF.scaleX(scale: Float): RectF {
    val width = width()
    val widthDiffer = (width * scale - width) / 2
    left -= widthDiffer
    right += widthDiffer
    return this
}

internal fun RectF.scaleY(scale: Float): RectF {
    val height = height()
    val heightDiffer = (height * scale - height) / 2
    top -= heightDiffer
    bottom += heightDiffer
    return this
}
/**
 * Scales about the origin (0, 0), not about any rect center.
 */
internal fun PointF.scale(scale: Float): PointF {
    this.x = this.x * scale
    this.y = this.y * scale
    return this
}

/**
 * Compares against the path's bounding box only; rotateRect moves that box without resizing it, so
 * both boxes stay axis-aligned.
 */
internal fun RectF.intersects(path: Path, pathRotateAngle: Float = 0f): Boolean {
    val pathRectF = RectF()
    path.computeBounds(pathRectF, true)
    if (pathRotateAngle != 0f) pathRectF.rotateRect(
        this.centerX(),
        this.centerY(),
        -pathRotateAngle
    )
    return RectF.intersects(pathRectF, this)
}

/**
 * This path's bounds become the receiver, so other turns about the center of those bounds.
 */
internal fun Path.intersects(other: Path, otherRotateAngle: Float = 0f): Boolean {
    val pathRectF = RectF()
    this.computeBounds(pathRectF, true)
    return pathRectF.intersects(other, otherRotateAngle)
}

/**
 * A nonzero angle offsets other in place, so the caller's rect stays moved after the call.
 */
internal fun RectF.intersects(other: RectF, otherRotateAngle: Float = 0f): Boolean {
    if (otherRotateAngle != 0f) other.rotateRect(this.centerX(), this.centerY(), -otherRotateAngle)
    return RectF.intersects(other, this)
}

/**
 * Edges only move outward, so the receiver grows to cover both rects and never shrinks.
 */
internal fun RectF.merge(other: RectF): RectF {
    this.left = Math.min(this.left, other.left)
    this.top = Math.min(this.top, other.top)
    this.right = Math.max(this.right, other.right)
    this.bottom = Math.max(this.bottom, other.bottom)
    return this
}

internal fun RectF.expand(expand: Float): RectF {
    this.left -= expand
    this.top -= expand
    this.right += expand
    this.bottom += expand
    return this
}

/**
 * Merges into a copy of the first rect so no element changes; an empty list throws on this[0].
 */
internal val List<RectF>.merge: RectF
    get() {
        val mergeRectF = RectF(this[0])
        forEach {
            mergeRectF.merge(it)
        }
        return mergeRectF
    }

internal fun RectF.computeDistance(pointX: Float, pointY: Float): Float {
    val centerX = centerX()
    val centerY = centerY()
    val distX = pointX - centerX
    val distY = pointY - centerY
    return sqrt(distX * distX + distY * distY)
}

internal fun PointF.computeDistance(pointX: Float, pointY: Float): Float {
    val distX = pointX - this.x
    val distY = pointY - this.y
    return sqrt(distX * distX + distY * distY)
}

/**
 * Rotates only the center about the pivot and keeps size and alignment: center (10, 0), pivot (0,
 * 0) and 90 degrees give sin 1 and cos 0, a new center (0, 10) and an offset of (-10, 10).
 */
internal fun RectF.rotateRect(centerX: Float, centerY: Float, rotateAngle: Float): RectF {
    val rectCenterX = this.centerX()
    val rectCenterY = this.centerY()
    val sin = sin(Math.toRadians(rotateAngle.toDouble())).toFloat()
    val cos = cos(Math.toRadians(rotateAngle.toDouble())).toFloat()
    val diffX: Float = rectCenterX - centerX
    val diffY: Float = rectCenterY - centerY
    this.offset(centerX + diffX * cos - diffY * sin - rectCenterX,centerY + diffY * cos + diffX * sin - rectCenterY)
    return this
}

/**
 * mapRect keeps the axis-aligned bounds of the rotated corners, so a 100 by 50 rect at 90 degrees
 * becomes 50 by 100 around the same center.
 */
internal fun RectF.mapRotateRect(rotateAngle: Float): RectF {
    val matrix = Matrix()
    matrix.setRotate(rotateAngle,this.centerX(),this.centerY())
    matrix.mapRect(this)
    return this
}

/**
 * toInt truncates toward zero, so repeated small rotations can drift.
 */
internal fun Point.rotatePoint(centerX: Float, centerY: Float, roatetAngle: Float): Point {
    val sinValue = sin(Math.toRadians(roatetAngle.toDouble())).toFloat()
    val cosValue = cos(Math.toRadians(roatetAngle.toDouble())).toFloat()
    val newX = ((this.x - centerX) * cosValue + centerX - (this.y - centerY) * sinValue).toInt()
    val newY = (centerY + (this.y - centerY) * cosValue + (this.x - centerX) * sinValue).toInt()
    this.set(newX, newY)
    return this
}

/**
 * Rotates the point back by the angle about the given center, then tests it against this unrotated
 * rect.
 */
internal fun RectF.isPointInRotatedRect(x: Float, y: Float, rotationDegrees: Float, centerX: Float, centerY: Float): Boolean {
    if (rotationDegrees == 0f) return this.contains(x, y)
    val rotationRadians = Math.toRadians(-rotationDegrees.toDouble())
    val rotatedX: Double = (x - centerX) * cos(rotationRadians) - (y - centerY) * sin(rotationRadians)
    val rotatedY: Double = (x - centerX) * sin(rotationRadians) + (y - centerY) * cos(rotationRadians)
    val toX = (rotatedX.toFloat() + centerX)
    val toY = (rotatedY.toFloat() + centerY)
    return this.contains(toX, toY)
}

internal fun RectF.calculateRotationAngle(startX: Float, startY: Float, endX: Float, endY: Float): Float {
    val downPoint = PointF(startX - this.centerX(), startY - this.centerY())  // 触摸点的向量
    val movePoint = PointF(endX - this.centerX(), endY - this.centerY())
    // Not normalized: start (1, 0) and end (0, 1) relative to the center give 90, but a drag
    // across the negative x axis jumps by about 360.
    val angle = Math.toDegrees(atan2(movePoint.y.toDouble(), movePoint.x.toDouble()) - atan2(downPoint.y.toDouble(), downPoint.x.toDouble()))
    return angle.toFloat()
}

/**
 * Indices 2, 5, 0 and 4 of the row-ordered 3 by 3 values; once the matrix holds a rotation, 0 and
 * 4 also carry the cosine.
 */
internal val Matrix.tranX: Float get() {val values = FloatArray(9); getValues(values); return values[2] }
internal val Matrix.tranY: Float get() {val values = FloatArray(9); getValues(values); return values[5] }
internal val Matrix.scaleX: Float get() {val values = FloatArray(9); getValues(values); return values[0] }
internal val Matrix.scaleY: Float get() {val values = FloatArray(9); getValues(values); return values[4] }

// Fits content of this size into the view, keeping its aspect ratio, centered
internal fun Point.computeShowRect(viewWidth: Int, viewHeight: Int): RectF {
    val parentWidthF = viewWidth.toFloat()
    val parentHeightF = viewHeight.toFloat()
    val parentRatio = parentWidthF / parentHeightF
    val bitmapRatio = this.x.toFloat() / this.y.toFloat()
    var showWidth: Float
    var showHeight: Float
    // Both arms test parentRatio >= bitmapRatio: a 1000 by 500 view (ratio 2) and 400 by 400
    // content (ratio 1) fit by height to 500 by 500, at left 250 and top 0.
    if (if (viewWidth >= viewHeight) parentRatio >= bitmapRatio else parentRatio >= bitmapRatio) {
        showWidth = bitmapRatio * parentHeightF
        showHeight = parentHeightF
    } else {
        showHeight = parentWidthF / bitmapRatio
        showWidth = parentWidthF
    }
    if (showWidth > parentWidthF) showWidth = parentWidthF
    if (showHeight > parentHeightF) showHeight = parentHeightF
    return RectF().apply {
        left = (parentWidthF - showWidth) / 2f
        right = left + showWidth
        top = (parentHeightF - showHeight) / 2f
        bottom = top + showHeight
    }
}
