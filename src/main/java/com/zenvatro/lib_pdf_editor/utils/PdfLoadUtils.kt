/*
 * Renders each page of a PDF into a bitmap as wide as the app screen, saves it through CacheUtils,
 * and reports PdfItemInfo entries (path, width, height) to a PdfLoadListener. analysisPdfByPwd
 * uses PdfBox on a password-protected content stream, and analysisPdf uses Android's PdfRenderer
 * on a file descriptor; both run on the calling thread. multipleThreadAnalysisPdf renders one
 * slice of pages on an io thread and merges all slices on the main thread. The sequential loaders
 * share isStop: each resets it to false on entry, and stopAnalysisPdf sets it to true, which ends
 * the page loop and suppresses further success callbacks.
 */
package com.zenvatro.lib_pdf_editor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.InputStream

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zenvatro.lib_pdf_editor.entity.PdfItemInfo
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 此类用于加载pdf文件数据，内部包含的方法如下：    <br/><br/>
 *
 * 分批解析pdf： fun analysisPdf(context: Context, uri: Uri, pdfLoadListener: PdfLoadListener)    <br/><br/>
 *
 * 当pdf解析进行时被调用本方法停止解析：fun stopAnalysisPdf()    <br/><br/>
 */
object PdfLoadUtils {
    /**
     * In the sequential loaders, pdfPages comes first, then pdfLoadPageSuccess once per page with
     * the same growing list, then pdfLoadComplete; pdfLoadError replaces the rest when an
     * exception or a null descriptor occurs.
     */
    interface PdfLoadListener {
        fun pdfLoadPageSuccess(data: List<PdfItemInfo>)
        fun pdfLoadComplete(data: List<PdfItemInfo>)
        fun pdfLoadError()
        fun pdfPages(pageNum: Int) //总页数
    }

    /**
     * Glide options with disk caching turned off, so images loaded with them are not written to
     * Glide's disk cache.
     */
    var requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
    var currentPosition = 0

    /**
     * 此位用于pdf停止解析
     */
    var isStop = false

    //注意： 透明色不要指定为和pdf进行叠加的背景颜色一致，否则会导致本身pdf中为有色直染的区域也没绘制到bitmap中
    //当一页一页解析带密码的pdf时调用的方法
    fun analysisPdfByPwd(context: Context, uri: String, pwd: String, pdfLoadListener: PdfLoadListener) {
        LogUtils.d("解析一个pdf文件 uri-->$uri")
        //解析pdf不可缓存
        isStop = false
        // One list is passed by reference to every callback, so a listener keeping it sees later
        // pages appended to it.
        val pdfList = ArrayList<PdfItemInfo>()
        // Declared outside runCatching so the stream and the document can both be closed after
        // either success or failure.
        var openStream: InputStream? = null
        var pdfDocument: PDDocument? = null

        runCatching {
            //注意，此次获取解析pdf的输入流必须重新获取，其他任何地方的输入流均可能已经关闭
            val open = context.contentResolver.openInputStream(Uri.parse(uri))
            openStream = open
            // Any exception here, such as one for a wrong password, goes to onFailure and ends in
            // pdfLoadError.
            val document = PDDocument.load(open, pwd)
            pdfDocument = document
            val pdfRenderer = PDFRenderer(document)
            val size = document.pages.count
            pdfLoadListener.pdfPages(size)
            LogUtils.d("pdf文档的总页数：$size")
            for (i in 0 until size) {
                if (isStop) {
                    LogUtils.d("停止解析pdf了-------------------》")
                    break
                }
                val artBox = document.getPage(i).artBox
                val widthPt = artBox.width
                //ScreenUtils.getAppScreenWidth()代表是页面的宽度像素值， widthPt代表pdf宽度点的数量，它们之间的比值代表缩放倍率
                val scaleSize = ScreenUtils.getAppScreenWidth() / widthPt
                val pageBitmap = pdfRenderer.renderImage(i, scaleSize)
                val pdfPath = CacheUtils.saveBitmap(pageBitmap, i)
                val width = pageBitmap.width
                val height = pageBitmap.height
                pdfList.add(PdfItemInfo(pdfPath, width, height))
                // A stop can arrive while this page renders, so the page is still saved and added
                // to the list but is not reported.
                if (!isStop) {
                    pdfLoadListener.pdfLoadPageSuccess(pdfList)
                }
            }
            if (!isStop) {
                pdfLoadListener.pdfLoadComplete(pdfList)
            }
        }.onFailure {
            LogUtils.e("读取文档失败-------------------》$it")
            pdfLoadListener.pdfLoadError()
        }
        // Each close has its own runCatching, so a failure closing the document does not skip
        // closing the stream.
        runCatching { pdfDocument?.close() }
        runCatching { openStream?.close() }
    }

    /**
     * 按指定宽度等比缩放bitmap
     *
     * @param bitmap     源bitmap
     * @param widthSize  输出缓存bitmap的宽
     * @param heightSize 输出缓存bitmap的高（未使用）
     * @return 返回按宽度等比缩放后的bitmap
     */
    fun scaleBitmap(bitmap: Bitmap, widthSize: Int, heightSize: Int): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // Only the width sets the scale, and it is applied on both axes: a 2000x1000 bitmap with
        // widthSize 1000 gets scale 0.5 and becomes 1000x500.
        val scale = widthSize.toFloat() / bitmapWidth.toFloat()
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    }

    //当一页一页解析pdf时调用的方法，在调用线程中执行
    fun analysisPdf(context: Context, uri: Uri, pdfLoadListener: PdfLoadListener) {
        LogUtils.d("解析一个pdf文件 uri-->$uri")
        //注意： 透明色不要指定为和pdf进行叠加的背景颜色一致，否则会导致本身pdf中为有色直染的区域也没绘制到bitmap中
        //解析pdf不可缓存
        isStop = false
        val pdfList = ArrayList<PdfItemInfo>()

        runCatching {
            // A null result goes to the else branch; an exception such as a missing file goes to
            // onFailure instead.
            val descriptor: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri, "r")
            if (descriptor != null) {
                pdfLoadListener.let {
                    //注意，此次获取解析pdf的文件描述符必须重新获取，其他任何地方的均可能已经关闭
                    val pdfRenderer = PdfRenderer(descriptor)
                    pdfRenderer.shouldScaleForPrinting()
                    val size = pdfRenderer.pageCount
                    it.pdfPages(size)
                    LogUtils.d("pdf文档的总页数：$size")
                    // The screen width is read once and used as the target width for every page.
                    val screenWidth = ScreenUtils.getAppScreenWidth()
                    for (i in 0 until size) {
                        if (isStop) {
                            LogUtils.d("停止解析pdf了-------------------》")
                            break
                        }
                        val pdfPage = pdfRenderer.openPage(i)
                        val pageWidth = pdfPage.width
                        val pageHeight = pdfPage.height
                        // 计算缩放后的页面宽度和高度
                        val targetWidth = screenWidth
                        // Integer math, multiplying before dividing: a 612x792 page on a 1080 px
                        // screen gives 792*1080/612 = 1397 px, truncated.
                        val targetHeight = pageHeight * targetWidth / pageWidth

                        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        // PdfRenderer paints only page content, so without this fill, areas the
                        // page leaves empty would stay transparent.
                        canvas.drawColor(Color.WHITE) // 设置背景色，这里使用白色填充整个画布
                        canvas.drawBitmap(bitmap, 0f, 0f, null)

                        // The destination rectangle covers the whole bitmap and the transform is
                        // null, so the page is stretched to fill it exactly.
                        val rectF = Rect(0, 0, targetWidth, targetHeight)
                        //渲染区域与bitmap大小一致，页面按屏幕宽度整页渲染
                        pdfPage.render(bitmap, rectF, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                        val pdfPath = CacheUtils.saveBitmap(bitmap, i)

                        val bitmapWidth = bitmap.width
                        val bitmapHeight = bitmap.height
                        pdfList.add(PdfItemInfo(pdfPath, bitmapWidth, bitmapHeight))
                        if (!isStop) {
                            it.pdfLoadPageSuccess(pdfList)
                        }
                        // PdfRenderer allows one open page at a time, so this page must be closed
                        // before the next openPage.
                        pdfPage.close()
                    }
                    // Closed after the loop ends or breaks on a stop, before the complete
                    // callback.
                    pdfRenderer.close()
                    if (!isStop) {
                        it.pdfLoadComplete(pdfList)
                    }
                }
            } else {
                LogUtils.e("读取文档失败-------------------》")
                pdfLoadListener.pdfLoadError()
            }
        }.onFailure {
            LogUtils.e("读取文档失败-------------------》$it")
            pdfLoadListener.pdfLoadError()
        }
    }

    /**
     * 停止解析pdf
     */
    fun stopAnalysisPdf() {
        // The running loop sees this only at the next page boundary or callback check;
        // multipleThreadAnalysisPdf never reads this flag.
        isStop = true
    }

    /**
     * 多等分pdf进行重新渲染，最终分段渲染完毕之后又重新拼接回来
     */
    fun multipleThreadAnalysisPdf(
        fileDescriptor: ParcelFileDescriptor,
        array: Array<PdfItemInfo?>,
        pdfList: ArrayList<PdfItemInfo>,
        pageSize: Int,
        allPageCount: Int,
        page: Int,
        pdfLoadListener: PdfLoadListener
    ) {
        LogUtils.d("执行pdf稳当的多线程加载------------------>")
        // Results go into array at each page's absolute index, so calls for different slices fill
        // separate slots of the shared array, whose length must cover allPageCount.
        Observable.create<String> {
            val beginSize = page * pageSize
            // For example, pageSize 10, allPageCount 25 and page 2 give pages 20 until 25; a page
            // past the end gives an empty range.
            val endSize = if (beginSize + pageSize <= allPageCount) beginSize + pageSize else allPageCount
            val screenWidth = ScreenUtils.getAppScreenWidth()
            val pdfRenderer = PdfRenderer(fileDescriptor)
            for (i in beginSize until endSize) {
                val pdfPage = pdfRenderer.openPage(i)
                val pageWidth = pdfPage.width
                val pageHeight = pdfPage.height
                // 计算缩放后的页面宽度和高度
                val targetWidth = screenWidth
                val targetHeight = pageHeight * targetWidth / pageWidth

                val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE) // 设置背景色，这里使用白色填充整个画布
                canvas.drawBitmap(bitmap, 0f, 0f, null)

                val rectF = Rect(0, 0, targetWidth, targetHeight)
                //渲染区域与bitmap大小一致，页面按屏幕宽度整页渲染
                pdfPage.render(bitmap, rectF, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                val pdfPath = CacheUtils.saveBitmap(bitmap, i)
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                array[i] = PdfItemInfo(pdfPath, bitmapWidth, bitmapHeight)
                pdfPage.close()
            }
            fileDescriptor.close()
            pdfRenderer.close()
            // Emits one empty string only as a signal that this slice is finished; onComplete is
            // never called.
            it.onNext("")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {
            }

            // Runs on the main thread, so the merge checks from different slices run one after
            // another.
            override fun onNext(t: String) {
                LogUtils.d("读取pdf成功-----------------》")
                //所有分段都渲染完毕后才拼接回调
                var complete = true
                array.forEach { if (it == null) complete = false }
                // Two slices can finish rendering before either onNext runs, so both see a full
                // array; checking for the first entry in pdfList keeps the second from appending
                // everything again.
                if (complete && pdfList.none { it === array.firstOrNull() }) {
                    array.forEach {
                        if (it != null) {
                            pdfList.add(it)
                        }
                    }
                    pdfLoadListener.pdfLoadComplete(pdfList)
                }
            }

            // A failed slice is only logged: its slot stays null, so neither pdfLoadComplete nor
            // pdfLoadError is ever called.
            override fun onError(e: Throwable) {
                LogUtils.e("pdf文档解析失败：$e")
            }

            override fun onComplete() {
            }
        })
    }
}
