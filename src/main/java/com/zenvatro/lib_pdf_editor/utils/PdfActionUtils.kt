/*
 * Stamps an image file onto an existing page of an open PDFBox document, stretched to fill the
 * page's bounding box. The caller owns the document and must save and close it.
 */
package com.zenvatro.lib_pdf_editor.utils

import com.blankj.utilcode.util.LogUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject

import java.io.IOException

object PdfActionUtils {



    @Throws(IOException::class)
    fun addImageToPage(doc: PDDocument, imagePath: String, pageNum: Int): Boolean {
        // 从指定路径加载图片
        val ximage = PDImageXObject.createFromFile(imagePath, doc)
        // 通过PDPageContentStream来进行图像处理操作，第三个参数设为true表明是该页是进行Apennd操作，而不是覆盖
        // 第四个参数表示是否压缩内容流
        val page: PDPage = doc.getPage(pageNum)
        // The fifth argument, resetContext, saves and restores the existing content's graphics
        // state, so leftover transforms do not move the drawn image.
        val pageContent = PDPageContentStream(doc, page, true, true,true)
        // Drawing starts at the bottom-left origin and stretches to the full box, so a mismatched
        // aspect ratio distorts the image.
        pageContent.drawImage(ximage, 0F, 0F,page.getBBox().width,page.getBBox().height)
        LogUtils.d("pdf文档的宽高：$pageNum",page.getBBox().width,page.getBBox().height)
        pageContent.close()
       // PDFBox page numbers are zero-based. Failures arrive as IOException, never as a false
       // result.
       return true
    }

}
