/*
 * Launches PaperDirLoader construction and paper-state collection as two concurrent child
 * coroutines of the receiver scope, with no ordering between them.
 */
package com.sy.module_layer_note.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.launchInitData(tool: NoteAddPageTool) {
    launch {
        initDataFirst(tool)
    }
    // Runs alongside the first launch, so paper state may arrive before the loader finishes.
    launch {
        collectPaperState(tool)
    }
}

// 先读取纸张分类标题
internal suspend fun CoroutineScope.initDataFirst(tool: NoteAddPageTool) = PaperDirLoader(tool, this)
