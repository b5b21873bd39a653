/*
 * Wraps a nullable category-list flow so its collectors only receive non-null lists, skipping
 * nulls through NotNullListCollector.
 */
package com.sy.module_layer_note.utils

import com.sy.module_layer_note.func_extension.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 模板目录的flow，为null时不发射
internal fun PaperDirFlow(source: Flow<List<Category>?>) = object : Flow<List<Category>> {
    override suspend fun collect(collector: FlowCollector<List<Category>>) {
        source.collect(NotNullListCollector(collector))
    }
}
