/*
 * Base for lists with one kind of row: subclasses build the binding and fill it for each item,
 * while this class inflates through them and indexes its list by position. The click listener is
 * only stored here and exposed through onListClickListener for subclasses to call.
 */
package com.zenvatro.lib_pdf_editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenvatro.lib_pdf_editor.interfaces.OnListClickListener

/**
 * 单一条目类型的列表适配器：子类给出 ViewBinding 并绑定数据
 */
abstract class BaseSingleRVAdapter<T, B : ViewBinding>(context: Context, data: List<T>) :
    RecyclerView.Adapter<BaseSingleRVAdapter.BindingHolder<B>>() {

    private val inflater = LayoutInflater.from(context)
    private var items: List<T> = data
    private var listener: OnListClickListener<T>? = null

    val onListClickListener: OnListClickListener<T>?
        get() = listener

    fun setOnListClickListener(onListClickListener: OnListClickListener<T>) {
        listener = onListClickListener
    }

    /** 换数据并刷新 */
    fun refreshData(list: List<T>) {
        // Replaces the list reference without copying it, then redraws everything.
        items = list
        notifyDataSetChanged()
    }

    /** 只换数据，由调用方通知刷新 */
    fun setData(list: List<T>) {
        // The caller must notify afterwards; until then the rows and count still follow the old
        // list.
        items = list
    }

    /**
     * viewType is 0 unless a subclass overrides getItemViewType.
     */
    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): B

    abstract fun bindView(binding: B, entity: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> =
        BindingHolder(getViewBinding(viewType, inflater, parent))

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        bindView(holder.binding, items[position], position)
    }

    override fun getItemCount(): Int = items.size

    class BindingHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
