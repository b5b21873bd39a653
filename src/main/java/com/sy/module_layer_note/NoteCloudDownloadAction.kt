/*
 * Opens a cloud note for viewing. It downloads the note at the record's url, shows a loading
 * dialog during the download, and routes to the note edit screen for each note the download emits.
 */
package com.sy.module_layer_note

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.sy.module_layer_note.func_extension.NoteCloudRecord
import com.sy.module_layer_note.func_extension.downloadNote
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

/**
 * Each call starts a new coroutine in the activity's lifecycleScope, so the work is cancelled when
 * the activity is destroyed.
 */
class NoteCloudDownloadAction(private val activity: NoteCloudActivity, private val itemData: NoteCloudRecord) :
    () -> Unit {
    override fun invoke() {
        // The screen receives the record, the downloaded note's id and NOTE_EDITING set to false.
        // The dialog is hidden on success, empty result or error.
        activity.lifecycleScope.launch {
            // 下载
            activity.downloadNote(itemData.url)
                .onEmpty { ToastUtils.showShort("下载失败") }
                .onStart { activity.showLoadingDialog("正在下载..") }
                .onCompletion { activity.hideLoadingDialog() }
                .collect { noteInfo ->
                    // 启动页面
                    ARouter.getInstance().build("/layerNote/route/ACTIVITY_LAYER_NOTE_EDIT")
                        .withParcelable("NOTE_CLOUD_INFO", itemData)
                        .withLong("NOTE_ID", noteInfo.noteId)
                        .withBoolean("NOTE_EDITING", false)
                        .navigation()
                }
        }
    }
}
