/*
 * Fetches certificate data for the app_id query parameter, wrapped in BaseResult.
 */
package com.sy.module_layer_note.net

import retrofit2.http.GET
import retrofit2.http.Query

interface CertificateService {
    @GET("api/cert/domain")
    suspend fun getCertificate(@Query("app_id") appid: String = "YOUR_APP_ID"): BaseResult<Certificate>
}
