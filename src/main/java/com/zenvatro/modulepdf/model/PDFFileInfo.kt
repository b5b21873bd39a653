/*
 * A mutable row for the PDF picker; every field starts as empty text or zero.
 */
package com.zenvatro.modulepdf.model

/**
 * 查找列表中的一个 PDF：名称、uri、大小、时间
 */
class PDFFileInfo {
    var fileName: String = ""
    var filePath: String = ""
    var fileSize: Long = 0
    var time: String = ""
}
