/*
 * Builds Retrofit services over OkHttp clients that all use 15-second read and connect timeouts
 * and a Gson converter, and adds certificate pinning only when a certificate string is given and
 * AppConfigInfo.HTTP_HOST is set. A lazily created downloadService with a fixed base URL is the
 * one network path for downloadFile. The file also makes random alphanumeric strings.
 */
package com.sy.module_layer_note.net

import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Pins the host named in the pinner to "sha256/" plus the certificate value; with a null or empty
 * certificate or an empty HTTP_HOST, the result matches the one-argument overload. Being reified
 * lets T::class.java name the interface without a Class parameter.
 */
inline fun <reified T> createApi(baseUrl:String,certificate:String?):T{
    val builder = OkHttpClient.Builder().readTimeout(15000L, TimeUnit.MILLISECONDS)
        .connectTimeout(15000L, TimeUnit.MILLISECONDS)
    if (!certificate.isNullOrEmpty() && !AppConfigInfo.HTTP_HOST.isNullOrEmpty()){
        val certificatePinner = CertificatePinner.Builder()
            .add("api.example", "sha256/"+certificate)
            .build()
        builder.certificatePinner(certificatePinner)
    }
    val retrofit = Retrofit.Builder().client(builder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl).build()
    return retrofit.create(T::class.java)
}

/**
 * Same client settings, but no pinning at all.
 */
inline fun <reified T> createApi(baseUrl:String): T {
    val builder = OkHttpClient.Builder().readTimeout(15000L, TimeUnit.MILLISECONDS)
        .connectTimeout(15000L, TimeUnit.MILLISECONDS)
    val retrofit = Retrofit.Builder().client(builder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl).build()
    return retrofit.create(T::class.java)
}
/**
 * Built on first use and then shared by every downloadFile call; the target URL travels as a call
 * argument, not through this fixed base URL.
 */
val downloadService: DownloadService by lazy {
    val builder = OkHttpClient.Builder().readTimeout(15000L, TimeUnit.MILLISECONDS)
        .connectTimeout(15000L, TimeUnit.MILLISECONDS)
    val retrofit = Retrofit.Builder().client(builder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl("http://static.example/").build()
    retrofit.create(DownloadService::class.java)
}

/**
 * Returns the file at savePath, reusing it as-is when it already exists and is readable. The body
 * goes to a ".temp" file (resumed from its length, or replaced when the server sends the whole
 * file) that is renamed to savePath only when complete. Any exception is printed and yields null.
 */
suspend fun downloadFile(downloadUrl: String, savePath: String) : File?{
    try {
        val saveFile=File(savePath)
        saveFile.parentFile?.mkdirs()
        if (saveFile.exists() && saveFile.canRead()){
            return saveFile
        }
        saveFile.delete()
        val tempFile=File(saveFile.parentFile,saveFile.name+".temp")
        // A 4096-byte temp file gives "bytes=4096-", which asks only for the rest; with no temp
        // file the header is "bytes=0-".
        val block = if (tempFile.exists()) tempFile.length() else 0
        val bytes = "bytes=$block-"
        val response =
            downloadService.downloadFile(
                bytes,
                downloadUrl
            )
        // A missing body makes !! throw, which the catch below turns into a null result.
        response.body()!!.byteStream().use { inputStream->
            // Only a 206 answer is the requested tail; a 200 answer is the whole file.
            FileOutputStream(tempFile,response.code() == 206).use { outputStream ->
                val buffer = ByteArray(1024*4)
                var byteRead = -1
                // read returns -1 at end of stream, and only the byteRead bytes filled in this
                // pass are written.
                while (inputStream.read(buffer).also { byteRead = it } != -1) {
                    outputStream.write(buffer, 0, byteRead)
                }
            }
        }
        tempFile.renameTo(saveFile)
        return saveFile
    }catch (ex: Exception){
        ex.printStackTrace()
    }

    return null
}


/**
 * Each character is chosen on its own, so the result is not unique across calls; a length of 0 or
 * less gives an empty string.
 */
fun randomSequence( length:Int):String {
    val ran = Random()
    val buffer = StringBuffer()
    for (i in 0 until length) {
        buffer.append(randomValue(ran))
    }
    return buffer.toString()
}
/**
 * Each class has a 1/3 chance, so one particular digit has a 1/30 chance and one particular letter
 * 1/78; any bounds above 3 sends the extra outcomes to the uppercase branch.
 */
private fun randomValue(ran: Random, bounds: Int = 3):Char {
    return when(ran.nextInt(bounds)){
        0->('a'+ran.nextInt(26))
        1->('0'+ran.nextInt(10))
        else->('A'+ran.nextInt(26))
    }
}
