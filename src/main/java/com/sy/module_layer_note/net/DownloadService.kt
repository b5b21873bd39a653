package com.sy.module_layer_note.net

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {
    /**
     * Streaming keeps the body unbuffered so large files can be written as they arrive; range
     * allows resuming, and the status tells a resumed tail (206) from the whole file.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Header("RANGE") range: String?, @Url url: String?): Response<ResponseBody>
}
