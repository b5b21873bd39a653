package com.zaltabex.lib_pictureselect_my.mimetype;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeUtils {

    /**
     * 由扩展名（不带点）得到 MIME 类型，未知时为 null
     */
    public static String guessMimeTypeFromExtension(String extension) {
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }
}
