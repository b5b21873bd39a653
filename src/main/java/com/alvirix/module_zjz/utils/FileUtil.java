/*
 * Holds the module's folder path under the shared Pictures directory and two file helpers: one
 * deletes what a Uri points to and the other writes a Bitmap as JPEG.
 */
package com.alvirix.module_zjz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    //本模块在公共图片目录下的文件夹
    public static final String SDCARD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator + "zhengjianzhao";

    /**
     * 删除 Uri 指向的文件（file:// 直接删除，content:// 交给 ContentResolver）
     */
    public static void deleteFileFromUri(Context context, Uri uri) {
        // A null Uri is a no-op, a file Uri deletes its path directly, and any other scheme goes
        // to the ContentResolver.
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
        } else {
            context.getContentResolver().delete(uri, null, null);
        }
    }

    /**
     * 以 JPEG 写入 path
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) throws FileNotFoundException {
        // Throws FileNotFoundException to the caller when the path cannot be opened, for example
        // if its folder does not exist.
        FileOutputStream out = new FileOutputStream(path);
        // Quality 100 keeps as much detail as JPEG allows, so files are large.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            // A failed close is only printed, so the caller is not told if the last bytes failed
            // to write.
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
