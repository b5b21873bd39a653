package com.zenvatro.lib_pdf_editor.mimetype;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 根据文件扩展名获取 MIME 类型
 */
public final class MimeUtils {

    private MimeUtils() {
    }

    /**
     * @param extension 扩展名，例如 "pdf"
     * @return MIME 类型，未知时为 null
     */
    public static String guessMimeTypeFromExtension(String extension) {
        // Null or empty input returns null without querying.
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        // Lower-cased with a fixed locale so "PDF" matches and the result doesn't depend on the
        // device language.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }
}
