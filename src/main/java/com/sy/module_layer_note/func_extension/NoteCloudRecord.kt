/*
 * Holds one stored file's record: its owner, channel, name, size and URL.
 */
package com.sy.module_layer_note.func_extension

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation.
 */
@Parcelize
data class NoteCloudRecord(
    val app_id: Int,
    val channel: Int,
    val create_time: String,
    val file_name: String,
    val id: String,
    val size: Long,
    val url: String,
    val user_id: Int,
) : Parcelable
