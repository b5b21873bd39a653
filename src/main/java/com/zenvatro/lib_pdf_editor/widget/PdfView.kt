/*
 * Lists PDF pages in a RecyclerView through PdfItemViewAdapter. Construction clears the shared
 * PaintUtils drawing and text state, so a new view starts with no strokes. showPdf pushes the page
 * list into the adapter. While PdfEventManager.isEditor is set, the view declines single-pointer
 * events, so one-finger input reaches the page layers and only multi-pointer events go through
 * RecyclerView's scrolling logic.
 */
package com.zenvatro.lib_pdf_editor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.github.galdenex.wblib.utils.AppContextUtil
import com.github.galdenex.wblib.utils.PaintUtils
import com.zenvatro.lib_pdf_editor.adapter.PdfItemViewAdapter
import com.zenvatro.lib_pdf_editor.entity.PdfItemInfo
import com.zenvatro.lib_pdf_editor.extension.initPdfViewAdapter
import com.zenvatro.lib_pdf_editor.utils.PdfEventManager

class PdfView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var pdfItemViewAdapter: PdfItemViewAdapter? = null

    init {
        PaintUtils.getInstance().clear()
        PaintUtils.getInstance().clearText()
        // The adapter starts with an empty list, and the item callback passed here has an empty
        // body.
        pdfItemViewAdapter = initPdfViewAdapter(mutableListOf()) { pos: Int,
                                                                         info: PdfItemInfo ->

        }

    }

    fun showPdf(data: List<PdfItemInfo>) {
        AppContextUtil.init(context)
        // Fewer than four pages go through refreshData; otherwise setData runs and only the last
        // index is announced as inserted, e.g. position 9 for ten pages.
        if (data.size < 4) {
            pdfItemViewAdapter?.let { adapter ->
                adapter.refreshData(data)
            }
        } else {
            pdfItemViewAdapter?.setData(data)
            if (data.isNotEmpty()) {
                pdfItemViewAdapter?.notifyItemInserted(data.size - 1)
            }
        }
    }

    /**
     * Rebinds every visible page, so each PdfItemView.load runs again and picks up changed tool
     * state.
     */
    fun notifyData() {
        pdfItemViewAdapter?.notifyDataSetChanged()
    }

    /**
     * Returning false means RecyclerView never starts a drag from a single-finger gesture.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return if (PdfEventManager.isEditor) {// 编辑模式，禁止 连续滑动，
            if (e != null && e.pointerCount > 1) {//连续双指事件，继续down
                return super.onInterceptTouchEvent(e)
            } else {
                //直接禁止down
                false
            }
        } else {
            super.onInterceptTouchEvent(e)
        }
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return super.onTouchEvent(e)
    }
}
