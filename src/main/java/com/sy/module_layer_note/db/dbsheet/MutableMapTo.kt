package com.sy.module_layer_note.db.dbsheet

/**
 * 映射为新的可变列表
 */
inline fun <T, R> List<T>.mutableMapTo(transform: (T) -> R): MutableList<R> = mapTo(ArrayList(size), transform)
