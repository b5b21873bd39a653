/*
 * Same confirm/cancel message dialog as TipDialog, but its window is pinned to the top of the
 * screen and pushed 200 dp down. Touching outside does not close it. Each button runs its optional
 * callback and then dismisses, and the chained setters store the callbacks.
 */
package com.sy.module_layer_note.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.SizeUtils
import com.sy.module_layer_note.R
import com.sy.module_layer_note.databinding.ModuleNoteDialogTipBinding

class TipTopDialog(context: Context, private val tipStr: String) : Dialog(context, R.style.StyleBaseDialog) {
    private var tipDialogBinding: ModuleNoteDialogTipBinding? = null
    private var cancelClick : (() -> Unit)? = null
    private var comfirmClick : (() -> Unit) ?= null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)
        getWindow()!!.let { window ->
            val attributes = window.attributes
            // With Gravity.TOP, y is an offset from the top edge, so the dialog sits 200 dp below
            // it. The attributes are written back so the window applies them.
            attributes.y = SizeUtils.dp2px(200f)
            attributes.gravity = Gravity.TOP
            getWindow()!!.attributes = attributes
        }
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
            // The callback runs before dismiss(), so it executes while the dialog is still
            // showing.
            setOnClickListener {
                comfirmClick?.invoke()
                dismiss()
            }
        }

        tipDialogBinding = binding
    }

    fun setOnCancelClickListener(cancelClick: () -> Unit): TipTopDialog {
        this.cancelClick = cancelClick
        return this
    }

    fun setOnComfirmClickListener(comfirmClick : () -> Unit ) : TipTopDialog {
        this.comfirmClick = comfirmClick
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tipDialogBinding = null
    }

}
