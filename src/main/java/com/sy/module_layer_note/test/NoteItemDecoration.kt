package com.sy.module_layer_note.test

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距：交给配置里的 addItemDecoration 回调
 */
class NoteItemDecoration(private val decoration: (Rect, View, RecyclerView, RecyclerView.State) -> Unit) :
    RecyclerView.ItemDecoration() {
    /**
     * All offsets come from the given lambda. If it leaves outRect untouched, items get no
     * spacing.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        decoration(outRect, view, parent, state)
}
