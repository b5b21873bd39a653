/*
 * A ListAdapter that keeps position 0 for an optional header and the last position for an optional
 * footer, with list items in between. The base class cannot create holders. bindAdapter builds an
 * anonymous subclass that inflates VB by reflection and shifts positions back by one when a header
 * exists. The second bindAdapter copies a ready config into the first. The file also adds a click
 * throttle and visibility helpers.
 */
package com.zaltabex.libbasecoreui.recycler

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * ViewBinding 列表适配器，可加一个头布局和一个尾布局
 */
open class ViewBindAdapter<T, VB : ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * View type codes returned by getItemViewType.
     */
    val typeNormal = 0
    val typeHeader = 1
    val typeFooter = 2
    var headerViewBinding: ViewBinding? = null
    var footerViewBinding: ViewBinding? = null

    /**
     * Positions of every item shift, so the whole list is redrawn.
     */
    fun addHeader(binding: ViewBinding) {
        headerViewBinding = binding
        notifyDataSetChanged()
    }

    fun addFooter(binding: ViewBinding) {
        footerViewBinding = binding
        notifyDataSetChanged()
    }

    /**
     * With 5 items plus a header and a footer the count is 7.
     */
    override fun getItemCount(): Int =
        super.getItemCount() + (if (headerViewBinding != null) 1 else 0) + (if (footerViewBinding != null) 1 else 0)

    /**
     * ListAdapter reports diff updates at list positions, which are one short of the shown
     * positions when a header is at 0, so a full redraw is forced instead.
     */
    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        if (headerViewBinding != null) notifyDataSetChanged()
    }

    /**
     * With a header, a footer and 5 items, position 0 is the header, 6 the footer and 1 to 5 are
     * items; with an empty list, 0 is the header and 1 the footer.
     */
    override fun getItemViewType(position: Int): Int = when {
        headerViewBinding != null && position == 0 -> typeHeader
        footerViewBinding != null && position == itemCount - 1 -> typeFooter
        else -> typeNormal
    }

    /**
     * Only subclasses such as the one bindAdapter builds can create holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("onCreateViewHolder")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/**
 * 给 RecyclerView 绑定一个 ViewBindAdapter，VB 通过其 inflate(LayoutInflater, ViewGroup, Boolean) 创建
 */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(
    diffCallback: DiffUtil.ItemCallback<T>,
    block: BindViewAdapterConfig<T, VB>.() -> Unit
): ViewBindAdapter<T, VB> {
    val config = BindViewAdapterConfig<T, VB>().apply(block)
    // Looks up VB's static inflate(LayoutInflater, ViewGroup, boolean) once per call; reified VB
    // makes the class reachable, and a binding without this method throws here.
    val inflate = VB::class.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    val adapter = object : ViewBindAdapter<T, VB>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            // These types are returned only while the matching binding is set, which the `!!`
            // relies on.
            typeHeader -> HeaderViewHolder(headerViewBinding!!)
            typeFooter -> FooterViewHolder(footerViewBinding!!)
            else -> ViewBindViewHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Header and footer rows get no data binding or listeners.
            if (getItemViewType(position) != typeNormal) return
            val vh = holder as ViewBindViewHolder<VB>
            val item = getItem(bindPosition(position))
            config.bindView?.invoke(vh.bindView, item, bindPosition(position))
            config.bindView2?.invoke(vh, vh.bindView, item)
            // Positions are read at click time from the holder, so clicks stay correct after the
            // list moves.
            vh.itemView.setOnClickListener {
                val p = bindPosition(vh.layoutPosition)
                config.mOnItemClick?.invoke(vh.bindView, getItem(p), p)
            }
            vh.itemView.setOnLongClickListener {
                val p = bindPosition(vh.layoutPosition)
                config.mOnItemLongClick?.invoke(vh.bindView, getItem(p), p)
                // The long click is consumed only when a long-click callback is set.
                config.mOnItemLongClick != null
            }
        }

        // Maps a shown position to a list index; with a header, position 3 is item 2.
        fun bindPosition(layoutPosition: Int) = if (headerViewBinding != null) layoutPosition - 1 else layoutPosition
    }
    // Wraps the offset function in an ItemDecoration whose getItemOffsets calls it.
    config.itemDecoration?.let { deco ->
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
                deco(outRect, view, parent, state)
        })
    }
    // Falls back to a vertical LinearLayoutManager when none is configured.
    layoutManager = config.layoutManger ?: LinearLayoutManager(context)
    this.adapter = adapter
    // Header and footer are added after the adapter is attached; each call redraws the list.
    config.headerViewBinding?.let { adapter.addHeader(it) }
    config.footerViewBinding?.let { adapter.addFooter(it) }
    return adapter
}

/**
 * 用已有的配置绑定 ViewBindAdapter，list 不为空时直接提交
 */
inline fun <T : Any, reified VB : ViewBinding> RecyclerView.bindAdapter(
    list: List<T>? = null,
    config: BindViewAdapterConfig<T, VB>,
    isAddAnim: Boolean = true,
    diffCallBack: DiffUtil.ItemCallback<T> = DefaultDiffCallback()
): ViewBindAdapter<T, VB> {
    // Without an item animator, submitted changes appear with no animation.
    if (!isAddAnim) itemAnimator = null
    // Copies each field of the given config into a fresh one; the passed config is not kept.
    val adapter = bindAdapter<T, VB>(diffCallBack) {
        layoutManger = config.layoutManger
        bindView = config.bindView
        bindView2 = config.bindView2
        mOnItemClick = config.mOnItemClick
        mOnItemLongClick = config.mOnItemLongClick
        itemDecoration = config.itemDecoration
        headerViewBinding = config.headerViewBinding
        footerViewBinding = config.footerViewBinding
    }
    // A null list submits nothing, leaving the adapter empty until submitList is called.
    list?.let { adapter.submitList(it) }
    return adapter
}

/**
 * 防止快速重复点击（500ms 内只响应一次）
 */
fun View.setOnFastClickListener(block: (View) -> Unit) {
    // Each listener keeps its own lastClick, so views throttle separately; clicks at t, t+300 and
    // t+600 run the block at t and t+600.
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= 500) {
            lastClick = now
            block(it)
        }
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE also removes the view from layout, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}
