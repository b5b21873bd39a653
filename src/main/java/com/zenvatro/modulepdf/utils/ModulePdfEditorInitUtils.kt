/*
 * Initialises the cache utilities and the PDFBox resource loader with the given context; both need
 * this call before use.
 */
package com.zenvatro.modulepdf.utils

import android.content.Context
import com.zenvatro.lib_pdf_editor.utils.CacheUtils
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import kotlin.jvm.JvmStatic

object ModulePdfEditorInitUtils {

    @JvmStatic
    fun init(context: Context) {
        CacheUtils.init(context)
        PDFBoxResourceLoader.init(context)
    }
}
