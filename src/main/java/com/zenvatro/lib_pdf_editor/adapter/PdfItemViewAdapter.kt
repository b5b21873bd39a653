/*
 * Turns a list of page entries into page views and sizes each item to its entry's width and
 * height. It then sets up the item's drawing board and loads the entry together with its position.
 * The mode field is read at bind time to choose pen or eraser setup, so a change reaches only
 * items bound after it.
 */
package com.zenvatro.lib_pdf_editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvatro.lib_pdf_editor.databinding.ItemPdfViewLayoutBinding
import com.zenvatro.lib_pdf_editor.entity.PdfItemInfo

class PdfItemViewAdapter(context: Context, data: MutableList<PdfItemInfo>) :
    BaseSingleRVAdapter<PdfItemInfo, ItemPdfViewLayoutBinding>(context, data) {

    /**
     * 0 selects pen setup on bind, and any other value selects eraser setup.
     */
    var currentPenType = 0

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemPdfViewLayoutBinding {
        return ItemPdfViewLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: ItemPdfViewLayoutBinding, entity: PdfItemInfo, position: Int) {
        binding.apply {

            entity.run {
                // The cast holds because the binding is inflated with the RecyclerView as parent.
                // Width and height are pixel sizes taken straight from the entry.
                itemContainer.layoutParams = (itemContainer.layoutParams as RecyclerView.LayoutParams).apply {
                    width = entity.width
                    height = entity.height
                }
                if (currentPenType == 0) {
                    ivPdfItemView.boardView.setPaint(null)
                    ivPdfItemView.boardView.setPenSize()
                } else {
                    ivPdfItemView.boardView.changeEraser()
                    ivPdfItemView.boardView.setEraserSize()
                }
                // Loading runs after the pen or eraser setup and receives the entry itself as this
                // inside run.
                ivPdfItemView.load(position, this)
            }
        }
    }
}
