/*
 * Writes a bitmap to the given file as JPEG at quality 100 and returns that same file, or null
 * when the bitmap is null or writing throws.
 */
package com.alvirix.module_zjz.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

    /**
     * 以 JPEG 写入 file，返回该文件；失败返回 null
     */
    public static File saveBitmapFile(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return null;
        }
        // try-with-resources closes the stream on both the success and the exception path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
