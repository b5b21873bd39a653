package com.sy.module_layer_note.baishanyun.upload

import android.util.Base64
import com.sy.module_layer_note.baishanyun.model.BSUploadState
import com.sy.module_layer_note.baishanyun.utils.accessKey
import com.sy.module_layer_note.baishanyun.utils.bucketName
import com.sy.module_layer_note.baishanyun.utils.endPoint
import com.sy.module_layer_note.baishanyun.utils.secretKey
import com.zenvatro.lib_pdf_editor.mimetype.MimeUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.source

/**
 * 百山云对象存储（S3 接口，路径形式），上传笔记压缩包与按地址删除
 */
object BSUpload {

    /** 存储桶地址，对象地址为 baseUrl + key */
    var baseUrl = "https://$endPoint/$bucketName/"

    private val client by lazy {
        // 一小时，与 com.ll 上传模块的超时一致
        OkHttpClient.Builder().connectTimeout(1, TimeUnit.HOURS).readTimeout(1, TimeUnit.HOURS)
            .writeTimeout(1, TimeUnit.HOURS).build()
    }

    /**
     * 上传文件（公开读）；有旧地址时覆盖旧对象
     */
    fun upload(file: File, userId: String, oldUrl: String?): Flow<BSUploadState> = channelFlow {
        try {
            val key = if (oldUrl.isNullOrEmpty()) "an-static/note/$userId/${file.name}" else keyOf(oldUrl)
            val contentType = MimeUtils.guessMimeTypeFromExtension(file.extension) ?: "application/octet-stream"
            val body = object : RequestBody() {
                override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()
                override fun contentLength() = file.length()
                override fun writeTo(sink: BufferedSink) {
                    file.source().buffer().use { source ->
                        var written = 0L
                        while (true) {
                            val read = source.read(sink.buffer, 8192)
                            if (read == -1L) break
                            sink.emit()
                            written += read
                            // 进度 0~1，保留两位小数
                            trySend(BSUploadState.Progress((written * 100 / contentLength()) / 100f))
                        }
                    }
                }
            }
            val request = signed(Request.Builder().url(baseUrl + key).put(body)
                .header("x-amz-acl", "public-read"), "PUT", contentType, "x-amz-acl:public-read\n", key)
            client.newCall(request).execute().use {
                if (it.isSuccessful) send(BSUploadState.Success(baseUrl + key))
                else send(BSUploadState.Fail(Exception("上传失败：${it.code}")))
            }
        } catch (e: Exception) {
            send(BSUploadState.Fail(e))
        }
    }

    /**
     * 按对象地址删除，成功发射 true
     */
    fun deleteByUrl(url: String): Flow<Boolean> = flow {
        val key = keyOf(url)
        val request = signed(Request.Builder().url(baseUrl + key).delete(), "DELETE", "", "", key)
        emit(client.newCall(request).execute().use { it.isSuccessful })
    }

    /** 地址中存储桶之后的部分 */
    private fun keyOf(url: String) = url.substringAfter("/$bucketName/")

    /** S3 V2 签名 */
    private fun signed(builder: Request.Builder, method: String, contentType: String, amzHeaders: String, key: String): Request {
        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secretKey.toByteArray(), "HmacSHA1")) }
        val sign = mac.doFinal("$method\n\n$contentType\n$date\n$amzHeaders/$bucketName/$key".toByteArray())
        return builder.header("Date", date)
            .header("Authorization", "AWS $accessKey:" + Base64.encodeToString(sign, Base64.NO_WRAP)).build()
    }
}
