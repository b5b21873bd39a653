package com.sy.module_layer_note.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zenvatro.modulepdf.dialog.PwdDialog
import com.dorvevo.common.viewModel.BaseViewModel2
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.db.NoteDao
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.db.dbsheet.HistoryColor
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.PdfLoadState
import com.sy.module_layer_note.func_extension.createNote
import com.sy.module_layer_note.func_extension.findAbsolutePath
import com.sy.module_layer_note.func_extension.getFileName
import com.sy.module_layer_note.func_extension.getNotePdfFolder
import com.sy.module_layer_note.func_extension.loadPdf
import com.sy.module_layer_note.func_extension.noteCoverList
import com.sy.module_layer_note.layer.PvsLayer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

class NoteDbViewModel(private val noteDao: NoteDao) : BaseViewModel2() {

    private val keyLayoutManager = "KEY_LAYOUTMANAGER"
    private val emptyNoteInfo by lazy {
        NoteInfo(cover = "module_note_aa_pic_cjbj")
    }

    @Synchronized
    fun updataNoteInfo(noteInfo: NoteInfo?, layerList: List<PvsLayer>, pagePosition: Int): Job {
        return launch {
            LogUtils.d("更新保存笔记信息 ${layerList.size}")
            noteInfo?.let { note ->
                runCatching {
                    // A copy of pageList is edited and then reassigned, so the list object held
                    // elsewhere is never changed in place. If pagePosition is outside pageList,
                    // the set throws. runCatching swallows that, and the insert below is skipped
                    // with no log.
                    note.pageList = note.pageList.toMutableList().apply {//创建新集合，避免覆盖内存中的旧数据

                        this[pagePosition] =
                            layerList.filter { //过滤掉空图层
                                when (it.layerInfo.layerType) {

                                    1 -> it.layerInfo.imageLayerInfo.imgPath.isNotEmpty() || it.layerInfo.imageLayerInfo.uri.isNotEmpty()
                                    2 -> it.layerInfo.textLayerInfo.text.isNotEmpty()
                                    4 -> it.layerInfo.pathLayerInfo.pathList.isNotEmpty()
                                    5 -> it.layerInfo.shapeLayerInfo.pathList.isNotEmpty()
                                    else -> true
                                }
                            }.map {
                                it.layerInfo
                            }
                    }
                    // The id returned by insert is written back, so later saves of this same
                    // object carry it.
                    note.noteId = noteDao.insert(note)
                }
            }
        }

    }


    /**
     * 保存笔记信息
     */
    fun updataNoteInfo(noteInfo: NoteInfo?): Job {
        return launch {
            LogUtils.d("更新保存所有笔记信息 ")
            noteInfo?.let { note ->
                note.noteId = noteDao.insert(note)
            }
        }
    }

    fun loadAllNote(): LiveData<MutableList<NoteInfo>> {
        return noteDao.loadAll().map {
            LogUtils.d("查询笔记数据: ${it.size}")
            it.map { note ->
                if (note.cover.startsWith("module_note")) {
                    // Built-in cover names are turned into their entry in noteCoverList. A name
                    // with no entry becomes an empty string. The note object is changed in place.
                    note.cover = noteCoverList[note.cover] ?: ""
                }
                note
            }.toMutableList().apply {
                // A placeholder entry is always put at index 0, so observers get one more item
                // than there are stored notes. For example, 3 notes give a list of size 4.
                add(0, emptyNoteInfo)
            }
        }.onEmpty {
            LogUtils.d("查询笔记数据: 为空")
            emit(mutableListOf<NoteInfo>().apply {
                add(0, emptyNoteInfo)
            })
        }.asLiveData()
    }

    fun exchangeLayoutManager(fromUser: Boolean): Flow<Boolean> {
        // With no stored value the default is true. A user event flips the stored value and emits
        // the new one: stored true is saved as false and false is emitted.
        return flow {//来自用户的更改，则取反后保存
            if (fromUser) {
                LogUtils.d("exchangeLayoutManager: 事件来自用户:$fromUser")
                val isGridLayoutManager = MmkvUtils.get(keyLayoutManager, true)
                MmkvUtils.save(keyLayoutManager, !isGridLayoutManager)
                emit(!isGridLayoutManager)
            } else {
                //非用户更改,获取存储过的值
                LogUtils.d("exchangeLayoutManager: 事件来自用户:$fromUser")
                emit(MmkvUtils.get(keyLayoutManager, true))
            }
        }.onEmpty {
            LogUtils.d("exchangeLayoutManager: 数据源为空,提供默认数据")
            emit(MmkvUtils.get(keyLayoutManager, true))
        }
    }

    fun deleteNote(currentNoteInfo: NoteInfo): Job {
        return launch {
            // Only -1 counts as failure. Any other return, including 0, is reported as a
            // successful delete.
            if (-1 != noteDao.delete(currentNoteInfo)) {
                ToastUtils.showShort("成功删除：${currentNoteInfo.noteName}")
            }else{
                ToastUtils.showShort("删除失败")
            }
        }
    }

    fun loadNoteById(noteId: Long) = noteDao.loadNoteById(noteId)


    fun loadAllHistory(): LiveData<MutableList<HistoryColor>> {
        return noteDao.loadAllHistory().asLiveData()
    }

    fun saveHistroyColor(historyColor: HistoryColor): Job {
        return launch {
            noteDao.insert(historyColor)
        }
    }


    fun openpdf(context: Context, uriStr: String, loadPdfPwd: String = "") {
        launch(Dispatchers.IO) {
            val uri = Uri.parse(uriStr)
            var outputFilePath: String = uri.findAbsolutePath(context)
            // If no real path can be found, the name of the file in the note PDF folder is used
            // both as the output file and as the note title.
            if (outputFilePath.isEmpty()) //无法获取路径时使用PDF目录下的文件
                outputFilePath = File(context.getNotePdfFolder(), uri.getFileName()).absolutePath
            loadPdf(uri, context, outputFilePath, loadPdfPwd).onStart {
                LogUtils.d("ImportPdf: $outputFilePath")
                if (loadingData.status == 1002) {
                    showLoading("PDF文档导入中...")
                }

            }
                .collect { it ->
                    when (it) {
                        is PdfLoadState.CountAllPage -> {
                            LogUtils.d("ImportPdf: PDF总页数" + it.count)
                        }

                        is PdfLoadState.Page -> {
                            LogUtils.d("ImportPdf: PDF第" + (it.pageNum + 1) + "页，${it.pageInfo.path}")
                        }

                        is PdfLoadState.Complete -> {
                            LogUtils.d("ImportPdf: PDF加载完成，总共${it.pdfPageList.size}页")
                            val noteInfo = context.createNote(
                                File(outputFilePath).nameWithoutExtension,
                                it.pdfPageList)
                            noteInfo.noteId =
                                NoteDatabase.getInstance(context).noteDao().insert(noteInfo)
                            Intent(context, NoteEditActivity::class.java).apply {
                                action = "layer.note.action.edit" //启动编辑
                                putExtra("NOTE_ID", noteInfo.noteId)
                                putExtra("NOTE_EDITING", false)
                                context.startActivity(this)//启动编辑页面
                            }
                            // Loading is hidden only after the edit screen has been started.
                            hideLoading()

                        }

                        is PdfLoadState.Error -> {
                            LogUtils.d("ImportPdf: PDF加载失败，${it.throwable.message}")
                            // Errors are sorted by matching text in the exception message. Any
                            // change in that wording makes every error fall through to the plain
                            // hideLoading branch.
                            if (it.throwable.message?.contains("password required") == true) {
                                // Collection runs on IO, so the dialog is shown on Main.
                                launch(Dispatchers.Main) {
                                    PwdDialog(context).apply {
                                        setOnConfirmClick {
                                            LogUtils.d("ImportPdf: 已输入密码")
                                            // Confirming starts a whole new import with the
                                            // entered password. This call does not hide the
                                            // loading shown for the first attempt.
                                            openpdf(context, uriStr, it)//用输入的密码重新导入
                                        }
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
}
