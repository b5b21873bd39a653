/*
 * Imports a PDF given by the launching intent's URI into a new note. ImportPdf resolves a file
 * path and collects the loadPdf flow on IO. When loading completes, it creates and stores the note
 * and then opens NoteEditActivity. A password error shows PwdDialog, and the entered password
 * updates state that restarts the load. Every ending path calls onDismissRequest, which finishes
 * the activity.
 */
package com.sy.module_layer_note

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.func_extension.PdfLoadState
import com.sy.module_layer_note.func_extension.createNote
import com.sy.module_layer_note.func_extension.fileName
import com.sy.module_layer_note.func_extension.findAbsolutePath
import com.sy.module_layer_note.func_extension.loadPdf
import com.sy.module_layer_note.func_extension.notePdfFolder
import com.zenvatro.modulepdf.dialog.PwdDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class InputPdfActivity:ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // finish is the dismiss callback, so success, cancel and failure all close this
            // activity.
            ImportPdf(intent.data){finish()}
        }

    }
}

@Preview(showBackground = true, backgroundColor = 0xfffafafa)
@Composable
fun ProgressDialogPreview() {
    // A null URI takes the immediate toast-and-dismiss branch.
    ImportPdf(null) {}
}

@Preview(showBackground = true, backgroundColor = 0xffffff)
@Composable
fun ImportPdf(uri: Uri?, onDismissRequest: () -> Unit) {
    if (uri == null) {
        ToastUtils.showShort("PDF文档导入失败")
        onDismissRequest()
        return
    }
    // remember keeps the password across recompositions. It starts empty, so the first load tries
    // with no password.
    val pwd = remember { mutableStateOf("") }
    val context = LocalContext.current
    // An empty dialog stays shown while loading, and dismissing it closes the activity.
    Dialog(onDismissRequest = {
        onDismissRequest()
    }) {
    }
    // Keying on pwd.value makes a newly entered password cancel the running load and start again
    // with that password.
    LaunchedEffect(uri, pwd.value) {
        // Path lookup, PDF loading and the database insert run off the main thread.
        launch(Dispatchers.IO) {
            // 1、判断uri是否是绝对路径，不是则pdf存储路径拼接uri
            var path = uri.findAbsolutePath(context)
            if (path.isEmpty()) {
                // This path also supplies the note title later, taken from its file name without
                // extension.
                path = File(context.notePdfFolder, uri.fileName).absolutePath
            }
            // 2、开始加载
            uri.loadPdf(context, path, pwd.value).onStart {
                LogUtils.d("ImportPdf: ${path}")
            }.collect {
                when (it) {
                    is PdfLoadState.CountAllPage -> {
                        LogUtils.d("ImportPdf: PDF总页数${it.count}")
                    }

                    is PdfLoadState.Page -> {
                        LogUtils.d("ImportPdf: PDF第${it.pageNum + 1}页，${it.pageInfo.path}")
                    }

                    is PdfLoadState.Complete -> {
                        LogUtils.d("ImportPdf: PDF加载完成，总共${it.pdfPageList.size}页")
                        // For example, ".../report.pdf" gives the title "report".
                        val noteInfo = context.createNote(File(path).nameWithoutExtension, it.pdfPageList)
                        // The value insert returns is kept on noteInfo and passed as NOTE_ID to
                        // the editor.
                        noteInfo.noteId = NoteDatabase.getInstance(context).noteDao().insert(noteInfo)

                        val scopeIntent = Intent(context, NoteEditActivity::class.java)
                        scopeIntent.action = "layer.note.action.edit"
                        scopeIntent.putExtra("NOTE_ID", noteInfo.noteId)
                        scopeIntent.putExtra("NOTE_EDITING", false)
                        context.startActivity(scopeIntent)

                        onDismissRequest()
                    }

                    is PdfLoadState.Error -> {
                        LogUtils.d("ImportPdf: PDF加载失败，${it.throwable.message}")
                        // Errors are told apart only by message text. A missing password prompts
                        // for one, while a wrong password ends the import.
                        if(it.throwable.message?.contains("password required") == true) {
                            // 3、输入解锁
                            launch(Dispatchers.Main) {
                                val dialog = PwdDialog(context)
                                dialog.setOnConfirmClick {
                                    // Here it is the entered password, not the error state.
                                    pwd.value = it
                                    LogUtils.d("ImportPdf: 已输入密码")
                                }
                                dialog.setOnCancelClick {
                                    onDismissRequest()
                                }
                                dialog.show()
                            }
                        } else if(it.throwable.message?.contains("Cannot decrypt PDF, the password is incorrect") == true) {
                            ToastUtils.showShort("密码错误")
                            // 失败回调
                            onDismissRequest()
                        } else {
                            // Any other load error ends the import with a generic failure toast.
                            ToastUtils.showShort("PDF文档导入失败")
                            // 失败回调
                            onDismissRequest()
                        }
                    }
                }
            }
        }
    }
}
