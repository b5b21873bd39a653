/*
 * Binds PDFFileInfo rows with name, formatted size and time. Taps on relaPdf are forwarded to
 * onListClickListener with the bound position and item.
 */
package com.zenvatro.modulepdf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvatro.lib_pdf_editor.adapter.BaseSingleRVAdapter
import com.zenvatro.modulepdf.databinding.ItemPdfBinding
import com.zenvatro.modulepdf.model.PDFFileInfo
import com.zenvatro.modulepdf.utils.PDFUtils

class PDFsAdapter(val context: Context, val data: List<PDFFileInfo>) :BaseSingleRVAdapter<PDFFileInfo, ItemPdfBinding>(context,data) {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemPdfBinding {
       return ItemPdfBinding.inflate(from,parent,false)
    }

    override fun bindView(binding: ItemPdfBinding, entity: PDFFileInfo, position: Int) {
        binding.tvName.text=entity.fileName
        // The size text comes entirely from PDFUtils.FormetFileSize, which decides the format.
        binding.tvSize.text= PDFUtils.FormetFileSize(entity.fileSize)
        binding.tvTime.text=entity.time
        // Only relaPdf responds to taps, not the whole root; the position is the one captured at
        // bind time.
        binding.relaPdf.setOnClickListener {
            onListClickListener?.itemClick(position,entity)
        }
    }
}
