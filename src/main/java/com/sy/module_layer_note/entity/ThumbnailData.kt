/*
 * Pairs a thumbnail file with a mutable selection flag and exposes its absolute path.
 */
package com.sy.module_layer_note.entity

import java.io.File

data class ThumbnailData(
    var select: Boolean,

    val thumbFile: File
) {
    val filePath: String get() = thumbFile.absolutePath
}
