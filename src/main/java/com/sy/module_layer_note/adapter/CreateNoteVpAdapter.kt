/*
 * Feeds a looping cover carousel. The adapter reports Int.MAX_VALUE items and maps each position
 * back onto the submitted list. Covers are loaded with Glide from a readable custom file for the
 * first item, through a resource lookup for items whose _id is "-1", or else straight from the
 * item's cover. Only the first real item passes clicks to the listener set through
 * setOnCoverClickListener.
 */
package com.sy.module_layer_note.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sy.module_layer_note.databinding.ModuleItemNoteSelectFuncBinding
import com.sy.module_layer_note.func_extension.MaterialItem
import com.sy.module_layer_note.func_extension.resId
import com.zaltabex.libbasecoreui.recycler.DefaultDiffCallback
import java.io.File

class CreateNoteVpAdapter(diffCallback: DiffUtil.ItemCallback<MaterialItem> = DefaultDiffCallback()
) : ListAdapter<MaterialItem, RecyclerView.ViewHolder>(diffCallback) {
    private var coverClickListener : (() -> Unit) ?= null
    private var customCoverPath: String = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder {
        val binding = ModuleItemNoteSelectFuncBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewBindViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The huge adapter position wraps onto the list, so with 3 items position 7 maps to item
        // 1.
        val realPosition = position % currentList.size
        val item = currentList[realPosition]
        val viewHolder = holder as ViewBindViewHolder
        val file = File(customCoverPath)
        // A readable custom cover replaces whatever cover the first item holds.
        if (customCoverPath.isNotEmpty() && file.canRead() && realPosition == 0){
            Glide.with(viewHolder.bindView.ivCover).load(customCoverPath).into(viewHolder.bindView.ivCover)
        }else if (item._id == "-1"){
            // The cover value of these items goes through the context's resId extension instead of
            // being loaded directly.
            Glide.with(viewHolder.bindView.ivCover).load(viewHolder.bindView.ivCover.context.resId(item.cover)).into(viewHolder.bindView.ivCover)
        }else {
            Glide.with(viewHolder.bindView.ivCover).load(item.cover).into(viewHolder.bindView.ivCover)
        }
        // A listener is attached on every bind, but it fires only for copies of the first item.
        viewHolder.bindView.ivCover.setOnClickListener {
            if (realPosition == 0){
                coverClickListener?.invoke()
            }
        }
    }

    // 无限循环滚动，实际位置由 position % currentList.size 得出
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    fun setOnCoverClickListener(coverClickListener: (() ->Unit)){
        this.coverClickListener = coverClickListener
    }

    /**
     * This only stores the path, so views that are already bound keep their image until they are
     * rebound.
     */
    fun setCustomCoverPath(customCoverPath: String){
        this.customCoverPath = customCoverPath
    }

    class ViewBindViewHolder(val bindView: ModuleItemNoteSelectFuncBinding) : RecyclerView.ViewHolder(bindView.root)
}
