/*
 * Binds a paper thumbnail: it sizes the cover to 65×89 dp, loads the item's cover with Glide and
 * shows the material name, marking it selected when the position matches the shared IntRef that
 * the select listener updates.
 */
package com.sy.module_layer_note.utils

import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import com.sy.module_layer_note.databinding.ModuleItemNoteThumbnailBinding
import com.sy.module_layer_note.func_extension.MaterialItem
import kotlin.jvm.internal.Ref

private fun PaperItemThumbnailBinder(paperItemSelectIndex: Ref.IntRef): (
    ModuleItemNoteThumbnailBinding,
    MaterialItem,
    Int,
) -> Unit = { itemViewHolder, itemData, itemPosition ->
    itemViewHolder.ivCover.apply {
        // The size is set on every bind, so a recycled view always gets the same cover dimensions
        // whatever its layout params held before.
        updateLayoutParams {
            width = SizeUtils.dp2px(65f)
            height = SizeUtils.dp2px(89f)
        }
        Glide.with(itemViewHolder.ivCover)
            .load(itemData.cover)
            .into(itemViewHolder.ivCover)
    }

    itemViewHolder.tvDescribe.show()
    itemViewHolder.tvCoverError.hide()


    itemViewHolder.tvDescribe.text = itemData.material_name


    itemViewHolder.tvDescribe.isSelected = paperItemSelectIndex.element == itemPosition

}
