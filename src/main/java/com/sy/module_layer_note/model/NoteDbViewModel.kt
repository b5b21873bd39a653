/*
 * Connects the note screens to NoteDao: each write runs in a coroutine started with launch and
 * returns its Job, while note and colour lists come from DAO flows as LiveData. Saving a page
 * filters empty layers out of the editor's layer list, keeps only each layer's layerInfo, puts the
 * result into a copy of pageList at the page index, then inserts the note and stores the returned
 * id on it. The note list resolves cover keys through noteCoverList and always starts with a
 * placeholder entry. The layout choice is a Boolean kept in MMKV that defaults to true.
 */
package com.sy.module_layer_note.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.dorvevo.common.viewModel.BaseViewModel2
import com.sy.module_layer_note.db.NoteDao
import com.sy.module_layer_note.db.dbsheet.HistoryColor
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.noteCoverList
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.type.LayerType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

class NoteDbViewModel(private val noteDao: NoteDao) : BaseViewModel2() {

    private val keyLayoutManager = "KEY_LAYOUTMANAGER"
    /**
     * One shared instance is put at index 0 of every list emission; it is added after the cover
     * mapping, so its cover keeps the raw key.
     */
    private val emptyNoteInfo by lazy {
        NoteInfo(cover = "module_note_aa_pic_cjbj")
    }

    /**
     * The lock covers only starting the coroutine; the body runs later, outside it.
     */
    @Synchronized
    fun updataNoteInfo(noteInfo: NoteInfo?, layerList: List<PvsLayer>, pagePosition: Int): Job {
        return launch {
            LogUtils.d("更新保存笔记信息 ${layerList.size}")
            noteInfo?.let { note ->
                runCatching {
                    note.pageList = note.pageList.toMutableList().apply {//创建新集合，避免覆盖内存中的旧数据

                        // This replaces an existing page and never appends, so pagePosition must
                        // be between 0 and size - 1.
                        this[pagePosition] =
                            layerList.filter { //过滤掉空图层
                                when (it.layerInfo.layerType) {

                                    // An image layer is kept if either its path or its uri is set;
                                    // layer types not listed below are always kept.
                                    LayerType.IMAGE -> it.layerInfo.imageLayerInfo.imgPath.isNotEmpty() || it.layerInfo.imageLayerInfo.uri.isNotEmpty()
                                    LayerType.TEXT -> it.layerInfo.textLayerInfo.text.isNotEmpty()
                                    LayerType.PEN -> it.layerInfo.pathLayerInfo.pathList.isNotEmpty()
                                    LayerType.SHAPE -> it.layerInfo.shapeLayerInfo.pathList.isNotEmpty()
                                    else -> true
                                }
                            }.map {
                                it.layerInfo
                            }
                    }
                    // Writes the id returned by insert back onto the in-memory note.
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
                    note.cover = noteCoverList[note.cover] ?: ""
                }
                note
            }.toMutableList().apply {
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
        // Example: stored true with fromUser set saves false and emits false; without fromUser it
        // just emits true.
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
            // Only a return of -1 counts as failure; every other value is reported as a successful
            // delete.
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
}
