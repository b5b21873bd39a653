/*
 * Stateless helpers for PDF lists and downloads: they build PDFFileInfo from a File, look up or
 * register a MediaStore content Uri, format byte counts, and take names, extensions and
 * percent-encoded forms from URL strings.
 */
package com.zenvatro.modulepdf.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.zenvatro.modulepdf.model.PDFFileInfo
import java.io.File
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.JvmStatic

object PDFUtils {
    /**
     * A missing file has lastModified 0, which formats as the epoch in the device's time zone.
     */
    fun getFileLastModifiedTime(f: File): String {
        val calendar: Calendar = Calendar.getInstance()
        val modifiedTime = f.lastModified()
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        calendar.timeInMillis = modifiedTime
        return df.format(calendar.time)
    }

    @JvmStatic
    fun getFileInfoFromFile(
            context: Context,
            file: File,
            uri: Uri
    ): PDFFileInfo {
        val fileInfo = PDFFileInfo()
        val name: String = file.name
        fileInfo.fileName = name
        // filePath holds the Uri string that was passed in, not the file system path.
        fileInfo.filePath = uri.toString()
        fileInfo.fileSize = file.length()
        fileInfo.time = getFileLastModifiedTime(file)
        val index: Int = file.getName().lastIndexOf(".")
        if (index > 0) {
            val endnote: String = file.getName().substring(index + 1)
        }
        return fileInfo
    }

    fun getImageContentUri(
            context: Context,
            imageFile: File
    ): Uri? {
        val filePath: String = imageFile.absolutePath
        // Looks the image up by its absolute path in the DATA column and asks only for the _ID.
        val cursor: Cursor? = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                MediaStore.Images.Media.DATA + "=? ",
                arrayOf(filePath),
                null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))
            cursor.close()
            val baseUri = Uri.parse("content://media/external/file")
            return Uri.withAppendedPath(baseUri, "" + id)
        } else {
            cursor?.close()
            // Files that are not indexed yet are inserted into the external Files collection by
            // path. The insert's result is returned as is, and null is returned when the file does
            // not exist.
            return if (imageFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                context.contentResolver.insert(
                        MediaStore.Files.getContentUri("external"),
                        values
                )
            } else {
                null
            }
        }
    }

    @JvmStatic
    fun FormetFileSize(fileS: Long): String {
        // "#.00" always prints two decimals, so 1536 bytes gives 1.5 and then "1.50KB".
        val df = DecimalFormat("#.00")
        val fileSizeString: String
        val wrongSize = "0B"
        // Zero is returned as "0B" rather than going through the formatter.
        if (fileS == 0L) {
            return wrongSize
        }
        // The limits are powers of 1024: below 1024 shows B, below 1048576 shows KB, below
        // 1073741824 shows MB, and anything larger shows GB.
        fileSizeString = when {
            fileS < 1024 -> {
                df.format(fileS.toDouble()) + "B"
            }
            fileS < 1048576 -> {
                df.format(fileS.toDouble() / 1024) + "KB"
            }
            fileS < 1073741824 -> {
                df.format(fileS.toDouble() / 1048576) + "MB"
            }
            else -> {
                df.format(fileS.toDouble() / 1073741824) + "GB"
            }
        }
        return fileSizeString
    }

    //从url中解析文件名
    fun parseName(url: String): String {
        var bfileName: String? = null
        try {
            // With no slash the whole URL is kept, because -1 + 1 gives 0.
            bfileName = url.substring(url.lastIndexOf("/") + 1) //默认用url路径的最后一段作为文件名
        } finally {
            // A URL ending in "/" yields an empty name, which is replaced by the current time in
            // milliseconds.
            if (TextUtils.isEmpty(bfileName)) {
                bfileName = System.currentTimeMillis().toString()
            }
        }
        return bfileName!!
    }

    //将非单字节字符转为UTF-8百分号编码
    fun toUtf8String(url: String): String {
        val sb = StringBuffer()
        var i = 0
        while (i < url.length) {
            // Characters with codes 0 to 255 are copied unchanged, including Latin-1 characters
            // above 127; only higher code points are encoded.
            val c = url[i]
            //判断是否为单字节字符
            if (c.toInt() >= 0 && c.toInt() <= 255) {
                sb.append(c)
            } else {
                var b: ByteArray? = null
                try {
                    // Each such character is encoded separately as UTF-8, for example U+4E2D
                    // becomes the bytes E4 B8 AD and the text "%E4%B8%AD".
                    b = c.toString().toByteArray(Charset.forName("utf-8"))
                } catch (ex: Exception) {
                    println(ex)
                    b = ByteArray(0)
                }
                for (j in b!!.indices) {
                    var k = b[j].toInt()
                    // Kotlin bytes are signed, so adding 256 turns a negative byte back into its
                    // 128 to 255 value.
                    if (k < 0) {
                        k += 256
                    }
                    // Multi-byte UTF-8 bytes are all 0x80 or higher, so each hex string here has
                    // exactly two digits.
                    sb.append("%" + Integer.toHexString(k).uppercase())
                }
            }
            i++
        }
        return sb.toString()
    }

    //文件类型
    fun parseFormat(fileName: String): String {
        // Returns the text after the last dot, so "a.tar.gz" gives "gz", and a name with no dot is
        // returned whole.
        return fileName.substring(fileName.lastIndexOf(".") + 1)
    }
}
