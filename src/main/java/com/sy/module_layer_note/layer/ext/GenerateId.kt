/*
 * Random non-negative Long built from both halves of a random UUID.
 */
package com.sy.module_layer_note.layer.ext

import java.util.UUID

fun generateId(): Long {
    val uuid = UUID.randomUUID()
    // 保证结果为正数
    return (uuid.mostSignificantBits and Long.MAX_VALUE) or (uuid.leastSignificantBits and Long.MAX_VALUE)
}
