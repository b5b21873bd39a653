/*
 * Shows an input layout in a dialog. The confirm button reads the text, and only non-empty text
 * closes the dialog and reaches the listener set through setConfirmListener.
 */
package com.zenvatro.modulepdf.mvvm.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.zenvatro.modulepdf.R
import com.zenvatro.modulepdf.databinding.DialogCommonInputLayoutBinding

/**
 * 文字输入框：确定时把输入的文字交给回调，空内容只提示
 */
class CommonInputDialog(context: Context) : Dialog(context, R.style.StyleBaseDialog) {
    private var confirmListener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommonInputLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            val text = binding.tvContent.text.toString()
            // Only a zero-length entry is refused; spaces alone count as text.
            if (text.isEmpty()) {
                ToastUtils.showShort("请输入文字")
            } else {
                // The dialog closes before the callback, so the listener runs after dismissal;
                // with no listener set, confirm just closes it.
                dismiss()
                confirmListener?.invoke(text)
            }
        }
    }

    fun setConfirmListener(listener: (String) -> Unit) {
        confirmListener = listener
    }
}
