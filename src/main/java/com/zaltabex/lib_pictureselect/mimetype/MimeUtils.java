package com.zaltabex.lib_pictureselect.mimetype;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 文件扩展名与 MIME 类型
 */
public class MimeUtils {

    /**
     * @param extension 不带点的扩展名，例如 "png"
     * @return MIME 类型，未知时为 null
     */
    public static String guessMimeTypeFromExtension(String extension) {
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }
}
