/*
 * Adapts a list collector to a nullable-list flow, forwarding non-null lists and silently dropping
 * null emissions.
 */
package com.sy.module_layer_note.utils

import kotlinx.coroutines.flow.FlowCollector

internal fun <T> NotNullListCollector(collector: FlowCollector<List<T>>) =
    object : FlowCollector<List<T>?> {
        override suspend fun emit(value: List<T>?) {
            if (value != null) collector.emit(value)
        }
    }
