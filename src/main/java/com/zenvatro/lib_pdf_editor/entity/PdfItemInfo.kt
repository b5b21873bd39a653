/*
 * Holds one page's file path and the pixel width and height its list item gets.
 */
package com.zenvatro.lib_pdf_editor.entity

data class PdfItemInfo(val path: String, val width: Int, val height: Int)
