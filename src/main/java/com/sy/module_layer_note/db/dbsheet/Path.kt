/*
 * Holds one stroke's points, color string, width, alpha, rotation and controller points;
 * @Parcelize makes it Parcelable so it can travel in a Bundle or Intent.
 */
package com.sy.module_layer_note.db.dbsheet

import android.graphics.Paint
import android.graphics.PointF
import android.os.Parcelable
import com.ixlevel.paint.bean.ControllerPoint
import kotlinx.parcelize.Parcelize

@Parcelize
data class Path(
    var pointFList: MutableList<PointF> = mutableListOf(),
    var pathColor: String = "#000000",
    var pathSize: Float = 2f,
    @Deprecated("2.0版本画笔改版后不再需要")
    var strokeCap: Paint.Cap = Paint.Cap.ROUND,
    @Deprecated("2.0版本画笔改版后不再需要")
    var strokeJoin: Paint.Join = Paint.Join.ROUND,
    var pathAlpha: Int = 255,
    var controllerPoint: MutableList<ControllerPoint> = mutableListOf(),
    var pathRotation: Float = 0f,
) : Parcelable {

    /**
     * Each PointF is rebuilt from its x and y, so moving a point in the result leaves this Path's
     * points as they were; controller points go through their own copy().
     */
    fun copy(): Path {
        return Path(
            pointFList = pointFList.mutableMapTo(){ PointF(it.x,it.y)},
            pathColor = pathColor,
            pathSize = pathSize,
            strokeCap = strokeCap,
            strokeJoin = strokeJoin,
            pathAlpha = pathAlpha,
            controllerPoint = controllerPoint.mutableMapTo {
                it.copy()
            },
            pathRotation = pathRotation
        )
    }
}
