/*
 * Groups one pen layer's strokes with its PenType and is Parcelable; copy() fills a new
 * PenLayerInfo with Path.copy() of each stroke and keeps penType.
 */
package com.sy.module_layer_note.db.dbsheet

import android.os.Parcelable
import com.sy.module_layer_note.layer.type.PenType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PenLayerInfo(
    var pathList: MutableList<Path> = mutableListOf(),
    var penType: PenType = PenType.PEN_DEFAULT
) : Parcelable {

    fun copy(): PenLayerInfo {
        return PenLayerInfo(
            pathList = pathList.mutableMapTo { it.copy() },
            penType = penType
        )
    }
}
