/*
 * Loads paper categories from the scope and shows the first two category names as the bottom
 * add-page panel titles; a list with fewer than two entries leaves both texts unchanged.
 */
package com.sy.module_layer_note.utils

import com.sy.module_layer_note.func_extension.getPaperDirList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PaperDirLoader(tool: NoteAddPageTool, scope: CoroutineScope) {
    val paperCategories = scope.getPaperDirList()

    PaperDirFlow(paperCategories)
        .collectLatest { categories ->

            if (categories.size < 2) return@collectLatest

            tool.binding.includeBottomAddPage.tvTitleName.text = categories[0].category_name
            tool.binding.includeBottomAddPage.tvMuban.text = categories[1].category_name
        }
}
