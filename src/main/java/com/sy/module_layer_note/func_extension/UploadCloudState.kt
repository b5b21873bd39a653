/*
 * Outcome of a cloud upload: added with a possibly null record, updated, or failed.
 */
package com.sy.module_layer_note.func_extension

sealed interface UploadCloudState {
    data class AddSuccess(val noteCloudRecord: NoteCloudRecord?) : UploadCloudState
    data object UpdateSuccess : UploadCloudState
    data class Fail(val ex: Exception) : UploadCloudState
}
