/*
 * Fetches fonts, materials and child categories by category id. The font and material calls use
 * the same GetFiles path and differ only in the item type the list is parsed into, FontItem or
 * MaterialItem. All three calls share the same defaulted query set: app id, page 1, page size 100,
 * a timestamp and a nonce from randomSequence(32).
 */
package com.sy.module_layer_note.net

import com.sy.module_layer_note.func_extension.Category
import com.sy.module_layer_note.func_extension.FontItem
import com.sy.module_layer_note.func_extension.MaterialItem
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * 字体接口
 */

interface MaterialServices {


    /**
     * Kotlin evaluates the timestamp and nonce defaults on every call, so each request gets the
     * current time and a new randomSequence(32) value unless the caller passes them.
     */
    @GET("GetFiles")
    @Headers("Content-Type: application/json")
    suspend fun getFontList(
        @Query("category_id") categoryId: String,
        @Query("app_id") appid: String = "YOUR_APP_ID",
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 100,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis(),
        @Query("nonce") nonce: String = randomSequence(32)
    ): BaseResult<List<FontItem>>


    @GET("GetFiles")
    @Headers("Content-Type: application/json")
    suspend fun getMaterialList(
        @Query("category_id") categoryId: String,
        @Query("app_id") appid: String = "YOUR_APP_ID",
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 100,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis(),
        @Query("nonce") nonce: String = randomSequence(32)
    ): BaseResult<List<MaterialItem>>


    /**
     * With the defaults, only the first page of up to 100 categories is returned, unless the
     * caller passes page or pageSize.
     */
    @GET("GetChildCategory")
    @Headers("Content-Type: application/json")
    suspend fun getChildCategory(
        @Query("category_id") categoryId: String,
        @Query("app_id") appid: String = "YOUR_APP_ID",
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 100,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis(),
        @Query("nonce") nonce: String = randomSequence(32)
    ): BaseResult<List<Category>>

}
