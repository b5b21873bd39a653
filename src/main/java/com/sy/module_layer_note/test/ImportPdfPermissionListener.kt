package com.sy.module_layer_note.test

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.sy.module_layer_note.mvvm.utils.PermissionUtils
import com.zenvatro.modulepdf.activity.PDFSearchActivity

/**
 * 有存储权限后打开 PDF 选取页，选中的 uri 由 pickPdfLaunch 以 extra "result" 收回
 */
class ImportPdfPermissionListener(private val activity: TestActivity) : PermissionUtils.PermissionListener {
    /**
     * The result, the chosen PDF's uri in extra "result", comes back through the activity's
     * pickPdfLaunch.
     */
    override fun onSuccess(context: Context) {
        activity.pickPdfLaunch.launch(Intent(context, PDFSearchActivity::class.java))
    }

    override fun onFailed(context: Context) {
        ToastUtils.showShort("没有存储权限，无法导入PDF")
    }
}
