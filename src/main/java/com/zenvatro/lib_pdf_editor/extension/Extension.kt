/*
 * Prepares a RecyclerView to show page entries in a vertical list with a 3dp gap between items and
 * a click listener. It returns the adapter so callers can later change its pen mode or data.
 */
package com.zenvatro.lib_pdf_editor.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.zenvatro.lib_pdf_editor.adapter.PdfItemViewAdapter
import com.zenvatro.lib_pdf_editor.entity.PdfItemInfo
import com.zenvatro.lib_pdf_editor.interfaces.OnListClickListener
import com.zenvatro.lib_pdf_editor.utils.CustomItemDecoration

fun RecyclerView.initPdfViewAdapter(
    list: MutableList<PdfItemInfo>,
    onBaseItemClickListener: OnListClickListener<PdfItemInfo>
): PdfItemViewAdapter {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    val adapter = PdfItemViewAdapter(context, list)
    // Converts 3dp to pixels for the screen density, for example 9px at density 3.
    val spaceDp = ConvertUtils.dp2px(3f)
    // Each call adds one more decoration, so calling this twice on the same RecyclerView adds the
    // gaps together.
    this.addItemDecoration(
        CustomItemDecoration(
            isHorizontal = false,
            space = spaceDp,
            includeEdge = false
        )
    )
    adapter.setOnListClickListener(onBaseItemClickListener)
    this.adapter = adapter
    return adapter
}
