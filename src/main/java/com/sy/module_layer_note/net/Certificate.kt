/*
 * Payload of the certificate endpoint, carrying one sha256 string.
 */
package com.sy.module_layer_note.net

data class Certificate(
    val sha256: String
)
