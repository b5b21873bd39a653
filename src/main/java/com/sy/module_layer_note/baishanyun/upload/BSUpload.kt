/*
 * Puts an upload module behind Flow. upload turns its listener callbacks into a callbackFlow of
 * progress and final states, and deleteByUrl reports whether the delete call threw. Object keys
 * come from an old URL, or else from the user id and the file name.
 */
package com.sy.module_layer_note.baishanyun.upload

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.ll.module_baishanyun_ll.listener.UploadListener
import com.sy.module_layer_note.baishanyun.model.BSUploadState
import com.sy.module_layer_note.baishanyun.utils.bucketName
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import com.ll.module_baishanyun_ll.upload.BSUpload as Uploader

/**
 * 百山云对象存储：笔记压缩包的上传与按地址删除，Flow 形式，经由 com.ll 上传模块
 */
object BSUpload {

    /**
     * 上传文件（公开读）；有旧地址时覆盖旧对象
     */
    fun upload(file: File, userId: String, oldUrl: String?): Flow<BSUploadState> = callbackFlow {
        var fileUrl = ""
        // Reusing the old key makes the upload replace that object.
        val key = if (oldUrl.isNullOrEmpty()) "an-static/note/$userId/${file.name}" else keyOf(oldUrl)
        Uploader.upload(file, object : UploadListener {
            override fun load(process: Float) {
                trySend(BSUploadState.Progress(process))
            }

            override fun url(url: String, key: String) {
                fileUrl = url
            }

            override fun state(state: TransferState) {
                trySend(BSUploadState.Success(fileUrl))
                // Closing the channel ends awaitClose and completes the flow for the collector.
                close()
            }

            override fun fail(msg: String) {
                trySend(BSUploadState.Fail(Exception(msg)))
                close()
            }
        }, key)
        awaitClose()
    }

    /**
     * 按对象地址删除，成功发射 true
     */
    fun deleteByUrl(url: String): Flow<Boolean> = flow {
        // Any exception from the delete call becomes false instead of reaching the collector.
        emit(runCatching { Uploader.delete(keyOf(url)) }.isSuccess)
    }

    /** 地址中存储桶之后的部分 */
    private fun keyOf(url: String) = url.substringAfter("/$bucketName/")
}
