/*
 * Forwards each non-null value from the scope's paper-state flow to its collector extension,
 * passing the tool along.
 */
package com.sy.module_layer_note.utils

import com.sy.module_layer_note.func_extension.getPaperState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.mapNotNull

/**
 * Suspends the caller until the paper-state flow completes.
 */
internal suspend fun CoroutineScope.collectPaperState(tool: NoteAddPageTool) {
//        得到 图、文 信息如果有，再操作
    this.getPaperState().mapNotNull { data ->
        data
    }.collect {
        it.collectPaperStateCollector(tool)
    }
}
