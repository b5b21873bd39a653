/*
 * File helpers for the PDF module: writing a string into a single-entry zip, deleting files, and
 * asking the media scanner to index PDFs. scanFile walks external storage recursively and passes
 * each readable file whose extension contains "pdf" to scan, which calls MediaScannerConnection
 * with a MIME type guessed from the extension.
 */
package com.zenvatro.modulepdf.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.blankj.utilcode.util.LogUtils
import com.zenvatro.lib_pdf_editor.mimetype.MimeUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class FileUtils {

    companion object {
        /**
         * Creates any missing parent directories and then an empty file, and returns the File
         * either way. A path with no parent component throws on the non-null assertion.
         */
        private fun createFile(filePath: String): File {
            val file = File(filePath)
            val parentFile = file.parentFile!!
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        }

        fun zip(content: String, zipFilePath: String, fileName: String) {
            // Empty content returns before any file is created.
            if (content.isEmpty()) return
            val file = createFile(zipFilePath)
            var zos: ZipOutputStream? = null
            val buf = ByteArray(1024)
            val bis = ByteArrayInputStream(content.toByteArray())
            try {
                // FileOutputStream truncates the file, so an existing archive is replaced rather
                // than appended to.
                zos = ZipOutputStream(FileOutputStream(file))
                // The archive always holds exactly one entry, named "log.txt".
                val ze = ZipEntry("log.txt")
                zos.putNextEntry(ze)
                var count: Int
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while (bis.read(buf).also { count = it } > 0) {
                    zos.write(buf, 0, count)
                }
                zos.closeEntry()
            } finally {
                // Both streams are closed even if writing throws. Closing the ZipOutputStream also
                // writes the archive's central directory.
                bis.close()
                zos?.close()
            }
        }

        fun deleteFile(filePath: String) {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        }

        /**
         * 媒体库更新,系统在后台通过MediaScanner 服务来扫描手机的特定文件夹来更新多媒体数据库。
         * 但是有的时候我们不能等待扫描完毕，就想获取到相关的多媒体文件，
         * 这时候我们需要手动去更新一次数据库。
         * @param file
         */
        private fun scan(file: File, context: Context) {
            try {
                // The MIME type comes from the text after the last dot, or from the whole name
                // when there is no dot, because -1 + 1 gives 0. Exceptions are printed and not
                // rethrown.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.absolutePath),
                    arrayOf(MimeUtils.guessMimeTypeFromExtension(file.name.substring(file.name.lastIndexOf(".") + 1))),
                    { path: String, uri: Uri -> LogUtils.d("onScanCompleted$path") }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun scanFile(context: Context) {
            // Scanning starts at the root of external storage and descends through every readable
            // subdirectory.
            val file = Environment.getExternalStorageDirectory()
            scanFile(context, file)
        }

        private fun scanFile(context: Context, dir: File) {
            var files: Array<out File>? = null
            // listFiles returns null for a directory that cannot be read, and such a directory,
            // like an empty one, ends this branch.
            if (dir.listFiles().also { files = it } == null || files!!.isEmpty()) {
                return
            } else {
                for (file in files!!) {
                    if (file.isDirectory) {
                        scanFile(context, file)
                    } else if (file.isFile && file.canRead()) {
                        // This is a substring test, so any extension containing "pdf" passes as
                        // well as exactly "pdf".
                        if (!file.extension.contains("pdf")) {
                            continue
                        }
                        scan(file, context)
                    }
                }
            }
        }
    }
}
