/*
 * Declares the cloud-storage calls for note records: listing pages, adding, deleting and updating
 * a record, and reading the storage size. Each call sends the TOKEN header and returns a
 * BaseResult. Add and update send the file name, size, zip URL and channel as query parameters,
 * and update also sends the record id.
 */
package com.sy.module_layer_note.net

import com.sy.module_layer_note.func_extension.NoteCloudData
import com.sy.module_layer_note.func_extension.NoteCloudRecord
import com.sy.module_layer_note.func_extension.NoteCloudStorageSize
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface CloudStorageServices {
    /**
     * page and page_size are passed through as given, and results come back as NoteCloudData.
     */
    @GET("cloud/cloudStorage")
    suspend fun getNoteCloudRecordList(
        @Header("TOKEN") token: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): BaseResult<NoteCloudData>

    @POST("cloud/cloudStorage")
    @Headers(
        "Content-Type: multipart/form-data"
    )
    suspend fun addNoteCloudRecord(
        @Header("TOKEN") token: String,
        @Query("file_name") fileName: String,
        @Query("size") fileSize: Long,
        @Query("url") zipUrl: String,
        @Query("channel") channel: Int
    ): BaseResult<NoteCloudRecord>

    /**
     * The record is identified only by its string id, and the payload is typed as Any, so callers
     * can read only code and msg in a typed way.
     */
    @DELETE("cloud/cloudStorage")
    suspend fun deleteNoteCloudRecord(
        @Header("TOKEN") token: String,
        @Query("id") cloudRecordId: String,
    ): BaseResult<Any>

    @PATCH("cloud/cloudStorage")
    @Headers(
        "Content-Type: multipart/form-data"
    )
    /**
     * Takes the same fields as the add call plus the id, so the file name, size, URL and channel
     * are all sent together in one request.
     */
    suspend fun updateNoteCloudRecord(
        @Header("TOKEN") token: String,
        @Query("id") cloudRecordId: String,
        @Query("file_name") fileName: String,
        @Query("size") fileSize: Long,
        @Query("url") zipUrl: String,
        @Query("channel") channel: Int
    ): BaseResult<Any>


    /**
     * Takes only the token and returns the size data as NoteCloudStorageSize.
     */
    @GET("cloud/storageSize")
    suspend fun getNoteCloudStorageSize(
        @Header("TOKEN") token: String
    ): BaseResult<NoteCloudStorageSize>
}
