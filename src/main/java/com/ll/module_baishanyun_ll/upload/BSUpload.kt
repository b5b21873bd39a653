/*
 * Uploads local files to an S3-compatible storage bucket through the AWS TransferUtility and
 * reports progress to an UploadListener. All clients are lazy singletons, and changing the
 * endpoint reconfigures the client they share. upload returns a transfer id, or 0 on failure, and
 * cancel takes that id. delete removes an object by the same key.
 */
package com.ll.module_baishanyun_ll.upload

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.blankj.utilcode.util.LogUtils
import com.torvato.lib_base.BaseApplication
import com.ll.module_baishanyun_ll.listener.UploadListener
import com.zenvatro.lib_pdf_editor.mimetype.MimeUtils
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.coroutineScope

object BSUpload {

    /**
     * Storage endpoint. Uploads, deletes and the URL passed to the listener all start with it;
     * tests point it at the stand-in server.
     */
    var endpoint = "https://ss.bscstorage.com"
        set(value) {
            field = value
            // Reading s3 here forces its lazy creation, so the client in use always follows the
            // current endpoint.
            s3.setEndpoint(value)
        }

    private val aws by lazy { BasicAWSCredentials("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY") }
    private val configuration by lazy { ClientConfiguration().apply {
        // Both timeouts are 1000*60*60 = 3,600,000 ms, one hour, so long uploads on slow links are
        // not cut off.
        socketTimeout = 1000 * 60 * 60
        connectionTimeout = 1000 * 60 * 60
    } }
    /**
     * Path-style access puts the bucket in the URL path, matching the "$endpoint/ijj-static/$key"
     * URL given to the listener.
     */
    private  val s3 by lazy {
        AmazonS3Client(aws, Region.getRegion(Regions.CN_NORTH_1), configuration).apply {
            setEndpoint(endpoint)
            setS3ClientOptions(
                S3ClientOptions.builder().setPathStyleAccess(true).disableChunkedEncoding().build()
            )
        }
    }
    /**
     * TransferUtility needs an application Context, so the first use must come after
     * BaseApplication is set up.
     */
    private val util by lazy {
        TransferUtility.builder().context(BaseApplication.getApplication()).s3Client(s3).build()
    }
    private val format by lazy {
        DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    }

    // The key defaults to the fixed prefix plus the last path segment. For example,
    // "/sdcard/a/b.pdf" gives "an-static/ocr-file/b.pdf", so files with the same name map
    // to the same key.
    fun upload(file: File,uploadListener: UploadListener,
               key: String = "an-static/ocr-file/" + file.path.split("/").let { it[it.size-1] }):Int{
        kotlin.runCatching {
            // The URL is sent before the transfer starts, so the listener can get it even when the
            // upload later fails.
            uploadListener.url("$endpoint/ijj-static/$key",key)
            // This return leaves upload with the TransferUtility id. If anything throws first,
            // control falls through to return 0.
            return util.upload("ijj-static",key,
                file,ObjectMetadata().apply {
                    // The MIME type is guessed from the text after the last dot, for example
                    // "b.pdf" gives "pdf".
                    contentType=MimeUtils.guessMimeTypeFromExtension(file.name.substringAfterLast("."))
                },
                CannedAccessControlList.PublicRead
                , object :TransferListener{
                    override fun onStateChanged(id: Int, state: TransferState?) {
                        // Only COMPLETED is forwarded. Other states such as IN_PROGRESS or
                        // CANCELED never reach the listener.
                        if (state== TransferState.COMPLETED)
                            uploadListener.state(state)
                    }

                    override fun onProgressChanged(
                        id: Int,
                        bytesCurrent: Long,
                        bytesTotal: Long
                    ) {

                        // The fraction is rounded to two decimals, for example 512/1024 gives
                        // "0.50" and then 0.5. Locale.US keeps '.' as the separator so toFloat can
                        // parse it.
                        uploadListener.load(format.format(bytesCurrent.toFloat()/bytesTotal.toFloat()).toFloat())
                    }

                    override fun onError(id: Int, ex: Exception?) {
                        uploadListener.fail(ex.toString())
                        LogUtils.e(ex?.printStackTrace())
                    }

                }).id
        }.onFailure {
            it.printStackTrace()
        }
        return 0
    }

    fun cancel(id:Int){
        // 0 is the id upload returns on failure, so it is ignored here.
        if (id!=0)util.cancel(id)
    }

    /**
     * coroutineScope does not switch dispatcher, so the blocking deleteObject call runs on the
     * caller's dispatcher.
     */
    suspend fun delete(key:String)= coroutineScope{
        s3.deleteObject("ijj-static",key)
    }

    private fun get16code(): String {
        return UUID.randomUUID().toString().replace("-", "").substring(1..16)
    }

}
