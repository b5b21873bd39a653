package com.zenvatro.modulepdf.entity

/**
 * 一个 PDF 文件：content uri、绝对路径、标题、修改时间、文件名、大小（字节）
 */
data class PdfInfoEntity(
    val uri: String,
    val path: String?,
    val title: String,
    val time: String,
    val fileName: String?,
    val size: Long
)
