/*
 * File helpers for one directory under external storage. writeToFile replaces a file's whole
 * content, and readToFile returns text from it. A fixed hidden file named .count in that directory
 * is written, read and removed through the Free helpers. Exceptions are printed and swallowed, so
 * a failure shows up only as an empty read or a missing or partial file.
 */
package com.dordevio.android.lib.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class FileUtil {
    static final String APP_DIR = "akasjkoaa";
    /**
     * Built once when the class loads and ends with a separator, so a file name can be appended
     * directly.
     */
    public static final String INFO_PATH = Environment.getExternalStorageDirectory() + File.separator + APP_DIR + File.separator + "info" + File.separator;
    public final static String countFIleName = INFO_PATH + ".count";

    //初始化文件目录
    public static void init() {
        final File dir = new File(INFO_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void writeToFile(String filePath, String content) {
        // The directory is made first because createNewFile fails when the parent does not exist.
        FileUtil.init();
        File file = new File(filePath);
        if (file.exists()) {
            // Deleting and then recreating the file means the content is replaced, not appended.
            file.delete();
        }
        try {
            file.createNewFile();
            FileOutputStream fos;
            OutputStreamWriter outWriter;
            fos = new FileOutputStream(file);
            outWriter = new OutputStreamWriter(fos);
            outWriter.write(content);
            outWriter.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeFreeToFile(String content) {
        writeToFile(countFIleName, content);
    }

    public static String readToFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            // A missing file reads as an empty string, the same as a failed read.
            return "";
        }
        try {
            FileInputStream inputStream = new FileInputStream(file);
            // Reads at most one byte. A file holding 12 yields "1", and an empty file leaves the
            // byte at zero, which gives a one-character string.
            byte[] bytes = new byte[1];
            inputStream.read(bytes);
            return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String readFreeCount() {
        return readToFile(countFIleName);
    }

    public static void removeFreeCount() {
        File file = new File(countFIleName);
        if (file.exists()) {
            file.delete();
        }
    }
}
