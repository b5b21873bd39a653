/*
 * Removes the page shown in the note's pager. It drops that index from the activity's page list,
 * refreshes the pager, moves to the previous page, saves the note through the activity's database
 * model and then notifies the optional listener.
 */
package com.sy.module_layer_note.utils

import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.databinding.ModuleNoteActivityEditBinding

/**
 * 笔记的页删除类
 */
class NoteDeletePageTool(private val context: NoteEditActivity,
private val binding: ModuleNoteActivityEditBinding) {

    private var onDeletePageChangeListener: OnDeletePageChangeListener? = null

    // 删除当前页
    fun deleteCurrentItemPage(){
        // 1、获取当前页
        var currentItem = binding.vpNotePageList.currentItem
        // 2、删除集合中的当前页
        context.noteInfo?.let { it.pageList = it.pageList.toMutableList().apply { removeAt(currentItem) } }
        // 3、刷新页
        context.updatePageList(context.noteInfo!!.pageList)
        // 4、设置页选项（上一页，最小为 0）
        binding.vpNotePageList.currentItem =  if (--currentItem < 0) 0 else currentItem
        // After the decrement, currentItem is -1 only when page 0 was deleted, so the explicit
        // selection of page 0 runs just in that case; deleting page 3 moves the pager to page 2
        // without it.
        if (currentItem < 0){
            // 5、更新页选择
            context.updatePageSelect(0)
        }
        // 6、更新数据库
        context.dbModel.updataNoteInfo(context.noteInfo!!)
        onDeletePageChangeListener?.onDeletePageChange()
    }

    fun setOnDeletedPageChangeListener(listener: OnDeletePageChangeListener){
        this.onDeletePageChangeListener = listener
    }

    interface OnDeletePageChangeListener {
        fun onDeletePageChange()
    }

}
