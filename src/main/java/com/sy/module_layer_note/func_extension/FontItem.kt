/*
 * Font material record; fontPath is mutable and may be null.
 */
package com.sy.module_layer_note.func_extension

data class FontItem(
    val _id: String,
    val material_name: String,
    val zip_path: String,
    var fontPath: String?,
)
