/*
 * Lists PdfInfoEntity rows with file name and size. A tap on the row goes to onListClickListener,
 * and a long press goes to the lambda set through setOnItemLongClickListener. The info icon opens
 * PdfDetailActivity for that entity. getFileSize converts sizes to MB or Kb with two decimals.
 */
package com.zenvatro.modulepdf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvatro.lib_pdf_editor.adapter.BaseSingleRVAdapter
import com.zenvatro.modulepdf.activity.PdfDetailActivity
import com.zenvatro.modulepdf.databinding.ItemPdfFileListLayoutBinding
import com.zenvatro.modulepdf.entity.PdfInfoEntity
import com.zenvatro.modulepdf.mvvm.uitls.NumsUtils

class PdfListAdapter(val context: Context, val data: List<PdfInfoEntity>) :
    BaseSingleRVAdapter<PdfInfoEntity, ItemPdfFileListLayoutBinding>(context, data) {

    /**
     * Null until setOnItemLongClickListener is called; a long press is still consumed while it is
     * null.
     */
    private var onItemLongClickListener: ((position: Int, data: PdfInfoEntity) -> Unit)? = null

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemPdfFileListLayoutBinding {

        return ItemPdfFileListLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: ItemPdfFileListLayoutBinding, entity: PdfInfoEntity, position: Int) {
        binding.tvFileName.text = entity.fileName
        // getFileSize already returns a String, so toString adds nothing.
        binding.tvFileSize.text = getFileSize(entity.size).toString()
        binding.root.setOnClickListener { onListClickListener?.itemClick(position,entity) }
        binding.root.setOnLongClickListener {
            onItemLongClickListener?.invoke(position, entity)

            // Returning true consumes the long press, so no regular click follows it.
            return@setOnLongClickListener true
        }
        binding.ivInfo.setOnClickListener {
            PdfDetailActivity.startDetail(context,entity)
        }
    }


    /**
     * 单位转换
     */
    fun getFileSize(size: Long): String {
        // The threshold is 1,048,576 bytes: 2,621,440 bytes becomes formatTwoDecimal(2.5) + "MB",
        // while 512,000 bytes falls through to formatTwoDecimal(500.0) + "Kb".
        if (size >= 1024 * 1024) {
            val value = size.toDouble() / 1024 / 1024
            return NumsUtils.formatTwoDecimal(value)  + "MB"
        } else {
            // Any size below 1 MB, including zero or negative values, is shown in Kb.
            val value = size.toDouble() / 1024
            return NumsUtils.formatTwoDecimal(value)  + "Kb"
        }
    }

    /**
     * Replaces any earlier long-click lambda; only one is held.
     */
    fun setOnItemLongClickListener(longClick:(position: Int, data: PdfInfoEntity) -> Unit){
        onItemLongClickListener=longClick
    }
}
