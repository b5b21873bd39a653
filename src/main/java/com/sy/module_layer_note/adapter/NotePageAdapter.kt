/*
 * Supplies one NoteEditFragment per page of layers to a ViewPager2 owned by NoteEditActivity. Each
 * page's stable id is the layerId of its first layer. FragmentStateAdapter uses that id to keep or
 * drop fragments and to build the "f" plus id tags that findFragmentByPosition looks up.
 * updateData swaps in the whole page list, tells the activity, then refreshes the pager.
 */
package com.sy.module_layer_note.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.fragment.NoteEditFragment

/**
 * des:笔记ViewPager的适配器
 */
class NotePageAdapter (private val noteEditActivity: NoteEditActivity) : FragmentStateAdapter(noteEditActivity) {

    private var pageList: List<List<LayerInfo>> = arrayListOf()

    override fun createFragment(position: Int): Fragment {
        // Each fragment receives its page's layers, its index and the activity's noteEditing
        // value, and it reports data changes back to the activity.
        return NoteEditFragment.newInstance(pageList[position], position,noteEditActivity.noteEditing).apply {
            setOnNoteDataChangeListener(noteEditActivity)
        }
    }

    override fun getItemCount(): Int = pageList.size

    override fun getItemId(position: Int): Long {
        // 使用该页第一个图层的ID作为唯一ID
        return if (pageList.isNotEmpty() && pageList[position].isNotEmpty()) pageList[position][0].layerId else 0
    }

    override fun containsItem(itemId: Long): Boolean {
        // 检查给定ID是否存在
        return pageList.any { (it.firstOrNull()?.layerId ?: 0L) == itemId } // 注意：itemId是Long类型
    }

    fun updateData(pageList: List<List<LayerInfo>>){
        this.pageList = pageList
        // The activity receives the new list before the pager refreshes.
        noteEditActivity.updateSelectPage(pageList)
        notifyDataSetChanged()
    }

    fun findFragmentByPosition(position: Int): NoteEditFragment? {
        try {
            // 查找Fragment的Tag通常是 "f" + its ItemId
            if (position < 0 || position >= itemCount) return null
            val fragment = noteEditActivity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}")
            if (fragment != null && fragment is NoteEditFragment){
                return fragment
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }
}
