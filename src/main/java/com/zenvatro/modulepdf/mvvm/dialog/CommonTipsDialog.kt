/*
 * A message dialog whose texts come from the constructor and are applied in onCreate; each button
 * dismisses the dialog first and then calls the listener stored for it, if any.
 */
package com.zenvatro.modulepdf.mvvm.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenvatro.modulepdf.R
import com.zenvatro.modulepdf.databinding.DialogCommonTipsLayoutBinding

/**
 * 提示框：内容加取消、确定两个按钮；只给内容时只有一个“确定”按钮。点按钮先关闭再回调
 */
class CommonTipsDialog @JvmOverloads constructor(
    context: Context,
    private val content: String,
    private val cancelText: String? = null,
    private val confirmText: String = "确定"
) : Dialog(context, R.style.StyleBaseDialog) {
    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommonTipsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvContent.text = content
        binding.tvConfirm.text = confirmText
        // A null cancelText hides the cancel button; an empty string still shows it, with no
        // label.
        if (cancelText == null) {
            binding.tvCancel.visibility = View.GONE
        } else {
            binding.tvCancel.text = cancelText
        }
        // Listeners are read at click time, so setters called after show still take effect.
        binding.tvCancel.setOnClickListener {
            dismiss()
            cancelListener?.onClick(it)
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
            confirmListener?.onClick(it)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept per button.
     */
    fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }
}
