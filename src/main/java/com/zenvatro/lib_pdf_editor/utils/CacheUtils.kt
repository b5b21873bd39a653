/*
 * Keeps the app's working folders and writes bitmaps into them as PNG files, returning the written
 * path or an empty string when writing fails. init must run first, because the path fields start
 * empty and every save builds its file name from them. Page images are named from
 * PdfLoadUtils.currentPosition plus the page position, so saving the same page again overwrites
 * the file. movePdfToPublic copies a finished PDF to a shared location, using FileQUtils on
 * Android 10 and newer and a direct copy to Downloads/pdf followed by a media scan before that.
 */
package com.zenvatro.lib_pdf_editor.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.zenvatro.lib_pdf_editor.mimetype.MimeUtils

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.JvmStatic

/**
 * 获取cache缓存
 */
object CacheUtils {
    /**
     * Each path ends with a separator, so callers append a bare file name.
     */
    var imgCachePath = ""
        private set
    var pdfCachePath = ""
        private set
    var drawCachePath = ""
        private set
    var pdfImagePath = ""
        private set

    /**
     * 初始化项目所需路径
     *
     * @param context
     */
    @JvmStatic
    fun init(context: Context) {
        // These three folders sit under the app cache directory, which the system may clear when
        // storage is low.
        imgCachePath =
            context.cacheDir.path + File.separator + "pdfimage" + File.separator
        pdfCachePath =
            context.cacheDir.path + File.separator + "Documents" + File.separator
        drawCachePath =
            context.cacheDir.path + File.separator + "drawViewImage" + File.separator

        // getExternalFilesDir returns null when external storage is unavailable, and the path then
        // falls back to internal filesDir.
        pdfImagePath = (context.getExternalFilesDir("") ?: context.filesDir).path +
            File.separator + "pdfFolder" + File.separator

        // createOrExistsDir leaves existing folders alone, so init can be called again.
        FileUtils.createOrExistsDir(imgCachePath)
        FileUtils.createOrExistsDir(pdfCachePath)
        FileUtils.createOrExistsDir(drawCachePath)
        FileUtils.createOrExistsDir(pdfImagePath)
    }

    /**
     * 将图片缩放后保存到指定文件夹
     * @param folderPath 保存的文件夹路径
     * @param bitmap
     * @param width 缩放后的宽
     * @param height 缩放后的高
     * @return 保存的文件路径，失败时为空字符串
     */
    fun saveBitmapToLocal(folderPath: String, bitmap: Bitmap, width: Int, height: Int): String {
        try {
            // filter false scales by nearest neighbour, without smoothing.
            val bitmapTemp = Bitmap.createScaledBitmap(bitmap, width, height, false)
            // folderPath must end with a separator, because the millisecond timestamp is appended
            // directly, giving folder/<millis>.png.
            val SdCardPath: String = folderPath + System.currentTimeMillis() + ".png"
            LogUtils.d("存储的路径：$SdCardPath")
            val file = File(SdCardPath)
            val fileOutputStream = FileOutputStream(file)
            // PNG is lossless, so Android ignores the quality value 80.
            bitmapTemp.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            // Once writing succeeds the passed bitmap is recycled, so the caller must not draw it
            // afterwards. On an exception these steps are skipped and it stays usable.
            bitmap.recycle()
            bitmapTemp.recycle()
            return file.path
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * pdf书写缓存
     * @param bitmap
     * @param position 页面位置
     * @return
     */
    fun replacePdfImage(bitmap: Bitmap, position: Int): String {
        try {
            // For example, currentPosition 2 and position 13 give pdf213.png in imgCachePath.
            val SdCardPath =
                imgCachePath + "pdf" + PdfLoadUtils.currentPosition + position + ".png"
            LogUtils.d("存储的路径：$SdCardPath")
            val file = File(SdCardPath)
            val fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            bitmap.recycle()
            bitmap.recycle()
            return file.path
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 保存图片
     * @param bitmap
     * @param position
     * @return
     */
    fun saveBitmap(bitmap: Bitmap, position: Int): String {
        // Builds the same file name as replacePdfImage, so both write to one file for a given
        // page.
        return saveBitmap(
            bitmap,
            imgCachePath + "pdf" + PdfLoadUtils.currentPosition + position + ".png"
        )
    }

    /**
     * 保存图片
     * @param bitmap
     * @param outputPath
     * @return
     */
    fun saveBitmap(bitmap: Bitmap, outputPath: String): String {
        // Any exception from writing becomes an empty string here, and the bitmap is then left
        // unrecycled.
        try {
            return writeBitmapStream(outputPath, bitmap)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Throws on I/O failure and relies on the caller to catch it. It recycles the bitmap only
     * after a successful write.
     */
    private fun writeBitmapStream(path: String, bitmap: Bitmap): String {
        val file = File(path)
        val fileOutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
        bitmap.recycle()
        return file.path
    }

    fun getOutputFileRootDir(): String {
        // Used only by the pre-Android 10 branch of movePdfToPublic.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/pdf"
    }


    fun movePdfToPublic(context:Context,file: File):Boolean{
        // From Android 10 onward, shared storage is written through FileQUtils instead of direct
        // file paths.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val copyResult = FileQUtils.copyDocumentToPublic(context,MimeUtils.guessMimeTypeFromExtension("pdf"),file.path,file.name)
            copyResult
        } else {
            // mkdir creates only the pdf folder itself, not any missing parent folders.
            val rootFilePath = File(CacheUtils.getOutputFileRootDir())
            if (!rootFilePath.exists()) {
                rootFilePath.mkdir()
            }
            val copyResult = FileUtils.copy(file.path, CacheUtils.getOutputFileRootDir() +File.separator+file.name)
            if (copyResult) {
                // The scan broadcast makes the copied file visible to other apps right away.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(CacheUtils.getOutputFileRootDir() +File.separator+file.name))))
                return Uri.fromFile(File(CacheUtils.getOutputFileRootDir() +File.separator+file.name)) != null
            }
            copyResult
        }
    }
}
