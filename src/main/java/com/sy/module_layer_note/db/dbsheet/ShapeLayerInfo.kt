/*
 * Groups one shape layer's strokes with its ShapeType, LINE when not given, and is Parcelable;
 * copy() fills a new ShapeLayerInfo with Path.copy() of each stroke.
 */
package com.sy.module_layer_note.db.dbsheet

import android.os.Parcelable
import com.sy.module_layer_note.layer.type.ShapeType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShapeLayerInfo(
    var pathList: MutableList<Path> = mutableListOf(),
    var shapeType: ShapeType = ShapeType.LINE
) : Parcelable {

    fun copy(): ShapeLayerInfo {
        return ShapeLayerInfo(
            pathList = pathList.mutableMapTo { it.copy() },
            shapeType = shapeType
        )
    }
}
