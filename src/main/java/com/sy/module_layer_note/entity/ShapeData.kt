/*
 * Holds a shape's type, color string and path size; kotlinx-serializable, defaulting to a line.
 */
package com.sy.module_layer_note.entity

import com.sy.module_layer_note.layer.type.ShapeType
import kotlinx.serialization.Serializable

@Serializable
data class ShapeData(
    var shapeType: ShapeType = ShapeType.LINE,
    var pathColor: String = "#000000",
    var pathSize: Float = 2f,
)
