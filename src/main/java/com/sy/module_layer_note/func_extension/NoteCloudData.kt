/*
 * Cloud note response: a count plus the list of records.
 */
package com.sy.module_layer_note.func_extension

data class NoteCloudData(
    val count: Int,
    val data_list: List<NoteCloudRecord>
)
