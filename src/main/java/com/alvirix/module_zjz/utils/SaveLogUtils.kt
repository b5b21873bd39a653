/*
 * Writes one error message to a new time-named text file in a fixed folder on external storage.
 * getLog is the only public entry. writeLog prefixes the message with the current time, names the
 * file after the time down to milliseconds, creates the folder when missing and writes the bytes.
 * Open and write failures are printed and swallowed, so callers get no signal.
 */
package com.alvirix.module_zjz.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SaveLogUtils {

    fun getLog(context: Context, errorMsg: String) {
        writeLog(context, errorMsg)
    }

    /**
     * 将log信息写入文件中
     */
    private fun writeLog(context: Context, text: String) {
        val log_time: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()).format(Date().time)
            .toString() + " " + text

        //log文件的命名
        val fileName: String =
            SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.getDefault()).format(
                Date()).toString()


        try {

            /**
             * 获取 sd卡路径，手机外部存储，有些手机有， 有些手机没有
             */
            val storagePath: String = Environment.getExternalStorageDirectory().path

            var dirPath: String = storagePath + File.separator + "zhengjianzhao" //设置这个应用的log日志存放路径

            val file: File = File(dirPath)

            if (!file.exists()) {

                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // stream below throws FileNotFoundException, which is caught.
                file.mkdirs()

            }

            // Each call makes its own file; two calls in the same millisecond share a name, and
            // the later one overwrites the earlier.
            val fileNameAll ="$fileName.txt"

            val fileAll = File(dirPath,fileNameAll)

            val fos = FileOutputStream(fileAll)

            fos.write(log_time.toByteArray())

            fos.close()

        } catch (e: FileNotFoundException) {

            e.printStackTrace();

        } catch (e: IOException) {

            e.printStackTrace();

        }
    }
}
