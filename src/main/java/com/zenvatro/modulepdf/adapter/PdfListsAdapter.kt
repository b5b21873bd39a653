/*
 * Binds PdfInfoEntity rows from a mutable list, showing the file name and a size prefixed with a
 * fixed label. A tap on the row goes to onListClickListener, and a long press goes to the lambda
 * given to setOnItemLongClickListener. Rows here have no info-icon action.
 */
package com.zenvatro.modulepdf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvatro.lib_pdf_editor.adapter.BaseSingleRVAdapter
import com.zenvatro.modulepdf.databinding.ItemPdfListLayoutBinding
import com.zenvatro.modulepdf.entity.PdfInfoEntity
import com.zenvatro.modulepdf.mvvm.uitls.NumsUtils

class PdfListsAdapter(val context: Context, val data: MutableList<PdfInfoEntity>) :
    BaseSingleRVAdapter<PdfInfoEntity, ItemPdfListLayoutBinding>(context, data) {

    /**
     * Null until setOnItemLongClickListener is called; a long press is still reported as handled
     * while it is null.
     */
    private var onItemLongClickListener: ((position: Int, data: PdfInfoEntity) -> Unit)? = null

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemPdfListLayoutBinding {

        return ItemPdfListLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: ItemPdfListLayoutBinding, entity: PdfInfoEntity, position: Int) {
        binding.tvFileName.text = entity.fileName
        // The label is prepended to the unit string; for example, 2,048 bytes gives the label
        // followed by formatTwoDecimal(2.0) + "Kb".
        binding.tvFileSize.text = "文件大小："+getFileSize(entity.size)
        binding.root.setOnClickListener { onListClickListener?.itemClick(position,entity) }
        binding.root.setOnLongClickListener {
            onItemLongClickListener?.invoke(position, entity)

            // Returning true marks the long press as handled, so no tap is delivered after it.
            return@setOnLongClickListener true
        }

    }


    /**
     * 单位转换
     */
    fun getFileSize(size: Long): String {
        // Uses MB from 1,048,576 bytes upward and Kb below that, so 0 bytes shows as Kb.
        if (size >= 1024 * 1024) {
            val value = size.toDouble() / 1024 / 1024
            return NumsUtils.formatTwoDecimal(value)  + "MB"
        } else {
            val value = size.toDouble() / 1024
            return NumsUtils.formatTwoDecimal(value)  + "Kb"
        }
    }

    /**
     * Each call replaces the previous long-click lambda.
     */
    fun setOnItemLongClickListener(longClick:(position: Int, data: PdfInfoEntity) -> Unit){
        onItemLongClickListener=longClick
    }
}
