/*
 * Fetches material catalogues (fonts, paper, covers, stickers) from a Retrofit service and
 * resolves them to local files, downloading only when no matching file is on disk. The font list
 * is joined with the font folder so that each item carries its local path. The CoroutineScope
 * helpers turn one-shot flows into StateFlows owned by the caller's scope. Network calls run on
 * the IO dispatcher through flowOn, except in the StateFlow helpers that do not route through
 * materialItemList.
 */
package com.sy.module_layer_note.func_extension

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.sy.module_layer_note.net.MaterialServices
import com.sy.module_layer_note.net.downloadFile
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val FONT_CATEGORY_ID = "65658d454a960fae2f35823f"//给字体的分类ID
const val PAPER_CATEGORY_ID = "65658d264a960fae2f358087"//给纸张的分类ID
const val COVER_CATEGORY_ID = "65658d264a960fae2f358081"//给封面的分类ID
const val STICKER_CATEGORY_ID = "65658d264a960fae2f35808a"//给贴纸的分类ID

//服务
val materialServices: MaterialServices by lazy {
    // Built once on first access, with 15-second read and connect timeouts.
    val httpClient = OkHttpClient.Builder().apply {
        this.readTimeout(15_000, TimeUnit.MILLISECONDS)
        this.connectTimeout(15_000, TimeUnit.MILLISECONDS)
    }
    Retrofit.Builder().client(httpClient.build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(MATERIAL_URL)
        .build()
        .create(MaterialServices::class.java)
}

/**
 * Matches the full file name, extension included, and returns the first match or null.
 */
fun Context.findFontFileByName(fontName: String): File? {
    val listFiles = this.fontFolder.listFiles { file ->
        file.name == fontName
    }
    return if (listFiles.isNotNullOrEmpty()) listFiles[0]
    else null
}

/**
 * Each side emits once, so combine yields a single list. Items with no file whose name without
 * extension equals material_name keep a null fontPath.
 */
fun getFontItemList() = flow {
    emit(materialServices.getFontList(FONT_CATEGORY_ID).data ?: emptyList())
}.combine( //字体数据、文件列表
    flow<Array<File>> {
        emit(Utils.getApp().fontFolder.listFiles { it.isFile } ?: emptyArray())
    }
) { fontItemList, files ->
    fontItemList.forEach { item ->
        item.fontPath = files.find { it.nameWithoutExtension == item.material_name }?.absolutePath
    }
    fontItemList
}.flowOn(Dispatchers.IO)


/**
 * Any file in the font folder sharing material_name counts as already installed, so those files
 * are emitted and no download happens.
 */
fun FontItem.download(context: Context) = flow<File> {
    val dirZip = context.fontFolder

    dirZip.listFiles { it.nameWithoutExtension == material_name }.let {
        if (it.isNotNullOrEmpty()) {
            return@flow emitAll(it.asFlow())
        }
    }
    val targetZipName = zip_path.substring(zip_path.lastIndexOf("/"), zip_path.lastIndexOf("."))
    // The zip is stored under the font zip folder, and its extracted files are emitted. Nothing is
    // emitted when the download or unzip returns null.
    val zipFile = downloadFile(zip_path, context.fontZipFolder.let { s -> "$s${File.separator}${targetZipName}.zip" })
    emitAll(zipFile?.let { it.unzipFile(dirZip.absolutePath)?.asFlow() } ?: emptyFlow())
}.flowOn(Dispatchers.IO)


/**
 * WhileSubscribed(5_000) keeps the request alive 5 seconds after the last collector leaves.
 * Collectors see an empty list until the first response arrives.
 */
fun CoroutineScope.getPaperDirList() = flow {
    emit(materialServices.getChildCategory(PAPER_CATEGORY_ID).data ?: emptyList())
}.stateIn(this, SharingStarted.WhileSubscribed(5_000), emptyList())


fun CoroutineScope.getCoverState() = materialItemList(COVER_CATEGORY_ID).stateIn(this, SharingStarted.WhileSubscribed(5_000), emptyList())


/**
 * Child categories are fetched one after another. Each category's list replaces the state rather
 * than adding to it, so the state ends on the last category's items.
 */
fun CoroutineScope.getPaperState() = getPaperDirList().flatMapConcat { it.asFlow() }.flatMapConcat {
    materialItemList(it._id)
}.stateIn(this, SharingStarted.WhileSubscribed(5_000), emptyList())


fun CoroutineScope.getStickerDirList() = flow {
    emit(materialServices.getChildCategory(STICKER_CATEGORY_ID).data ?: emptyList())
}.stateIn(this, SharingStarted.WhileSubscribed(5_000), emptyList())


/** 获取指定分类ID下的素材列表 */
fun materialItemList(categoryId: String) = flow {
    emit(materialServices.getMaterialList(categoryId).data ?: emptyList())
}.flowOn(Dispatchers.IO)

fun MaterialItem.download(context: Context) = flow {
    // A local file whose base name equals cover.urlName is reused. Otherwise the cover is saved as
    // urlFullName in the sticker folder.
    val emptyMaterialFile = context.stickerFolder.listFiles { file -> file.nameWithoutExtension == cover.urlName }

    if (emptyMaterialFile.isNotNullOrEmpty()) {
        emitAll(emptyMaterialFile.asFlow())
    } else {
        emit(downloadFile(cover, "${context.stickerFolder}${File.separator}${cover.urlFullName}"))
    }
}.flowOn(Dispatchers.IO)


/**
 * This is read only when materialServices is first built, so later changes do not redirect
 * requests.
 */
var MATERIAL_URL = "http://material-api.example/api/v1/"//素材资源URL（测试指向本机替身服务器）
