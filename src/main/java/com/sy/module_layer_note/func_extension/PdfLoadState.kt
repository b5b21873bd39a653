/*
 * Models the stages of a PDF load as a closed set of states, from page count and single pages to
 * completion or error.
 */
package com.sy.module_layer_note.func_extension

import com.zenvatro.lib_pdf_editor.entity.PdfItemInfo

sealed interface PdfLoadState {

    data class CountAllPage(val count: Int) : PdfLoadState

    /**
     * Pairs one page's info with its page number.
     */
    data class Page(val pageNum: Int, val pageInfo: PdfItemInfo) : PdfLoadState

    data class Complete(val pdfPageList: List<PdfItemInfo>) : PdfLoadState

    data class Error(val throwable: Throwable) : PdfLoadState
}
