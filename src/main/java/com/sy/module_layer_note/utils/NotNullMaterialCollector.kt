/*
 * Adapts a MaterialItem list collector to a nullable source; only non-null lists reach the wrapped
 * collector, and nulls emit nothing.
 */
package com.sy.module_layer_note.utils

import com.sy.module_layer_note.func_extension.MaterialItem
import kotlinx.coroutines.flow.FlowCollector

internal fun NotNullMaterialCollector(collector: FlowCollector<List<MaterialItem>>) =
    object : FlowCollector<List<MaterialItem>?> {
        override suspend fun emit(value: List<MaterialItem>?) {
            if (value != null) {
                collector.emit(value)
            }
        }
    }
