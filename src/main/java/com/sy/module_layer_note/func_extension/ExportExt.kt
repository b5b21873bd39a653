/*
 * Uploads a note to cloud storage and downloads one back into the local database, with each step
 * exposed as a Flow that runs on Dispatchers.IO. Upload checks login, packs the note's JSON with
 * its cover and existing image files into a zip, checks the zip against the remaining quota, sends
 * it through BSUpload, then adds or updates the cloud record. Outcomes are emitted as state
 * objects rather than thrown. Download reverses this: it fetches and unzips the archive, reads the
 * .note JSON, points cover and image paths at the unzipped files, and inserts the note as a new
 * row.
 */
package com.sy.module_layer_note.func_extension

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.sy.module_layer_note.baishanyun.model.BSUploadState
import com.sy.module_layer_note.baishanyun.upload.BSUpload
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.mvvm.utils.BaseConfigFileProvider
import com.sy.module_layer_note.net.downloadFile

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.toList

/**
 * 上传笔记到云端
 */
fun NoteInfo.upload(context: Context, noteCloudRecord: NoteCloudRecord? = null) =
    checkUserLogin().flatMapConcat {
        // When the user is not logged in, a Fail is emitted here and the next stage passes it
        // through unchanged.
        if (it) exportToZip(context) else flowOf(
            UploadCloudState.Fail(Exception("请先登录"))
        )
    }.flatMapConcat {
        // exportToZip emits null when packing fails, and null reaches the else branch as a
        // compression failure.
        when (it) {
            is File -> uploadToBaiShanYun(it, noteCloudRecord)
            is UploadCloudState.Fail -> flowOf(it)
            else -> flowOf(UploadCloudState.Fail(Exception("笔记压缩失败")))
        }
    }.catch {
        // Any exception upstream becomes a generic upload failure. onEmpty covers a chain that
        // completes without emitting anything.
        emit(UploadCloudState.Fail(Exception("笔记上传失败")))
    }.onEmpty {
        emit(UploadCloudState.Fail(Exception("笔记压缩失败")))
    }.flowOn(Dispatchers.IO)

/**
 * 上传到百山云
 */
private suspend fun NoteInfo.uploadToBaiShanYun(
    noteZipFile: File,
    noteCloudRecord: NoteCloudRecord? = null
) = getNoteCloudStorageUseSize().flatMapConcat {
    // The zip must fit in 100.MB minus the used size; if 70 MB are used, anything over 30 MB
    // is refused before uploading.
    if (noteZipFile.length() > 100.MB - it) flowOf(BSUploadState.Fail(Exception("剩余空间不足")))//剩余空间不足
    else BSUpload.upload(noteZipFile, getUserId(), noteCloudRecord?.url)
}.flatMapConcat {
    // Only a successful upload goes on to the cloud record step. The quota Fail and any other
    // BSUploadState are emitted as they are, so collectors can receive both BSUploadState and
    // UploadCloudState values.
    if (it is BSUploadState.Success)
        addOrUpdateNoteRecord(noteZipFile, it.url, noteCloudRecord?.id)//新增或更新云端笔记记录
    else flowOf(it)
}.flowOn(Dispatchers.IO)

/**
 * 新增或更新云端笔记记录
 */
private suspend fun NoteInfo.addOrUpdateNoteRecord(
    noteZipFile: File, noteZipUrl: String, cloudRecordId: String? = null
) = (if (cloudRecordId.isNullOrEmpty())
    addNoteRecord(noteZipFile, noteZipUrl) else updateNoteRecord(
    noteZipFile, noteZipUrl, cloudRecordId
)).flowOn(Dispatchers.IO)

/**
 * 新增笔记数据
 */
private suspend fun NoteInfo.addNoteRecord(noteZipFile: File, noteZipUrl: String) =
    addNoteCloudRecord(
        noteName, noteZipFile, noteZipUrl
    ).map {
        // A null result from addNoteCloudRecord is treated as a failed insert.
        if (it != null)
            UploadCloudState.AddSuccess(it)
        else UploadCloudState.Fail(Exception("新增失败"))
    }

/**
 * 更新笔记数据
 */
private suspend fun NoteInfo.updateNoteRecord(
    noteZipFile: File, noteZipUrl: String, cloudRecordId: String
) = updateNoteCloudRecord(cloudRecordId, noteName, noteZipFile, noteZipUrl).map {
    if (it) UploadCloudState.UpdateSuccess else UploadCloudState.Fail(Exception("更新失败"))
}

/**
 * 保存成json文件
 */
private fun NoteInfo.writeToJsonFile(context: Context): File {
    val json = GsonUtils.toJson(this)
    // The file is named after noteName, and writeText replaces any earlier content in a file of
    // that name.
    val file = File(context.noteFolder, "${noteName}.note")
    file.createOrExistsFile()
    file.writeText(json)
    return file
}

/**
 * 导出到zip
 */
fun NoteInfo.exportToZip(context: Context) = flow {
    // Errors are caught and turned into a null emission, which upload reports as a compression
    // failure.
    try {
        val file = writeToJsonFile(context)
        val fileList = arrayListOf(file)
        // 封面添加到文件列表
        val coverFile = File(cover)
        // The cover is optional, and a missing cover file is skipped.
        if (coverFile.exists()) {
            fileList.add(coverFile)
        }
        // 图片文件列表
        val imgFileList = pageList.asFlow().flatMapConcat {
            it.asFlow()
        }.filter {
            it.layerType == LayerType.IMAGE && File(it.imageLayerInfo.imgPath).exists()
        }.map {
            File(it.imageLayerInfo.imgPath)
        }.toList(fileList)
        val zipFile = imgFileList.zipFile(
            noteName,
            context.noteZipFolder.absolutePath
        )
        // The JSON file only serves the zip, so it is deleted once the archive is built.
        file.delete()//删除json文件
        emit(zipFile)
    } catch (e: Exception) {
        e.printStackTrace()
        emit(null)
    }
}.flowOn(Dispatchers.IO)

/**
 * 下载笔记
 */
fun Context.downloadNote(url: String) = flow {
    //截取url中最后一个"/"到最后一个"."之间的部分作为文件名
    val fileName = url.substring(url.lastIndexOf("/"), url.lastIndexOf("."))
    // The substring keeps the last slash, so a url ending in notes/abc.zip gives fileName "/abc".
    // That value is used both for the zip name and for the unzip folder.
    val file = File(
        this@downloadNote.noteZipFolder.toString() + File.separator + "$fileName.zip"
    )
    // Removing the old zip first means the download writes a fresh file.
    file.delete()//删除旧文件
    // Each return@flow ends the flow without emitting when the download, unzip or .note lookup
    // fails.
    val zipFile = downloadFile(
        url,
        this@downloadNote.noteZipFolder.toString() + File.separator + "$fileName.zip"
    ) ?: return@flow
    val outputDirectory = File(this@downloadNote.noteFolder, fileName).absolutePath
    val unzipFileList = zipFile.unzipFile(outputDirectory) ?: return@flow
    //找到note文件
    val noteFile = unzipFileList.find {
        it.extension == "note"
    } ?: return@flow
    //获取NoteInfo对象
    val noteInfo = GsonUtils.fromJson(noteFile.readText(), NoteInfo::class.java)
    // The id is reset so that insert creates a new row. The id returned by insert replaces it
    // afterwards.
    noteInfo.noteId = 0
    //封面路径更新
    val coverPath = File(noteInfo.cover).name
    // Files are matched by name containment. Without a match, the original cover path is kept.
    noteInfo.cover = unzipFileList.find {
        it.name.contains(coverPath)
    }?.absolutePath ?: noteInfo.cover
    //更新路径
    noteInfo.pageList.flatten().filter {
        it.layerType == LayerType.IMAGE
    }.forEach { layerInfo ->
        val imageLayerInfo = layerInfo.imageLayerInfo
        val imgName = File(imageLayerInfo.imgPath).name
        // An image with no matching unzipped file gets an empty path and no uri.
        imageLayerInfo.imgPath = unzipFileList.find {
            it.name.contains(imgName)
        }?.absolutePath ?: ""
        if (layerInfo.imageLayerInfo.imgPath.isNotEmpty()) {
            layerInfo.imageLayerInfo.uri = BaseConfigFileProvider.getUriForFile(
                this@downloadNote,
                "${packageName}.fileProvider",
                File(layerInfo.imageLayerInfo.imgPath)
            ).toString()
        }
    }
    //插入数据库
    val noteInfoDao = NoteDatabase.getInstance(this@downloadNote).noteDao()
    noteInfo.noteId = noteInfoDao.insert(noteInfo)
    //返回NoteInfo对象
    emit(noteInfo)
}.flowOn(Dispatchers.IO)
