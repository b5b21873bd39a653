/*
 * Deletes one cloud note entry when invoked as a no-argument callback. It deletes the record by id
 * and, if that succeeds, deletes the file at the record's url, showing a loading dialog meanwhile.
 * The row is dropped from the activity's list only when both steps report true.
 */
package com.sy.module_layer_note

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.sy.module_layer_note.baishanyun.upload.BSUpload
import com.sy.module_layer_note.func_extension.NoteCloudRecord
import com.sy.module_layer_note.func_extension.deleteNoteCloudRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

class NoteCloudDeleteAction(
    private val activity: NoteCloudActivity,
    private val itemData: NoteCloudRecord,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        activity.lifecycleScope.launch {
            val cloudId = itemData.id
            // A false result from the id deletion becomes flowOf(false), so the url deletion is
            // skipped. flowOn moves both steps to IO, while onStart and onCompletion, placed after
            // it, run in the lifecycle scope's context. The failure toast shows only if nothing is
            // emitted, not on false.
            deleteNoteCloudRecord(cloudId)
                .flatMapConcat { isDelete ->
                    // 删除服务端记录
                    if (isDelete) BSUpload.deleteByUrl(itemData.url) else flowOf(false)
                }
                .flowOn(Dispatchers.IO)
                .onEmpty { ToastUtils.showShort("删除失败") }
                .onStart { activity.showLoadingDialog("正在删除..") }
                .onCompletion { activity.hideLoadingDialog() }
                .collect { isDelete ->
                    if (isDelete) {
                        // 移除列表数据，并刷新
                        activity.data.removeAt(position)
                        // This must follow removeAt so the adapter's indexes match the list.
                        activity.adapter.notifyItemRemoved(position)
                    }
                }
        }
    }
}
