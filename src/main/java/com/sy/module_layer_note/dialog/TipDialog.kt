/*
 * Confirm/cancel dialog that shows a given message at a fixed width of 285 dp and cannot be
 * dismissed by touching outside. Callers chain the two setters to register optional actions. Each
 * button runs its action, if any, and then dismisses the dialog.
 */
package com.sy.module_layer_note.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.SizeUtils
import com.sy.module_layer_note.R
import com.sy.module_layer_note.databinding.ModuleNoteDialogTipBinding

class TipDialog(context: Context, private val tipStr: String) : Dialog(context, R.style.StyleBaseDialog) {
    /**
     * Held only from onCreate until the dialog is detached from its window.
     */
    private var tipDialogBinding: ModuleNoteDialogTipBinding? = null
    private var cancelClick : (() -> Unit)? = null
    private var comfirmClick : (() -> Unit) ?= null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)
        val binding = ModuleNoteDialogTipBinding.inflate(layoutInflater)
        setContentView(binding.root)



        binding.container.run {
            val layoutParams = layoutParams.apply {
                width = SizeUtils.dp2px(285f)
            }
            setLayoutParams(layoutParams)
        }

        binding.tvContent.text = tipStr


        binding.tvCancel.run {
            setOnClickListener {
                cancelClick?.invoke()
                dismiss()
            }
        }
        binding.tvConfirm.run {
            setOnClickListener {
                comfirmClick?.invoke()
                dismiss()
            }
        }

        tipDialogBinding = binding
    }

    /**
     * Returns this for chaining. The click handler reads the field at tap time, so the action may
     * be set before or after the dialog is shown.
     */
    fun setOnCancelClickListener(cancelClick: () -> Unit): TipDialog {
        this.cancelClick = cancelClick
        return this
    }

    fun setOnComfirmClickListener(comfirmClick : () -> Unit ) : TipDialog {
        this.comfirmClick = comfirmClick
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tipDialogBinding = null
    }

}
