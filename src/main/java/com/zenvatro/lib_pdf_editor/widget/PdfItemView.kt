/*
 * Stacks a page preview image, a drawing layer, a text-edit layer and an "add text" label in one
 * RelativeLayout for a single page of a list. load() binds the view to a page position: it wipes
 * both layers when the view is reused for another position, points the drawing layer at that
 * page's state held in the shared PaintUtils singleton, loads the page image with Glide and shows
 * the label only in one tool mode. onInterceptTouchEvent takes the gesture away from the child
 * layers once a second finger lands.
 */
package com.zenvatro.lib_pdf_editor.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.github.galdenex.wblib.utils.PaintUtils
import com.github.galdenex.wblib.widget.DrawPenView
import com.github.galdenex.wblib.widget.TextEditView
import com.zenvatro.lib_pdf_editor.R
import com.zenvatro.lib_pdf_editor.entity.PdfItemInfo
import com.zenvatro.lib_pdf_editor.utils.PdfLoadUtils

class PdfItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set when a second pointer goes down; cleared by the next ACTION_DOWN or by an ACTION_UP seen
     * while it is set.
     */
    private var intercept: Boolean = false//后手指按下事件，拦截前一个

    /**
     * The children are added in initView in the order preview, board, text edit, label, so each
     * later one draws on top and is offered touches first.
     */
    val ivPreview: ImageView = ImageView(context)
    val boardView: DrawPenView = DrawPenView(context)
    val textEditView: TextEditView = TextEditView(context)
    val tvAddText = TextView(context)
    /**
     * Assigned only in load(); reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfItemInfo: PdfItemInfo

    init {
        initView()
    }

    private fun initView() {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        ivPreview.layoutParams = layoutParams
        addView(ivPreview)

        val boardLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        boardView.layoutParams = boardLayoutParams
        addView(boardView)

        val textLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        textEditView.layoutParams = textLayoutParams
        addView(textEditView)


        // Only ALIGN_PARENT_RIGHT is set, so the 40dp-high label sits in the top right corner over
        // the page.
        val tvLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(40f))
        tvLayoutParams.addRule(ALIGN_PARENT_RIGHT)
        tvAddText.setTextColor(Color.parseColor("#66686E"))
        tvAddText.textSize = 12f
        tvAddText.text = "点此在本页添加文字"
        tvAddText.gravity = Gravity.CENTER
        val drawable = resources.getDrawable(R.mipmap.icon_wenzi)
        tvAddText.compoundDrawablePadding = ConvertUtils.dp2px(3f)
        drawable.apply {
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // here to the drawable's minimum size.
            setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
        }
        tvAddText.setCompoundDrawables(drawable, null, null, null);
        tvAddText.layoutParams = tvLayoutParams
        addView(tvAddText)
    }

    /**
     * Called on every bind, including when a recycled view moves to another page, so each step
     * below must overwrite whatever the previous page left.
     */
    fun load(position: Int, pdfItemInfo: PdfItemInfo) {

        PaintUtils.getInstance().initPageTextData(position)

        //不同位置复用，清空工具状态；复用时清空
        if (tag == null) {
            tag = position
        } else {
            // Example: a view that showed page 2 and is now bound to page 5 has tag 2, so its
            // strokes and text are wiped before page 5's state is applied; binding page 2 again
            // keeps them.
            if (tag as Int != position) {
                boardView.clearImage()
                textEditView.clear()
                tag = position
            }
        }

        // Both branches end with boardView.tag equal to position.
        if (boardView.tag == null) {
            boardView.tag = position
        } else {
            if (boardView.tag as Int != position) {
                boardView.tag = position
            }
        }

        // Per-page paint state from the shared singleton; the board draws with it, and its
        // mCurrentDrawType picks eraser or pen below.
        val operationUtils = PaintUtils.getInstance().getPaintUtils(position)
        boardView.setOperationUtils(PaintUtils.getInstance().getPaintUtils(position))
        boardView.showPoints()
        // 3 为橡皮擦模式
        if (operationUtils.mCurrentDrawType == 3) {
            boardView.changeEraser()
        } else {
            boardView.setPaint(null)
        }
        // The text layer gets this page's stored text list.
        textEditView.setSubtitleList(position, PaintUtils.getInstance().getPageTextByPosition(position))

        this.pdfItemInfo = pdfItemInfo
        // Glide replaces any earlier request on the same ImageView, so a recycled view shows only
        // the newly bound page.
        Glide.with(context)
            .applyDefaultRequestOptions(PdfLoadUtils.requestOptions)
            .load(pdfItemInfo.path)
            .into(ivPreview)
        // currentType is read only at bind time, so views already on screen keep their old
        // visibility until load runs again, for example through PdfView.notifyData.
        if (PaintUtils.getInstance().currentType == 1) {
            tvAddText.visibility = View.VISIBLE
        } else {
            tvAddText.visibility = View.GONE
        }
        // The listener is replaced on every load so that a click uses the position of the current
        // binding.
        tvAddText.setOnClickListener {
            PaintUtils.getInstance().clickInputText(position, textEditView)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onInterceptTouchEvent(ev)
        }
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {// 假设一个手指按下 则当前事件交给自身消费
            intercept = false
        } else if (ev.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {//后手指按下事件，拦截前一个
            // Intercepting hands the rest of the gesture to this view and sends ACTION_CANCEL to
            // the child that had the first finger.
            intercept = true
            return true //返回true
        } else if (ev.actionMasked == MotionEvent.ACTION_UP && intercept) {
            intercept = false
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
