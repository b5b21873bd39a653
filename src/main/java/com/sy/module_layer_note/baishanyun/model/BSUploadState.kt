/*
 * Upload outcome reported as progress, a success URL, or a failure exception.
 */
package com.sy.module_layer_note.baishanyun.model

sealed interface BSUploadState {
    data class Progress(val process: Float) : BSUploadState
    data class Success(val url: String) : BSUploadState
    data class Fail(val ex : Exception): BSUploadState
}
