/*
 * Popup window that hosts a ZjzDetailView. It inflates its binding, spans the full width with
 * wrap-content height, takes focus, and closes when the binding's view is tapped. The click
 * listener passed in goes straight to the embedded zjzDetailView, which handles item clicks.
 */
package com.alvirix.module_zjz.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.alvirix.module_zjz.databinding.PopSizeViewBinding

/**
 * 证件照尺寸选择
 */
class SizePopView(
    context: Context,
    detailItemClickListener: ZjzDetailView.DetailItemClickListener
) : PopupWindow(context) {

    /**
     * Initialized before the init block runs, so setPopupWindow can use it.
     */
    private val binding = PopSizeViewBinding.inflate(LayoutInflater.from(context))
    init {
        setPopupWindow()
        binding.zjzDetailView.setDetailItemClickListener(detailItemClickListener)
    }

    private fun setPopupWindow() {
        contentView = binding.root
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        this.height = WindowManager.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        // Fully transparent color, so nothing draws behind the content.
        this.setBackgroundDrawable(ColorDrawable(0x00000000))
        binding.view.setOnClickListener {
            this.dismiss()
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }
}
