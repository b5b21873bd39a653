/*
 * Extracts a zip archive into a directory and packs a list of files into one zip archive.
 * Extraction walks the entries in order, normalises each name and skips names containing "../". It
 * hands every other entry to unzipChildFile, and a false result from it stops the walk. Both
 * public functions catch every exception, print it, and return what they have: the files extracted
 * so far, or null instead of the archive.
 */
package com.sy.module_layer_note.func_extension

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * 解压文件到[destDir]
 */
fun File.unzipFile(destDir: String): MutableList<File> {
    val files: MutableList<File> = ArrayList()
    try {
        // Entry names are decoded as GBK, and the use block closes the archive even when the loop
        // breaks or throws.
        ZipFile(this, Charset.forName("GBK")).use { zipFile ->
            val entries: Enumeration<*> = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement() as? ZipEntry ?: continue
                // Backslashes become slashes before the check below, so an entry named ..\a.txt is
                // caught as ../a.txt.
                val entryName = entry.name.replace("\\", "/")
                // 跳过可能越出目标目录的条目
                if (entryName.contains("../")) {
                    continue
                }
                // A failed directory or file creation ends extraction, and files already written
                // stay in the returned list.
                if (!unzipChildFile(zipFile, File(destDir), files, entry, entryName)) {
                    break
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return files
}

@Throws(IOException::class)
private fun unzipChildFile(
    zipFile: ZipFile,
    destDir: File, files: MutableList<File>,
    entry: ZipEntry, name: String
): Boolean {
    val file = File(destDir, name)
    if (entry.isDirectory) {
        return file.createOrExistsDir()
    } else {
        if (!file.createOrExistsFile()) return false
        BufferedInputStream(zipFile.getInputStream(entry)).use { input ->
            BufferedOutputStream(FileOutputStream(file)).use { out ->
                val buffer = ByteArray(8192)
                var len: Int
                while ((input.read(buffer).also { len = it }) != -1) {
                    out.write(buffer, 0, len)
                }
            }
        }
        // Only regular files are recorded; directory entries return without being added.
        files.add(file)
        return true
    }
}

/**
 * 将文件集合[this]压缩成[destDir]目录下的[fileName].zip，返回该zip文件
 */
fun List<File>.zipFile(fileName: String, destDir: String): File? {
    try {
        val destFile = File(destDir, "$fileName.zip")
        destFile.createOrExistsFile()
        ZipOutputStream(FileOutputStream(destFile)).use { outputStream ->
            val fileNameSet: MutableSet<String> = HashSet()
            val newZipFileSets: MutableList<File> = ArrayList()
            // Duplicates are dropped by absolute path, keeping the first occurrence and the input
            // order.
            forEach { file ->
                if (fileNameSet.add(file.absolutePath)) newZipFileSets.add(file)
            }
            newZipFileSets.forEach { file ->
                FileInputStream(file).use { inputStream ->
                    outputStream.putNextEntry(ZipEntry(file.name))
                    inputStream.copyTo(outputStream)
                }
            }
        }
        return destFile
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
