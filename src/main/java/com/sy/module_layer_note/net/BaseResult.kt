/*
 * Response wrapper holding a status code, a typed data payload, and a nullable message and request
 * id.
 */
package com.sy.module_layer_note.net

data class BaseResult<T>(
    val code: Int,
    val data: T,
    val msg: String?,
    val request_id: String?
)
