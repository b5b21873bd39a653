/*
 * Two crop modes, AUTO and RECTANGLE, for exhaustive `when` matching.
 */
package com.sy.module_layer_note.compose

enum class CropType {
    AUTO,
    RECTANGLE
}
