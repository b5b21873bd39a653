/*
 * Turns a flow of nullable MaterialItem lists into a non-null flow: each collection subscribes to
 * the source and filters out nulls through NotNullMaterialCollector.
 */
package com.sy.module_layer_note.utils

import com.sy.module_layer_note.func_extension.MaterialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private fun NotNullMaterialFlow(source: Flow<List<MaterialItem>?>) =
    object : Flow<List<MaterialItem>> {
        override suspend fun collect(collector: FlowCollector<List<MaterialItem>>) {
            source.collect(NotNullMaterialCollector(collector))
        }
    }
