package com.sy.module_layer_note.entity

import java.io.File

/**
 * thumbBitmap holds a file reference, not a loaded image.
 */
data class ThumbnailData(
    var select: Boolean,

    val thumbBitmap: File
) {
    val filePath: String get() = thumbBitmap.absolutePath
}
