/*
 * Wraps a single Long size value in a named data class.
 */
package com.sy.module_layer_note.func_extension

data class NoteCloudStorageSize(
    val size: Long,
)
