/*
 * Queries the external MediaStore files table for rows with MIME type application/pdf, most
 * recently modified first. Each row becomes a PdfInfoEntity whose content uri is built from the
 * row id. The result is an empty list when the query returns no cursor.
 */
package com.zenvatro.modulepdf.utils

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.zenvatro.modulepdf.entity.PdfInfoEntity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 从媒体库读取设备上的全部 PDF（Android 11 起需要管理所有文件权限）
 */
object PdfLoadManager {

    fun loadAllPdf(context: Context): List<PdfInfoEntity> {
        val list = mutableListOf<PdfInfoEntity>()
        val filesUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE
        )
        // DATE_MODIFIED is in seconds and is multiplied by 1000 below, so 60 becomes 60000 ms,
        // before formatting in the default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        context.contentResolver.query(
            filesUri, projection, MediaStore.Files.FileColumns.MIME_TYPE + "=?",
            arrayOf("application/pdf"), MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )?.use {
            while (it.moveToNext()) {
                // Columns are read by position, so the getters follow the projection's order: 0
                // id, 1 data, 2 title, 3 date, 4 name, 5 size.
                list.add(
                    PdfInfoEntity(
                        ContentUris.withAppendedId(filesUri, it.getLong(0)).toString(),
                        it.getString(1),
                        it.getString(2) ?: "",
                        format.format(Date(it.getLong(3) * 1000)),
                        it.getString(4),
                        it.getLong(5)
                    )
                )
            }
        }
        return list
    }
}
