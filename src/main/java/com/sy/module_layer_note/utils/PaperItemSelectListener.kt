/*
 * Builds a click handler that moves the shared selection index to the clicked position, then asks
 * the paper RecyclerView's adapter to rebind both the old and the new selected items so their
 * selected state redraws.
 */
package com.sy.module_layer_note.utils

import com.sy.module_layer_note.databinding.ModuleItemNoteThumbnailBinding
import com.sy.module_layer_note.func_extension.MaterialItem
import kotlin.jvm.internal.Ref

private fun PaperItemSelectListener(
    paperItemSelectIndex: Ref.IntRef,
    tool: NoteAddPageTool,
): (
    ModuleItemNoteThumbnailBinding,
    MaterialItem,
    Int,
) -> Unit = { _, _, itemPosition ->

    val oldSelectItemIndex = paperItemSelectIndex.element

    paperItemSelectIndex.element = itemPosition

    tool.binding.includeBottomAddPage.rclNotePaper.adapter?.notifyItemChanged(
        oldSelectItemIndex
    )
    tool.binding.includeBottomAddPage.rclNotePaper.adapter?.notifyItemChanged(
        paperItemSelectIndex.element
    )
}
