/*
 * Copies documents from a content Uri into private storage, and from a private file into the
 * public Download/pdf folder through MediaStore.
 */
package com.zenvatro.lib_pdf_editor.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileInputStream

/**
 * Android Q 及以上的文件读写：私有目录与公共目录之间复制
 */
object FileQUtils {

    /**
     * 将 uri 指向的文件复制到私有目录
     * @return 复制后文件的绝对路径；失败时抛出异常
     */
    fun moveFileToPrivate(context: Context, uri: Uri, dirPath: String): String {
        // Fallback name is the text after the last separator of the last path segment, so
        // dir/a.pdf gives a.pdf; with no segment it is the current millis plus .pdf.
        var name = uri.lastPathSegment?.substringAfterLast(File.separator) ?: "${System.currentTimeMillis()}.pdf"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // A display name from the provider wins; File(...).name drops any directory part in
            // it.
            if (it.moveToFirst() && !it.isNull(0)) name = File(it.getString(0)).name
        }
        File(dirPath).mkdirs()
        // A file with the same name in dirPath is overwritten.
        val target = File(dirPath, name)
        // A null stream throws; errors during the copy also propagate to the caller.
        val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("无法读取文件：$uri")
        input.use { inputStream -> target.outputStream().use { inputStream.copyTo(it) } }
        return target.absolutePath
    }

    /**
     * 通过 MediaStore 将文件复制到公共下载目录 Download/pdf
     * @return 是否复制成功
     */
    fun copyDocumentToPublic(context: Context, mimeType: String?, srcPath: String, displayName: String): Boolean {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // MediaStore.Downloads and RELATIVE_PATH need Android 10 (API 29) or later.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "pdf")
        return try {
            // A failed insert, a null output stream or any exception each yields false.
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return false
            context.contentResolver.openOutputStream(uri)?.use { out ->
                FileInputStream(srcPath).use { it.copyTo(out) }
            } ?: return false
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
