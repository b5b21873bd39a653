/*
 * Shows a password entry dialog that either passes the typed text to a confirm callback or runs a
 * cancel callback. onCreate inflates the binding once and wires both buttons, while onStart runs
 * on each show to size the window and register a dismiss listener that drops the binding.
 * Callbacks are stored through the setters and may stay null, in which case either button just
 * dismisses.
 */
package com.zenvatro.modulepdf.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenvatro.modulepdf.R
import com.zenvatro.modulepdf.databinding.DialogPwdBinding

class PwdDialog(context:Context): Dialog(context,R.style.StyleBaseDialog){
    private var binding :DialogPwdBinding?=null
    private var onCancelClick:(()->Unit)?=null
    private var onConfirmClick:((content:String)->Unit)?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPwdBinding.inflate(layoutInflater)
        binding?.let { pwdBinding ->
            setContentView(pwdBinding.root)
            pwdBinding.tvCancel.setOnClickListener {
                dismiss()
                onCancelClick?.invoke()
            }
            pwdBinding.tvConfirm.setOnClickListener {
                val content = pwdBinding.tvContent.text.toString()
                // An empty field shows a toast and leaves the dialog open without calling back;
                // whitespace-only text counts as non-empty and is passed on.
                when(content.isEmpty()){
                    true->{
                        ToastUtils.showShort("请输入密码")
                    }
                    false->{
                        // The dialog is dismissed before the callback runs.
                        dismiss()
                        onConfirmClick?.invoke(content)
                    }
                }
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // Reapplied on every show, so width is always 287dp converted to pixels and height wraps
        // the content.
        resetWidthHeight(SizeUtils.dp2px(287f),WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        setOnDismissListener {
            binding = null
        }
    }
    /**
     * Edits the window's attribute object and assigns it back so the window applies the new size;
     * does nothing while the dialog has no window.
     */
    fun resetWidthHeight(width:Int,height:Int){
        window?.attributes?.let {
            it.width = width
            it.height = height
            window?.attributes = it
        }
    }
    fun setOnCancelClick(cancelClick:()->Unit){
        onCancelClick = cancelClick
    }
    fun setOnConfirmClick(confirmClick:(content:String)->Unit){
        onConfirmClick = confirmClick
    }
}
