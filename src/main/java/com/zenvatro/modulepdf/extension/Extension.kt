/*
 * Provides RecyclerView setup helpers that each install a LinearLayoutManager, build an adapter
 * over the caller's list, attach click listeners and set that adapter on the view. Three helpers
 * lay out vertical lists and one a horizontal color row with spacing. All but initPdfsAdapter
 * return the adapter so callers can keep a handle to it.
 */
package com.zenvatro.modulepdf.extension

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.zenvatro.lib_pdf_editor.interfaces.OnListClickListener
import com.zenvatro.modulepdf.adapter.ColorListAdapter
import com.zenvatro.modulepdf.adapter.PDFsAdapter
import com.zenvatro.modulepdf.adapter.PdfListAdapter
import com.zenvatro.modulepdf.adapter.PdfListsAdapter
import com.zenvatro.modulepdf.entity.PdfInfoEntity
import com.zenvatro.modulepdf.model.PDFFileInfo

fun RecyclerView.initPdfAdapter(
    list: MutableList<PdfInfoEntity>,
    onBaseItemClickListener: OnListClickListener<PdfInfoEntity>,
    onItemLongClickListener: (position: Int, item: PdfInfoEntity) -> Unit
): PdfListAdapter {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    // Inside run, this is the new adapter, and the return exits the enclosing extension function
    // with it.
    PdfListAdapter(context, list).run {
        setOnListClickListener(onBaseItemClickListener)
        setOnItemLongClickListener(onItemLongClickListener)
        adapter = this
        return this
    }
}

fun RecyclerView.initPdflistAdapter(
    list: MutableList<PdfInfoEntity>,
    onBaseItemClickListener: OnListClickListener<PdfInfoEntity>,
    onItemLongClickListener: (position: Int, item: PdfInfoEntity) -> Unit
): PdfListsAdapter {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    PdfListsAdapter(context, list).run {
        setOnListClickListener(onBaseItemClickListener)
        setOnItemLongClickListener(onItemLongClickListener)
        adapter = this
        return this
    }
}

fun RecyclerView.initPdfsAdapter(
    list: List<PDFFileInfo>,
    onBaseItemClickListener: OnListClickListener<PDFFileInfo>
) {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    PDFsAdapter(context, list).run {
        setOnListClickListener(onBaseItemClickListener)
        adapter = this
    }
}

fun RecyclerView.initColorListAdapter(
    list: MutableList<Int>,
    onBaseItemClickListener: OnListClickListener<Int>
): ColorListAdapter {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    // Each call adds another decoration, so calling this twice on the same view applies the
    // spacing twice.
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Recomputed per item; 16dp becomes 32px at density 2.
            val space = SizeUtils.dp2px(16f)
            // A view with no adapter position yields -1 and falls to the else branch.
            val position = parent.getChildAdapterPosition(view)
            // First item gets spacing on both sides, the rest only on the right
            if (position == 0) {
                outRect.left = space
                outRect.right = space
            } else {
                // With three colors this gives 16dp before the first item, 16dp between neighbours
                // and 16dp after the last.
                outRect.right = space
            }
        }
    })

    ColorListAdapter(context, list).run {
        setOnListClickListener(onBaseItemClickListener)
        adapter = this
        return this
    }
}
