/*
 * Marker type whose three singleton objects label text color, font and size.
 */
package com.sy.module_layer_note.utils

interface TextConst {

    object TextColor : TextConst

    object TextFont : TextConst

    object TextSize : TextConst

}
