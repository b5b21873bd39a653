/*
 * Holds the state of a PDF editing screen and runs PDF listing, parsing and saving on coroutines
 * launched from the view model. Parsing goes through PdfLoadUtils. Its callbacks in
 * padLoadListener reset per-page annotation slots in the PaintUtils singleton, keep pathList in
 * step with the loaded page images and post those images to pdfImgData. Saving reads the same
 * PaintUtils maps: each page with strokes or text stickers is rendered off-screen at the size
 * stored in pathList and stamped onto that page of a PDFBox document. The result is written to the
 * cache and then moved to public storage, so saving relies on pathList having an entry for every
 * annotated page index.
 */
package com.zenvatro.modulepdf.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.torvato.lib_base.BaseApplication
import com.github.galdenex.wblib.subtitle.SubtitleInfo
import com.github.galdenex.wblib.subtitle.TextStickerView
import com.github.galdenex.wblib.utils.OperationUtils
import com.github.galdenex.wblib.utils.PaintUtils
import com.github.galdenex.wblib.widget.DrawPenView
import com.zenvatro.lib_pdf_editor.entity.PdfItemInfo
import com.zenvatro.lib_pdf_editor.utils.CacheUtils
import com.zenvatro.lib_pdf_editor.utils.FileQUtils
import com.zenvatro.lib_pdf_editor.utils.PdfActionUtils
import com.zenvatro.lib_pdf_editor.utils.PdfLoadUtils
import com.zenvatro.modulepdf.entity.PdfInfoEntity
import com.zenvatro.modulepdf.utils.PdfLoadManager
import com.dorvevo.common.viewModel.BaseViewModel2
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import kotlinx.coroutines.launch

class PdfEditModel : BaseViewModel2() {

    val pdfData = MutableLiveData<List<PdfInfoEntity>>()

    val pdfImgData = MutableLiveData<List<PdfItemInfo>>()

    /**
     * Page items from the latest load callback, replaced as a whole on each page-success or
     * complete callback. They are indexed by page number, the same keys PaintUtils uses, so
     * savePdf looks up each annotated page's width and height here.
     */
    var pathList: MutableList<PdfItemInfo> = ArrayList()

    //是否加载完成
    var isLoadComplete = false

    //当前涂鸦类型
    var currentGriffyType = 0

    //保存完成
    var saveSuccessLivdate = MutableLiveData<Boolean>()


    /**
     * Shows the loading state, scans for PDFs through PdfLoadManager and posts the list to pdfData
     * before clearing the loading state.
     */
    fun loadPdfList() {
        showLoading()
        launch(coroutineContext) {
            val list = PdfLoadManager.loadAllPdf(BaseApplication.getApplication())
            pdfData.postValue(list)
            hideLoading()
        }
    }

    /**
     * Password variant of analysisPdf. Results arrive through padLoadListener rather than as a
     * return value, and that listener is also what clears the loading dialog.
     */
    fun analysisPdfByPwd(fileUri: String, pwd: String) {
        showLoading("PDF文档解析中...")
        launch(coroutineContext) {
            PdfLoadUtils.analysisPdfByPwd(BaseApplication.getApplication(), fileUri, pwd, padLoadListener)
        }
    }

    fun analysisPdf(fileUri: String) {
        showLoading("PDF文档解析中...")
        launch(coroutineContext) {
            val uri = Uri.parse(fileUri)
            PdfLoadUtils.analysisPdf(
                BaseApplication.getApplication(),
                uri,
                padLoadListener
            )
        }
    }


    /**
     * Copies the source at uri into the PDF cache and opens it with PDFBox, using pwd when needPwd
     * is set. It then draws the annotations page by page, saves the document as
     * OUT_PDF_<millis>.pdf in the cache and moves it to public storage.
     */
    fun savePdf(activity: AppCompatActivity, uri: Uri, needPwd: Boolean, pwd: String) {
        showLoading("PDF文档保存中...")
        launch(coroutineContext) {
            try {
                //暂停解析
                PdfLoadUtils.stopAnalysisPdf()
                // The document is opened from this private copy as a plain File, whatever kind of
                // Uri was given.
                val newPath =
                    FileQUtils.moveFileToPrivate(BaseApplication.getApplication(), uri, CacheUtils.pdfCachePath)
                val outPath = "${CacheUtils.pdfCachePath}OUT_PDF_${System.currentTimeMillis()}.pdf"
                val file = File(newPath)
                //需要密码保存
                val doc = if (needPwd) {
                    // setupTempFileOnly makes PDFBox buffer the document in temp files instead of
                    // on the heap.
                    PDDocument.load(file, pwd, MemoryUsageSetting.setupTempFileOnly())
                } else {//直接保存
                    PDDocument.load(file, MemoryUsageSetting.setupTempFileOnly())
                }
                // With this flag PDFBox drops encryption on save, so a protected source is written
                // out without its password.
                doc.setAllSecurityToBeRemoved(true)
                //循环添加PDF页面图片
                PaintUtils.getInstance().paintMap.forEach { (k, v) ->
                    if (v.savePoints.size > 0) {
                        // Each page's overlay is rendered at that page's shown size. A page not
                        // loaded yet throws here and the save ends in the catch block.
                        val width = pathList[k].width
                        val height = pathList[k].height
                        // An off-screen pen view of the page's size is given that page's recorded
                        // operations and then captured as a bitmap.
                        val paintView: DrawPenView = createPaintView(width, height, v)
                        val bitmap = paintView.loadBitmapFromView()
                        if (bitmap != null) {
                            // The bitmap goes through a file because addImageToPage is given a
                            // path. The page index k picks the PDF page it is drawn on.
                            val path = CacheUtils.saveBitmapToLocal(
                                CacheUtils.drawCachePath,
                                bitmap,
                                bitmap.width,
                                bitmap.height
                            )
                            PdfActionUtils.addImageToPage(
                                doc,
                                path,
                                k
                            )
                            // Recycled once it is on disk, since a page-sized ARGB_8888 bitmap is
                            // large: 1080 x 1920 x 4 bytes is about 8 MB.
                            bitmap.recycle()
                        }
                    }
                }

                //添加文字水印
                PaintUtils.getInstance().textPaintMap.forEach { (k, v) ->
                    if (v.size > 0) {
                        val width = pathList[k].width
                        val height = pathList[k].height
                        // All stickers of page k are flattened into one page-sized bitmap, so each
                        // page with text gets a single image.
                        val bitmap = createTextStickerViewBitmap(width, height, k, v)
                        val path = CacheUtils.saveBitmapToLocal(
                            CacheUtils.drawCachePath,
                            bitmap,
                            bitmap.width,
                            bitmap.height
                        )
                        PdfActionUtils.addImageToPage(
                            doc,
                            path,
                            k
                        )
                        bitmap.recycle()
                    }
                }

                // The document is saved to the cache first. The success LiveData fires only if
                // moving it to public storage also succeeds.
                doc.save(outPath)
                //保存成功,更新到公共路径
                if (CacheUtils.movePdfToPublic(BaseApplication.getApplication(), File(outPath))) {
                    saveSuccessLivdate.postValue(true)
                    showToast("保存成功！")
                } else {
                    showToast("保存失败！")
                }
                doc.close()
            } catch (e: Exception) {
                LogUtils.e("PDF文档保存失败, " + e.message)
                // Any exception from the try block lands here. When a password was supplied, every
                // such failure is reported as a wrong password.
                if (needPwd) {
                    showToast("保存失败, 密码错误")
                } else {
                    showToast("保存失败")
                }
            } finally {
                // Runs on success and on failure, so the loading dialog opened at the start of
                // savePdf is closed either way.
                hideLoading()
            }
        }
    }

    /**
     * Shared by analysisPdf and analysisPdfByPwd, so both entry points update pathList, pdfImgData
     * and the PaintUtils maps the same way.
     */
    val padLoadListener: PdfLoadUtils.PdfLoadListener = object : PdfLoadUtils.PdfLoadListener {
        override fun pdfPages(pageNum: Int) {
            // For each index from 0 to pageNum - 1, a fresh OperationUtils and empty text and
            // deleted-text lists replace whatever was stored under it. With pageNum 3, indices 0,
            // 1 and 2 are reset.
            for (i in 0 until pageNum) {
                PaintUtils.getInstance().addBoardPaint(i, OperationUtils())
                val subtitleInfoListMap = PaintUtils.getInstance().textPaintMap
                subtitleInfoListMap.set(i, ArrayList())
                PaintUtils.getInstance().deleteTextMap.set(i, ArrayList())
            }
        }

        override fun pdfLoadPageSuccess(data: List<PdfItemInfo>) {
            pathList.clear()
            pathList.addAll(data)
            pdfImgData.postValue(data)
            // Loading is hidden here without setting isLoadComplete. Only pdfLoadComplete sets
            // that flag.
            hideLoading()
        }

        override fun pdfLoadComplete(data: List<PdfItemInfo>) {
            pathList.clear()
            pathList.addAll(data)
            pdfImgData.postValue(data)
            isLoadComplete = true
            showToast("Pdf文档加载完成！")
            hideLoading()
        }

        override fun pdfLoadError() {
            showToast("Pdf文档预览失败！")
            hideLoading()
            // A failed preview also closes the hosting screen through finishActivity.
            finishActivity()
        }

    }


    //根据宽高，生成DrawPenView
    fun createPaintView(
        imgWidth: Int,
        imgHeight: Int,
        operationUtils: OperationUtils
    ): DrawPenView {
        val paintView =
            DrawPenView(BaseApplication.getApplication())
        paintView.layout(0, 0, imgWidth, imgHeight)
        // The view is never attached to a window, so it is measured with EXACTLY specs and laid
        // out by hand to get the page's width and height before drawing.
        paintView.measure(
            View.MeasureSpec.makeMeasureSpec(imgWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(imgHeight, View.MeasureSpec.EXACTLY)
        )
        paintView.layout(0, 0, paintView.measuredWidth, paintView.measuredHeight);
        paintView.setOperationUtils(operationUtils)
        paintView.showPoints()

        return paintView
    }


    /**
     * 获得组合水印位图
     */
    fun createTextStickerViewBitmap(
        imgWidth: Int,
        imgHeight: Int,
        page: Int,
        infos: List<SubtitleInfo>
    ): Bitmap {
        // Starts from a fully transparent page-sized bitmap. With an empty infos list, that bitmap
        // is returned as is.
        var compositeBitmap: Bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
        for (info in infos) {
            val textStickerView = TextStickerView(BaseApplication.getApplication())
            textStickerView.layout(0, 0, imgWidth, imgHeight)
            // Each sticker gets its own view sized to the whole page, so its captured bitmap
            // matches the composite and merges at 1:1.
            textStickerView.measure(
                View.MeasureSpec.makeMeasureSpec(imgWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(imgHeight, View.MeasureSpec.EXACTLY)
            )
            textStickerView.layout(0, 0, textStickerView.measuredWidth, textStickerView.measuredHeight)
            textStickerView.text = info!!.text
            textStickerView.setTextColor(info!!.color)
            textStickerView.setmScale(info!!.scale)
            textStickerView.setmRotateAngle(info!!.angle)
            textStickerView.setPosition(page)
            textStickerView.setShowHelpBox(false)
            textStickerView.setSubtitleInfo(info)
            textStickerView.setInitLayout(false)
            // info.x and info.y are truncated to Int for placement, so 120.7 becomes 120.
            textStickerView.setLayout_x(info!!.x.toInt())
            textStickerView.setLayout_y(info!!.y.toInt())
            val bitmap = textStickerView.loadBitmapFromView()
            if (bitmap != null) {
                // mergeBitmap returns a new copy each time, so the composite is rebuilt once per
                // sticker.
                compositeBitmap = mergeBitmap(compositeBitmap, bitmap!!)
                bitmap?.recycle()
            }
        }
        return compositeBitmap
    }

    fun mergeBitmap(backBitmap: Bitmap, frontBitmap: Bitmap): Bitmap {
        // Draws frontBitmap over a mutable ARGB_8888 copy of backBitmap, stretched to the back's
        // full size, and leaves backBitmap itself unchanged. A 540 x 960 front on a 1080 x 1920
        // back is scaled by 2 on each axis.
        val bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        var baseRect = Rect(0, 0, backBitmap.width, backBitmap.height)
        val frontRect = Rect(0, 0, frontBitmap.width, frontBitmap.height)
        canvas.drawBitmap(frontBitmap, frontRect, baseRect, null)
        return bitmap!!
    }


    /**
     * Renders a view into a new ARGB_8888 bitmap of its measured size. It needs a prior measure
     * pass, since a measured size of 0 makes createBitmap throw.
     */
    private fun View.loadBitmapFromView(): Bitmap {
        val w: Int = this.measuredWidth
        val h: Int = this.measuredHeight
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.layout(0, 0, w, h)
        this.draw(canvas)
        return bitmap
    }


}
