package com.sy.module_layer_note.test

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sy.module_layer_note.databinding.ModuleItemNoteBinding
import com.sy.module_layer_note.databinding.ModuleNoteActivityTestBinding
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.resId
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import java.io.File

/**
 * 笔记列表项：第 0 项为新建，其余为笔记（封面、名称、修改时间、编辑按钮）
 */
class NoteItemBinder(private val binding: ModuleNoteActivityTestBinding, private val activity: TestActivity) :
    (ModuleItemNoteBinding, NoteInfo, Int) -> Unit {

    override fun invoke(holder: ModuleItemNoteBinding, itemData: NoteInfo, position: Int) {
        // The cast requires the item container to have margin layout params.
        val params = holder.itemContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Sizing depends on the current layout manager, so switching managers re-lays items on
        // rebind.
        if (binding.rclNoteList.layoutManager is GridLayoutManager) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            activity.initGridItem(params, position)
            holder.ivCover.layoutParams = holder.ivCover.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = 0
            }
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            activity.iniLinearItem(params, position)
            holder.ivCover.layoutParams = holder.ivCover.layoutParams.apply {
                // Linear mode uses a fixed 250 × 340 dp cover.
                width = SizeUtils.dp2px(250f)
                height = SizeUtils.dp2px(340f)
            }
        }
        // The params are set again so the width and margin changes take effect.
        holder.itemContainer.layoutParams = params
        if (position == 0) {
            holder.tvName.text = "点击创建新笔记"
            holder.tvDesc.text = "Create a new note"
            holder.ivBianji.hide()
        } else {
            holder.tvName.text = itemData.noteName
            holder.tvDesc.text = activity.timeFormat.format(itemData.modifyTime)
            holder.ivBianji.show()
        }
        // 本地文件、内置封面名或封面地址
        val cover = File(itemData.cover)
        // Same cover order as the notes page: readable file, then built-in resource name, then a
        // Glide-loadable string.
        if (cover.canRead()) Glide.with(activity).load(cover).into(holder.ivCover)
        else if (itemData.cover == "module_note_aa_pic_cjbj") Glide.with(activity).load(activity.resId(itemData.cover)).into(holder.ivCover)
        else Glide.with(activity).load(itemData.cover).into(holder.ivCover)
        holder.ivBianji.setOnClickListener {
            activity.bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            binding.includeBottomNoteEdit.tvNoteName.text = holder.tvName.text
            binding.includeBottomNoteEdit.tvNoteDate.text = holder.tvDesc.text
            activity.currentNoteInfo = itemData
        }
        holder.ivCover.setOnClickListener {
            // Item 0 creates a note. All others open in view mode.
            if (position == 0) activity.createNote()
            else activity.openNote(itemData, false)
        }
    }
}
