/*
 * Builds and caches a Retrofit client for cloud note storage and wraps each note-cloud request in
 * a Flow. Every request function goes through flowOfCloudData, which first checks that a user id
 * and token exist. It then lazily creates the shared cloudServices, fetching a pin hash from the
 * certificate service first, and runs the request. It falls back to the caller's default when
 * logged out, when no client could be built, when the request yields null, or when anything
 * throws.
 */
package com.sy.module_layer_note.func_extension

import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.torvato.lib_base.user.UserInfoUtils
import com.sy.module_layer_note.net.CertificateService
import com.sy.module_layer_note.net.CloudStorageServices
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Stays null until createCloudServices completes, and a null here makes flowOfCloudData emit its
 * default.
 */
private var cloudServices: CloudStorageServices? = null

/** 证书服务地址 */
var certificateBaseUrl = "https://admin.example/"

/** 云端服务地址，%s 为 AppConfigInfo.HTTP_HOST */
var cloudBaseUrl = "https://%s/api/v1/"

/**
 * 获取用户ID
 * */
fun getUserId(): String {
    val userInfoEntity = UserInfoUtils.getInstance().userInfoEntity
    return userInfoEntity?.id ?: ""
}

/**
 * 获取用户Token
 * */
fun getUserToken(): String {
    val userInfoEntity = UserInfoUtils.getInstance().userInfoEntity
    return userInfoEntity?.token ?: ""
}

/**
 * 获取渠道
 * */
fun getMarketChannel(): Int {
    // Matching is case-insensitive via Locale.ROOT, so "Xiaomi" gives 9, and unknown channels get
    // the same value as "huawei".
    return when (AppConfigInfo.CHANNEL.lowercase(Locale.ROOT)) {
        "huawei" -> 8
        "xiaomi" -> 9
        "yyb" -> 14
        "oppo" -> 10
        "vivo" -> 11
        "baidu" -> 13
        "meizu" -> 12
        else -> 8
    }
}

suspend fun createCloudServices() {
    // Once a client exists this returns at once, so the certificate request is only repeated while
    // cloudServices is still null.
    if (cloudServices != null) return
    // 创建证书信息获取实例
    val builder = OkHttpClient.Builder()
        .readTimeout(15000, TimeUnit.MILLISECONDS)
        .connectTimeout(15000, TimeUnit.MILLISECONDS)
    // The same builder is reused for the cloud client below, so these timeouts carry over to it.
    val certificateServices = Retrofit.Builder()
        .client(builder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(certificateBaseUrl)
        .build()
        .create(CertificateService::class.java)
    // 读取证书信息，用于证书锁定
    val sha256 = certificateServices.getCertificate()
        .data?.sha256
    // 获取服务器地址
    val baseUrl: String
    // Returning here leaves cloudServices null, so the caller emits its default and the next call
    // repeats the whole sequence, including the certificate fetch.
    if (AppConfigInfo.HTTP_HOST.isNullOrEmpty()) {
        ToastUtils.showShort("请配置用户域名")
        return
    }
    baseUrl = cloudBaseUrl.format(AppConfigInfo.HTTP_HOST)
    // A pinner is only added when a hash came back; otherwise the cloud client is built without
    // one.
    if (!sha256.isNullOrEmpty() && !AppConfigInfo.HTTP_HOST.isNullOrEmpty()) {
        builder.certificatePinner(
            CertificatePinner.Builder()
                .add("notes-api.example", "sha256/${sha256}")
                .build()
        )
    }
    // 创建云端服务
    cloudServices = Retrofit.Builder()
        .client(builder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build()
        .create(CloudStorageServices::class.java)
}

fun checkUserLogin(): Flow<Boolean> =
    flow {
        // A missing user info entity turns id and token into empty strings, so this emits false.
        emit(getUserId().isNotEmpty() && getUserToken().isNotEmpty())
    }

suspend fun addNoteCloudRecord(
    noteName: String,
    noteZipFile: File,
    noteZipUrl: String
): Flow<NoteCloudRecord?> =
    flowOfCloudData(null) {
        it.addNoteCloudRecord(
            getUserToken(),
            noteName,
            noteZipFile.length(),
            noteZipUrl,
            getMarketChannel()
        ).data
    }

suspend fun deleteNoteCloudRecord(cloudRecordId: String): Flow<Boolean> =
    flowOfCloudData(false) {
        // Only response code 200 counts as success, and any other code gives false.
        it.deleteNoteCloudRecord(getUserToken(), cloudRecordId).code == 200
    }

suspend fun updateNoteCloudRecord(
    cloudRecordId: String,
    noteName: String,
    noteZipFile: File,
    noteZipUrl: String
): Flow<Boolean> {
    return flowOfCloudData(false) {
        it.updateNoteCloudRecord(
            getUserToken(),
            cloudRecordId,
            noteName,
            noteZipFile.length(),
            noteZipUrl,
            getMarketChannel()
        ).code == 200
    }
}

suspend fun getNoteCloudRecordList(page: Int, pageSize: Int): Flow<NoteCloudData?> {
    return flowOfCloudData(null) {
        it.getNoteCloudRecordList(getUserToken(), page, pageSize).data
    }
}

suspend fun getNoteCloudStorageUseSize(): Flow<Long> {
    return flowOfCloudData(0) {
        val noteCloudStorageSize = it.getNoteCloudStorageSize(getUserToken()).data
        // Missing data gives 0.
        noteCloudStorageSize?.size ?: 0
    }
}

fun <T> flowOfCloudData(
    defaultValue: T,
    block: suspend (CloudStorageServices) -> T?
): Flow<T> {
    return checkUserLogin()
        .flatMapConcat {
            if (it) {
                flow {
                    createCloudServices()
                    if (cloudServices == null) {
                        emit(defaultValue)
                    } else {
                        // The block runs only after the null check above, and a null result is
                        // replaced by defaultValue.
                        val result = block.invoke(cloudServices!!)
                        emit(result ?: defaultValue)
                    }
                }.catch {
                    emit(defaultValue)
                }
            } else {
                flowOf(defaultValue)
            }
        }
}
