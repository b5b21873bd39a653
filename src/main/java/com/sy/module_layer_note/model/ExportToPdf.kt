/*
 * Exports the selected pages of a note to a PDF, then moves the file into the public Downloads/pdf
 * folder and can also share it. A loading indicator is shown when the export starts and hidden
 * when it ends. A toast reports an exception, a missing file, or whether the move worked.
 */
package com.sy.module_layer_note.model

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.ToastUtils
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.exportToPdf
import com.sy.module_layer_note.func_extension.moveToPublicDir
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun NoteEditViewModel.exportToPdfAndShare(
    noteInfo: NoteInfo,
    context: Context,
    selectPostionList: java.util.ArrayList<Int>,
    fileName: String,
    sharePdf: Boolean
) {
    noteInfo.exportToPdf(
        context,
        selectPostionList,
        fileName
    ).onStart {
        showLoading()
    }.onCompletion {
        hideLoading()
    }.catch {
        hideLoading()
        ToastUtils.showShort("导出pdf异常")
    }.flowOn(Dispatchers.Main).collectLatest {
        // A null emission means the export produced no file.
        if (it == null) {
            ToastUtils.showShort("导出pdf失败")
            return@collectLatest
        }
        // The folder is built from the Downloads directory name plus "pdf", which matches the path
        // shown in the success toast.
        val moveRs = it.moveToPublicDir(context, Environment.DIRECTORY_DOWNLOADS, "pdf", sharePdf)
        if (moveRs) {
            ToastUtils.showShort("已导出到${Environment.DIRECTORY_DOWNLOADS}/pdf文件夹")
        } else {
            ToastUtils.showShort("导出pdf失败")
        }
    }
}
