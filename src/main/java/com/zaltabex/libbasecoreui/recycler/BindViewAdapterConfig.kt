/*
 * Collects the callbacks and options that bindAdapter reads when it builds a list adapter; every
 * field starts null.
 */
package com.zaltabex.libbasecoreui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * ViewBindAdapter 的配置：布局管理器、绑定、点击、间距、头尾布局
 */
class BindViewAdapterConfig<T, VB : ViewBinding> {
    constructor()

    /**
     * Runs block with the new config as receiver, so its fields can be set inline.
     */
    constructor(block: BindViewAdapterConfig<T, VB>.() -> Unit) {
        block()
    }

    var layoutManger: RecyclerView.LayoutManager? = null
    /**
     * Given the binding, the item and its list index; bindView2 also receives the holder.
     */
    var bindView: ((VB, T, Int) -> Unit)? = null
    var bindView2: ((ViewBindViewHolder<VB>, VB, T) -> Unit)? = null
    var mOnItemClick: ((VB, T, Int) -> Unit)? = null
    var mOnItemLongClick: ((VB, T, Int) -> Unit)? = null
    var itemDecoration: ((Rect, View, RecyclerView, RecyclerView.State) -> Unit)? = null
    var headerViewBinding: ViewBinding? = null
    var footerViewBinding: ViewBinding? = null

    /**
     * Each of these helpers replaces any block set before.
     */
    fun onBindView(block: (VB, T, Int) -> Unit) {
        bindView = block
    }

    fun onItemClick(block: (VB, T, Int) -> Unit) {
        mOnItemClick = block
    }

    fun addItemDecoration(block: (Rect, View, RecyclerView, RecyclerView.State) -> Unit) {
        itemDecoration = block
    }
}
