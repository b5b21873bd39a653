/*
 * Builds a new JPEG path in a 相框 folder under the public Pictures directory, creating the folder
 * if needed.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * 编辑结果的输出文件：公共图片目录/相框/edit_时间.jpg
     */
    public static File genEditFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "相框");
        dir.mkdirs();
        // The file itself is not created here; the name carries the current time in milliseconds.
        return new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
    }
}
