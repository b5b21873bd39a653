package com.sy.module_layer_note.func_extension

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.lib_pictureselect_my.mimetype.MimeUtils
import com.sy.module_layer_note.mvvm.utils.BaseConfigFileProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException

val Int.BYTE get() = this

/**
 * Sizes are binary multiples held in Int, so 1.KB is 1024 and 1.GB is 1073741824; 2.GB already
 * overflows Int.
 */
val Int.KB get() = this.BYTE * 1024

val Int.MB get() = this.KB * 1024

val Int.GB get() = this.MB * 1024


/**
 * 将字节长度转换成合适的空间
 * @receiver Long     字节长度
 * @param precision Int 小数点精度
 * @return String       以B、KB、MB、GB为单位的字节字
 */
fun Long.byteToFitMemorySize(precision: Int = 1): String {
    // A precision of zero is accepted and gives no decimals, e.g. 1536 becomes "2KB".
    require(precision >= 0) { "小数点精度必须大于0" }
    require(!(this < 0)) { "byteSize shouldn't be less than zero!" }
    // Each branch divides by the unit below the next threshold, e.g. 1536 bytes is under 1.MB and
    // shows as "1.5KB" at precision 1.
    return when {
        this < 1.KB -> String.format("%." + precision + "fB", toDouble())
        this < 1.MB -> String.format("%." + precision + "fKB", toDouble() / 1.KB)
        this < 1.GB -> String.format("%." + precision + "fMB", toDouble() / 1.MB)
        else -> String.format("%." + precision + "fGB", toDouble() / 1.GB)
    }
}

/**
 * Falls back to internal storage when external storage is unavailable, so every folder below has a
 * usable parent.
 */
val Context.baseFolder: File get() = getExternalFilesDir(null) ?: filesDir

/**
 * Each access creates the folder if missing, so callers can write into it without checking.
 */
val Context.fontFolder: File get() = File(baseFolder, "font").also { it.createOrExistsDir() } //原始字体文件夹

val Context.fontZipFolder: File get() = File(fontFolder, "zip").also { it.createOrExistsDir() } //原始字体压缩包文件夹

val Context.noteFolder: File get() = File(baseFolder, "note").also { it.createOrExistsDir() } //笔记本文件夹

val Context.noteZipFolder: File get() = File(noteFolder, "zip").also { it.createOrExistsDir() } //笔记本压缩包文件夹

val Context.notePdfFolder: File get() = File(baseFolder, "notePdf").also { it.createOrExistsDir() } //笔记本pdf文件夹

val Context.noteCatalogFolder: File get() = File(baseFolder, "noteCatalog").also { it.createOrExistsDir() } //笔记本分类文件夹

val Context.screenShotFolder: File get() = File(baseFolder, "screenShot").also { it.createOrExistsDir() } //截屏文件夹

val Context.pdfFolder: File get() = File(baseFolder, "pdfFolder").also { it.createOrExistsDir() } //pdf移动文件夹

val Context.stickerFolder: File get() = File(baseFolder, "stickerFolder").also { it.createOrExistsDir() } //贴纸存放文件夹

/**
 * 分享
 */
fun Uri.share(context: Context, cacheFile: File) {
    val cacheFileFormat = MimeUtils.guessMimeTypeFromExtension(cacheFile.extension)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = cacheFileFormat
        // Assigning flags replaces any earlier ones, so the read grant must be set before NEW_TASK
        // is added.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Needed because the context may not be an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(Intent.EXTRA_STREAM, this@share)
    }

    context.startActivity(
        Intent.createChooser(
            intent,
            cacheFile.nameWithoutExtension
        )
    )
}

/**
 * 将文件保存到公共目录
 * @param context
 * @param parentDir 父目录，例如Environment.DIRECTORY_DOWNLOADS
 * @param childDir 子目录
 * @param share 是否分享
 * @return 是否保存成功
 */
fun File.moveToPublicDir(
    context: Context,
    parentDir: String,
    childDir: String,
    share: Boolean,
): Boolean {
    //文件的MIME类型，例如 audio/mp4
    val sourceFileFormat = MimeUtils.guessMimeTypeFromExtension(this@moveToPublicDir.extension)
    try {
        // Below Android Q the file is copied straight into the public folder; from Q on it goes
        // through MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val externalFolder = Environment.getExternalStoragePublicDirectory(
                parentDir
            )
            // childDir is not used on this path; the file lands directly under parentDir.
            val destinationPath = externalFolder.toString() + File.separator + name

            FileUtils.copy(path, destinationPath).also {
                // A failed copy returns false before the scan or share is attempted.
                if (it.not()) return false
            }

            // Scanning makes the copied file visible to other apps; the result is not awaited.
            MediaScannerConnection.scanFile(
                context, arrayOf(destinationPath),
                arrayOf(sourceFileFormat), null
            )
            if (share) {
                // The authority must match the provider declared for this package.
                BaseConfigFileProvider.getUriForFile(
                    context, context.packageName + ".fileProvider",
                    File(destinationPath)
                ).share(context, this@moveToPublicDir)
            }
        } else {

            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, sourceFileFormat)
            values.put(MediaStore.MediaColumns.TITLE, name)
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                parentDir + File.separator + childDir
            )

            val inputStream = FileInputStream(this@moveToPublicDir)
            inputStream.use { inputStream ->
                val uri =
                    context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                        ?: return false

                context.contentResolver.openOutputStream(uri)?.use { out ->
                    val buf = ByteArray(4096)
                    var len: Int
                    while (inputStream.read(buf).also { len = it } != -1) {
                        out.write(buf, 0, len)
                    }
                } ?: run {
                    if (share) {
                        uri.share(context, this@moveToPublicDir)
                    }
                    return false
                }

                if (share) {
                    uri.share(context, this@moveToPublicDir)
                }
            }
        }
        // Reached only after the copy or write finished without an exception.
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        if (share) ToastUtils.showShort("分享失败")
        return false
    }
}

fun File.createOrExistsDir(): Boolean {
    // An existing plain file at this path yields false instead of being replaced.
    return if (exists()) isDirectory else mkdirs()
}

@Throws(IOException::class)
fun File.createOrExistsFile(): Boolean {
    if (exists()) return isFile
    val parent = parentFile
    // Parent folders are created first; a null parent yields false.
    return parent != null && parent.createOrExistsDir() && createNewFile()
}

fun Uri.findAbsolutePath(context: Context): String {
    // Any failure, including a missing DATA column or an empty cursor, yields an empty string.
    return runCatching {
        context.contentResolver.query(this, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            ?.use {
                it.getColumnIndex(MediaStore.Images.Media.DATA).run {
                    it.moveToFirst()
                    return@run it.getString(this)
                }
            }
    }.getOrNull().orEmpty()
}

val Uri.fileName: String
    get() {
        val path = Uri.decode(this.path)
        // The result keeps the leading slash, e.g. "/a/b.png" gives "/b.png".
        return path.substring(path.lastIndexOf("/", path.length, false))
    }
