/*
 * Imports the PDF behind a uri string as a new note on an IO coroutine. It resolves a file path,
 * collects the PdfLoadState flow from loadPdf, inserts a note built from the loaded pages and
 * starts the editor for it. Loading is shown when the flow starts and hidden after completion, a
 * wrong password, a cancelled password dialog or any other error. A password-required error
 * instead opens a dialog whose confirm runs openpdf again.
 */
package com.sy.module_layer_note.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.common.viewModel.data.LoadingData
import com.zenvatro.modulepdf.dialog.PwdDialog
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.func_extension.PdfLoadState
import com.sy.module_layer_note.func_extension.createNote
import com.sy.module_layer_note.func_extension.findAbsolutePath
import com.sy.module_layer_note.func_extension.fileName
import com.sy.module_layer_note.func_extension.notePdfFolder
import com.sy.module_layer_note.func_extension.loadPdf
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart

/**
 * NoteDbViewModel's PDF import (import buttons of the notes home and of the module's own start).
 */
fun NoteDbViewModel.openpdf(context: Context, uriStr: String, loadPdfPwd: String = "") {
    // The database insert and startActivity also run on this IO dispatcher; only the password
    // dialog switches to Main.
    launch(Dispatchers.IO) {
        val uri = Uri.parse(uriStr)
        var outputFilePath: String = uri.findAbsolutePath(context)
        if (outputFilePath.isEmpty()) //无法获取路径时使用PDF目录下的文件
            outputFilePath = File(context.notePdfFolder, uri.fileName).absolutePath
        // showLoading is skipped unless the status is LOADING_STOP. The password branch does not
        // hide loading before its retry, so this check decides whether the retry shows it again.
        uri.loadPdf(context, outputFilePath, loadPdfPwd).onStart {
            LogUtils.d("ImportPdf: $outputFilePath")
            if (loadingData.status == LoadingData.LOADING_STOP) {
                showLoading("PDF文档导入中...")
            }

        }
            .collect { it ->
                when (it) {
                    is PdfLoadState.CountAllPage -> {
                        LogUtils.d("ImportPdf: PDF总页数" + it.count)
                    }

                    is PdfLoadState.Page -> {
                        // pageNum counts from zero, so pageNum 0 logs as page 1.
                        LogUtils.d("ImportPdf: PDF第" + (it.pageNum + 1) + "页，${it.pageInfo.path}")
                    }

                    is PdfLoadState.Complete -> {
                        LogUtils.d("ImportPdf: PDF加载完成，总共${it.pdfPageList.size}页")
                        // The note is named after the resolved path's file name without its
                        // extension; for example, .../report.pdf gives report.
                        val noteInfo = context.createNote(
                            File(outputFilePath).nameWithoutExtension,
                            it.pdfPageList)
                        // The value that insert returns is written into noteId so the editor
                        // intent can carry it.
                        noteInfo.noteId =
                            NoteDatabase.getInstance(context).noteDao().insert(noteInfo)
                        Intent(context, NoteEditActivity::class.java).apply {
                            action = "layer.note.action.edit" //启动编辑
                            putExtra("NOTE_ID", noteInfo.noteId)
                            putExtra("NOTE_EDITING", false)
                            context.startActivity(this)//启动编辑页面
                        }
                        hideLoading()

                    }

                    is PdfLoadState.Error -> {
                        LogUtils.d("ImportPdf: PDF加载失败，${it.throwable.message}")
                        // Errors are told apart only by substrings of the message. Any other text,
                        // or a null message, reaches the last branch, which just hides loading.
                        if (it.throwable.message?.contains("password required") == true) {
                            launch(Dispatchers.Main) {
                                PwdDialog(context).apply {
                                    setOnConfirmClick {
                                        LogUtils.d("ImportPdf: 已输入密码")
                                        // Here it is the entered password; the whole import, path
                                        // resolution included, runs again with it.
                                        openpdf(context, uriStr, it)//用输入的密码重新导入
                                    }
                                    setOnCancelClick { hideLoading() }
                                    show()
                                }
                            }
                        } else if (it.throwable.message?.contains("Cannot decrypt PDF, the password is incorrect") == true) {
                            ToastUtils.showShort("密码错误")
                            hideLoading()
                        } else {
                            hideLoading()
                        }
                    }
                }
            }
    }
}
