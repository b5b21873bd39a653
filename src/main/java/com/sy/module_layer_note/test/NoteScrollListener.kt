package com.sy.module_layer_note.test

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils

/**
 * 列表停止滚动时记录第一个可见项（本页没有缩略图条要跟随）
 */
class NoteScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Logs only once scrolling has settled, not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // GridLayoutManager extends LinearLayoutManager, so grid mode is logged too. Any other
            // manager logs null.
            LogUtils.d("笔记列表第一个可见项: ${(recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()}")
        }
    }
}
