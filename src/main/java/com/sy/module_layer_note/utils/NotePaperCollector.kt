/*
 * Appends each emitted batch of papers to the tool's paper adapter; the public extension emits its
 * receiver list as a single batch.
 */
package com.sy.module_layer_note.utils

import com.sy.module_layer_note.func_extension.MaterialItem
import kotlinx.coroutines.flow.FlowCollector

// 将新的paper追加到当前列表
private fun NotePaperCollector(tool: NoteAddPageTool) =
    object : FlowCollector<List<MaterialItem>> {
        override suspend fun emit(value: List<MaterialItem>) {

            // currentList is read-only, so a mutable copy is extended and resubmitted for the
            // adapter to diff against the old list.
            val list = tool.notePaperAdapter.currentList.toMutableList()

            // list为empty时记录首批的数量
            if (list.isEmpty()) {
                tool.fistIndex = value.size
            }

            list.addAll(value)

            tool.notePaperAdapter.submitList(list)
        }
    }

internal suspend fun List<MaterialItem>.collectPaperStateCollector(tool: NoteAddPageTool) =
    NotePaperCollector(tool).emit(this)
