/*
 * Turns PDFs into note pages and note pages back into a PDF. Loading reads a PDF through a Uri,
 * with PDFBox when a password is given and with the platform PdfRenderer otherwise. Each page is
 * rendered to a PNG in a cache folder keyed by the source file. Progress is reported as a flow of
 * PdfLoadState: the page count first, then one Page per page in index order, then Complete with
 * the whole list, or Error. Pages already in the cache are emitted first and only the rest are
 * rendered. createNote wraps the images as note pages, and exportToPdf draws chosen note pages
 * back into an A4 PDF on the IO dispatcher.
 */
package com.sy.module_layer_note.func_extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.zenvatro.lib_pdf_editor.entity.PdfItemInfo
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.PdfWriter
import com.sy.module_layer_note.R
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.layer.ext.createLayerList
import com.sy.module_layer_note.layer.ext.drawToBitmap
import com.sy.module_layer_note.layer.ext.saveToFile
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.layer.type.PaperSize
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each PdfItemInfo becomes one page holding only a paper layer backed by that item's image, so
 * page order and count follow the input. An empty list gives a note with no pages, which
 * exportToPdf answers with null.
 */
fun Context.createNote(fileName: String, data: List<PdfItemInfo>): NoteInfo {
    val noteInfo = NoteInfo()
    val pageList = ArrayList<List<LayerInfo>>()
    data.forEach { pic ->
        val paperLayer = LayerInfo(LayerType.PAPER)//画纸层
        paperLayer.paperLayerInfo.paperSize = PaperSize.SIZE_AUTO
        paperLayer.paperLayerInfo.paperImg = pic.path
        val op = ArrayList<LayerInfo>()
        op.add(paperLayer)
        pageList.add(op)
    }
    noteInfo.pageList = pageList
    noteInfo.noteName = fileName
    // The cover is stored as the mipmap's entry name string, not its numeric resource id.
    val coverName = this.resources.getResourceEntryName(R.mipmap.module_note_aa_pic_fm_001)
    noteInfo.cover = coverName
    return noteInfo
}

/**
 * The cache folder name joins the file name without extension and its last-modified time, so a
 * changed file gets a new folder and never reuses stale page images. A Uri without a readable file
 * (content Uri, lastModified 0) is told apart by the MD5 of its content instead, so two PDFs of the
 * same name do not share pages.
 */
private fun File.pdfCacheFolder(context: Context, uri: Uri): File {
    // If openInputStream gives null, the key is null and the folder name ends in the text "null".
    val key = if (exists()) lastModified().toString()
    else context.contentResolver.openInputStream(uri)?.use { EncryptUtils.encryptMD5ToString(it.readBytes()) }
    return File(context.pdfFolder, "${this.nameWithoutExtension}$key").also { it.createOrExistsDir() }
}

/**
 * A missing folder (listFiles gives null) or one with no PNGs gives an empty list, which readPdf
 * takes as nothing cached.
 */
fun getPdfCaches(cacheFolder: File): List<PdfItemInfo> {
    val cList: MutableList<PdfItemInfo> = mutableListOf<PdfItemInfo>()
    cacheFolder.listFiles { it ->
        it.isFile && it.canRead() && it.path.endsWith(".png")
    }?.let { list ->
        if (list.isNotEmpty()) {
            // 按页码排序（x2.png 在 x10.png 之前）：名称前缀相同，先比长度再比名称
            val bList = list.sortedWith(compareBy<File>({ it.name.length }, { it.name })).map { f ->
                //读取图片的尺寸
                val option = BitmapFactory.Options()
                //inJustDecodeBounds 是否解析图片
                option.inJustDecodeBounds = true
                // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                // outWidth and outHeight, so sizing each cached page allocates no pixels.
                BitmapFactory.decodeFile(f.path, option)
                option.inJustDecodeBounds = false //解析完宽高后取消
                PdfItemInfo(f.path, option.outWidth, option.outHeight)
            }
            cList.addAll(bList)
        }
    }
    return cList
}



/**
 * 将笔记层保存为pdf文件
 */
fun NoteInfo.exportToPdf(context: Context, selectPageList: List<Int>, nameWithoutExtension: String = this.noteName,
                         marginLeft: Float = 20f, marginTop: Float = 20f, marginRight: Float = 20f, marginBottom: Float = 20f): Flow<File?> = flow {
    // Either list being empty yields a single null, the same result as a failed export.
    if (this@exportToPdf.pageList.isEmpty() || selectPageList.isEmpty()) {
        emit(null)
    } else {
        val width = context.resources.displayMetrics.widthPixels
        //计算画纸大小
        val height = (this@exportToPdf.pageList[0][0].showRectF.width() * context.resources.displayMetrics.heightPixels / width).toInt()
        val document = Document(PageSize.A4, marginLeft, marginRight, marginTop, marginBottom)
        val pdf = try {
            val file = File(context.notePdfFolder, "${nameWithoutExtension}.pdf")
            // Any earlier export with the same name is deleted, so the writer starts from an empty
            // file.
            file.delete()
            file.createOrExistsFile()
            PdfWriter.getInstance(document, FileOutputStream(file))
            document.open()
            // Every page is laid out at the same width and height and cropped to the first page's
            // paper rect, so all exported images share one size.
            fun saveImg(pos: Int) {
                ByteArrayOutputStream().use { fos ->
                    val draw = this@exportToPdf.pageList[pos].createLayerList(context, width, height, false).drawToBitmap(this@exportToPdf.pageList[0][0].showRectF)
                    document.newPage()
                    draw.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    val image = Image.getInstance(fos.toByteArray())//读取bitmap
                    image.alignment = Element.ALIGN_CENTER // 设置居中对齐
                    // image.width is a float, so this is float math: a 1060 px wide bitmap gives
                    // 50 percent, drawn 530 points wide, with height scaled by the same factor.
                    image.scalePercent(530 / image.width * 100)//控制此画布大小
                    document.add(image) // 将图片添加到 PDF
                    // The bitmap is recycled once its PNG bytes are in the iText image, so only
                    // one page bitmap is held at a time.
                    draw.recycle()
                }
            }
            // selectPageList is read by page index, and 1 marks a page for export. It needs at
            // least as many entries as pageList, or the index error is caught below and the export
            // gives null.
            this@exportToPdf.pageList.forEachIndexed { index, _ ->
                if (selectPageList[index] == 1) {
                    saveImg(index)
                }
            }
            // Closing finishes the writer before the file is handed on. A document that got no
            // page can't be closed, so that export fails here and gives null.
            document.close()
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // A document left open by a failure is closed too, to release the writer; that close
            // fails when no page was added, and the export gives null either way.
            if (document.isOpen) runCatching { document.close() }
        }
        emit(pdf)
    }
}.flowOn(Dispatchers.IO)

/**
 * 获取pdf文件的总页数,并返回每一页的数据
 */
fun Uri.loadPdf(context: Context, pdfPath: String, pwd: String): Flow<PdfLoadState> = flow {
    // pdfPath only names the cache folder and PNG files, while the pages are read from the Uri.
    // Any throwable, such as a wrong password, is emitted as Error instead of ending the flow with
    // an exception.
    try {
        LogUtils.d("解析一个pdf文件 uri-->${this@loadPdf}")
        val file = File(pdfPath)
        if (pwd.isNotEmpty()) {
            readPdf(this, context, this@loadPdf, file, pwd)
        } else {
            readPdf(this, context, this@loadPdf, file)
        }
    } catch (e: Throwable) {
        LogUtils.e("读取文档失败------------------->${e}")
        emit(PdfLoadState.Error(e))
    }
}.flowOn(Dispatchers.IO)

/**
 * Reads through a stream because PDDocument.load takes the password together with the data. It
 * emits straight into loadPdf's collector.
 */
private suspend fun readPdf(collector: FlowCollector<PdfLoadState>, context: Context, uri: Uri, file: File, pwd: String) {
    val inputStream = context.contentResolver.openInputStream(uri)
    if (inputStream == null) {
        LogUtils.e("读取文档失败------------------->")
        collector.emit(PdfLoadState.Error(Throwable("openInputStream failed")))
        return
    }
    inputStream.use {
        val list = mutableListOf<PdfItemInfo>()
        PDDocument.load(inputStream, pwd).use { doc ->
            val pdfRenderer = PDFRenderer(doc)
            //4.拿到总页数
            val totalPages = doc.pages.count
            // CountAllPage goes out before any Page, so a collector can size its list before pages
            // arrive.
            collector.emit(PdfLoadState.CountAllPage(totalPages))
            LogUtils.d("pdf文档的总页数：${totalPages}")
            val cacheFolder = file.pdfCacheFolder(context, uri)
            val list1 = getPdfCaches(cacheFolder)
            if (list1.isNotEmpty()) {
                list1.forEachIndexed { index, item ->
                    collector.emit(PdfLoadState.Page(index, item))
                }
                // When the cache holds every page, nothing is rendered. The return still closes
                // the document and the stream, because the enclosing use calls are inline.
                if (list1.size == totalPages) {
                    collector.emit(PdfLoadState.Complete(list1))
                    return
                }
            }
            list.addAll(list1)
            val width = context.resources.displayMetrics.widthPixels
            // Pages already cached are not rendered again, so a partly filled cache folder lets
            // loading resume at the first missing index (getPdfCaches returns them in page order).
            for (i in list1.size until totalPages) {
                //2.取一页
                doc.getPage(i).artBox
                // At scale 1, PDFBox renders at 72 dpi, one pixel per PDF point (612x792 for a
                // Letter page), unlike the screen-width pages of the other readPdf.
                val draw: Bitmap = pdfRenderer.renderImage(i, 1f)
                // Names are the file name plus the page index (report3.png), the form getPdfCaches
                // sorts back into page order.
                val pngFile = File(cacheFolder, "${file.nameWithoutExtension}${i}.png")
                draw.saveToFile(pngFile)
                val data = PdfItemInfo(pngFile.absolutePath, draw.width, draw.height)
                list.add(data)
                // Each page's PNG is written before its Page is emitted, so a load that fails
                // midway leaves the finished pages cached for the next load to resume from.
                collector.emit(PdfLoadState.Page(i, data))
            }
            collector.emit(PdfLoadState.Complete(list))
        }
    }
}

/**
 * Without a password, the platform PdfRenderer is used, which reads from a seekable file
 * descriptor rather than a stream.
 */
private suspend fun readPdf(collector: FlowCollector<PdfLoadState>, context: Context, uri: Uri, file: File) {
    val fd = context.contentResolver.openFileDescriptor(uri, "r")
    if (fd == null) {
        LogUtils.e("读取文档失败------------------->")
        collector.emit(PdfLoadState.Error(Throwable("openFileDescriptor failed")))
        return
    }
   fd.use { fd->
       val list = mutableListOf<PdfItemInfo>()
       //3.使用 PdfRenderer 处理 PFD
       PdfRenderer(fd).use { pdfRenderer ->
           pdfRenderer.shouldScaleForPrinting()
           //4.拿到总页数
           val totalPages = pdfRenderer.pageCount
           collector.emit(PdfLoadState.CountAllPage(totalPages))
           LogUtils.d("pdf文档的总页数：${totalPages}")
           // Cache lookup, early completion and resuming work as in the password path.
           val cacheFolder = file.pdfCacheFolder(context, uri)
           val list1 = getPdfCaches(cacheFolder)
           if (list1.isNotEmpty()) {
               list1.forEachIndexed { index, item ->
                   collector.emit(PdfLoadState.Page(index, item))
               }
               if (list1.size == totalPages) {
                   collector.emit(PdfLoadState.Complete(list1))
                   return
               }
           }
           list.addAll(list1)
           val width = context.resources.displayMetrics.widthPixels
           for (i in list1.size until totalPages) {
               //2.取一页
               pdfRenderer.openPage(i).use { page ->
                   //  3.获取PDF页的真实宽高
                   val height = page.height * width / page.width
                   // Create a virtual bitmap to draw the page. 创建 PDF 页的 PNG 图像
                   val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                   // Clear the bitmap with white background
                   Canvas(bitmap).apply {
                       // The bitmap is filled white first because render draws the page over the
                       // bitmap's existing pixels, so transparent page areas would otherwise stay
                       // transparent in the PNG.
                       drawColor(Color.WHITE)
                       drawBitmap(bitmap, 0f, 0f, null)
                   }
                   // Render the page into the bitmap
                   page.render(bitmap, Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                   val pngFile = File(cacheFolder, "${file.nameWithoutExtension}${i}.png")
                   bitmap.saveToFile(pngFile)
                   // The recorded size is the computed bitmap size, the same size getPdfCaches
                   // reads back from the saved PNG.
                   val data = PdfItemInfo(pngFile.absolutePath, width, height)
                   list.add(data)
                   collector.emit(PdfLoadState.Page(i, data))
               }
           }
           collector.emit(PdfLoadState.Complete(list))
       }
   }
}
