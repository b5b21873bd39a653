/*
 * Hosts the PDF editor screen: it opens the document named by fileUri, asks for a password when a
 * plain load fails, and feeds the parsed pages from PdfEditModel into the page list. Drawing and
 * text state lives in the shared PaintUtils singleton. The buttons, color list and seek bar change
 * that state and then ask the list to redraw through notifyData. Undo and redo go through
 * OperationManager, which calls back into undo and redo with a page index and an operation type: 0
 * for strokes, 1 for text. Saving reuses the opening password, or checks a private copy to decide
 * whether a password is needed.
 */
package com.zenvatro.modulepdf.activity

import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.torvato.lib_base.BaseApplication
import com.github.galdenex.wblib.subtitle.SubtitleInfo
import com.github.galdenex.wblib.subtitle.TextStickerView
import com.github.galdenex.wblib.utils.OperationManager
import com.github.galdenex.wblib.utils.PaintUtils
import com.github.galdenex.wblib.widget.TextEditView
import com.zenvatro.lib_pdf_editor.utils.CacheUtils
import com.zenvatro.lib_pdf_editor.utils.FileQUtils
import com.zenvatro.lib_pdf_editor.utils.PdfEventManager
import com.zenvatro.lib_pdf_editor.utils.PdfLoadUtils
import com.zenvatro.lib_pdf_editor.widget.PdfItemView
import com.zenvatro.modulepdf.R
import com.zenvatro.modulepdf.adapter.ColorListAdapter
import com.zenvatro.modulepdf.databinding.ActivtyPdfEditLayoutBinding
import com.zenvatro.modulepdf.dialog.PwdDialog
import com.zenvatro.modulepdf.extension.initColorListAdapter
import com.zenvatro.modulepdf.model.PdfEditModel
import com.zenvatro.modulepdf.mvvm.dialog.CommonInputDialog
import com.zenvatro.modulepdf.mvvm.dialog.CommonTipsDialog
import com.zenvatro.modulepdf.mvvm.uitls.QuickClickUtils
import com.dorvevo.common.viewModel.BaseViewModelActivity2
import com.dorvevo.common.viewModel.data.LoadingData
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import java.io.File

/**
 * pdf编辑界面。
 */
class PdfEditActivity : BaseViewModelActivity2<PdfEditModel, ActivtyPdfEditLayoutBinding>() {

    override fun createViewModel(): PdfEditModel {
        return PdfEditModel()
    }

    override fun createViewBinding(): ActivtyPdfEditLayoutBinding {
        return ActivtyPdfEditLayoutBinding.inflate(layoutInflater)
    }

    @JvmField
    var fileUri: String = ""

    /**
     * Palette shown in the color list. The adapter reports both a color and its index, and the
     * index is kept as penColorPosition so the pen selection can be restored.
     */
    private val colors = arrayListOf(
        Color.parseColor("#000000"),
        Color.parseColor("#777777"),
        Color.parseColor("#ffffff"),
        Color.parseColor("#FA7A4A"),
        Color.parseColor("#FA4A5D"),
        Color.parseColor("#FFB211"),
        Color.parseColor("#21BFB2"),
        Color.parseColor("#54D8A7"),
        Color.parseColor("#0277BD"),
        Color.parseColor("#6C1973"),
        Color.parseColor("#A22A98"),
        Color.parseColor("#ffff00")
    )

    /**
     * Created in setOnClick, so a call to changToPen or changToEraser before setOnClick throws
     * UninitializedPropertyAccessException.
     */
    lateinit var colorListAdapter: ColorListAdapter
    /**
     * Assigned only when a password prompt is needed, either on opening or on saving.
     */
    lateinit var pwdDialog: PwdDialog

    /**
     * Order matters here: the undo/redo listener is set first, then the observers, then the
     * document load. setOnClick must run before changToPen because changToPen uses
     * colorListAdapter.
     */
    override fun initView() {
        PdfLoadUtils.currentPosition++
        PdfEventManager.isEditor = false

        // OperationManager calls back with the page index and the type of the step to reverse or
        // reapply; isUndo picks the direction.
        OperationManager.getInstance().setListener { pdfIndex, operationType, isUndo ->
            if (isUndo) {
                undo(pdfIndex, operationType)
            } else {
                redo(pdfIndex, operationType)
            }
        }
        if (TextUtils.isEmpty(fileUri)) {
            return
        }
        setObserver()
        // A load that fails without a password is treated as encrypted, so the dialog asks for
        // one. A wrong password ends the screen rather than asking again.
        if (isSecurityFile(fileUri)) {
            // 需要输入密码
            pwdDialog = PwdDialog(this)
            pwdDialog.setOnConfirmClick {
                if (isCurrentPwd(fileUri, it)) {
                    model.analysisPdfByPwd(fileUri, it)
                    // Kept so the save button can reuse it without asking again.
                    pdfPwd = it
                } else {
                    ToastUtils.showShort("密码不正确")
                    finish()
                }
            }
            pwdDialog.show()
        } else {
            model.analysisPdf(fileUri)
        }
        setOnClick()
        changToPen()
    }

    private var isSecurityFile = false
    /**
     * Returns false when PDDocument can load the content URI with no password, and true on any
     * exception, so an unreadable file is also reported as protected.
     */
    private fun isSecurityFile(file: String?): Boolean {
        return try {
            val pdfStream = contentResolver.openInputStream(Uri.parse(file))
            val pdfDocument = PDDocument.load(pdfStream)
            pdfDocument.close()
            false
        } catch (e: Exception) {
            //密码错误
            LogUtils.e("error pdf file, try password.")
            isSecurityFile = true
            true
        }
    }

    private var pdfPwd: String? = ""
    /**
     * Loads the document again with pwd; returns true only if that load succeeds.
     */
    private fun isCurrentPwd(file: String?, pwd: String): Boolean {
        return try {
            val pdfStream = contentResolver.openInputStream(Uri.parse(file))
            val pdfDocument = PDDocument.load(pdfStream, pwd)
            pdfDocument.close()
            true
        } catch (e: Exception) {
            //密码错误
            LogUtils.e("password error")
            e.printStackTrace()
            false
        }
    }

    /**
     * Copies the URI into the PDF cache directory and loads the copy with temp-file-only memory;
     * any failure along the way returns true.
     */
    private fun needPwd2Save(uri: Uri): Boolean {
        //需要检查的时候把文件移动到本地目录再判断
        return try {
            val privatePdf: String = FileQUtils.moveFileToPrivate(
                BaseApplication.getApplication(), uri, CacheUtils.pdfCachePath
            )
            val pdfDocument = PDDocument.load(
                File(privatePdf),
                MemoryUsageSetting.setupTempFileOnly()
            )
            pdfDocument.close()//如果成功的话关了，以备后续使用
            false
        } catch (e: Exception) {
            LogUtils.e("password error")
            true
        }
    }

    /**
     * Wires every control once. Each one changes PaintUtils or PdfEventManager state and then
     * redraws through rvPdfView.notifyData.
     */
    fun setOnClick() {
        binding.myActionBar.setRightTextClick {
            // Leaving edit mode resets the tool to pen (type 0) and hides the bottom bar. Entering
            // it shows the panel for whichever tool was last active: 1 for text, 0 for pen.
            if (PdfEventManager.isEditor) {
                PdfEventManager.changeEditStatus(false)
                binding.myActionBar.setRightMenuName("编辑")
                binding.clBottomBar.visibility = View.GONE
                binding.groupPaintColor.visibility = View.VISIBLE
                binding.sizeSeekBar.visibility = View.GONE
                PaintUtils.getInstance().currentType = 0
                binding.rvPdfView.notifyData()
            } else {
                PdfEventManager.changeEditStatus(true)
                binding.myActionBar.setRightMenuName("完成")
                binding.clBottomBar.visibility = View.VISIBLE
                if (PaintUtils.getInstance().currentType == 1) {
                    showTextView()
                } else if (PaintUtils.getInstance().currentType == 0) {
                    showPaintView()
                }
            }
        }

        //划笔编辑
        binding.btnGriffy.setOnClickListener {
            // Tool type 0 is freehand drawing; the list redraws so the pages pick up the new mode.
            PaintUtils.getInstance().currentType = 0
            binding.rvPdfView.notifyData()
            binding.groupPaintColor.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
            showPaintView()
        }

        //输入编辑
        binding.btnInputText.setOnClickListener {
            // Tool type 1 places text; a tap on a page then reaches the operation listener set in
            // setObserver.
            PaintUtils.getInstance().currentType = 1
            binding.rvPdfView.notifyData()
            binding.groupPaintColor.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
            showTextView()
        }

        binding.tvSave.setOnClickListener {
            // Drops taps that QuickClickUtils reports as too quick, so a double tap does not start
            // two saves.
            if (QuickClickUtils.isFastClick()) return@setOnClickListener

            // A password entered on opening is used again; otherwise the copy-and-load check runs
            // on every tap, on the calling thread.
            if (!pdfPwd.isNullOrEmpty()) {
                // The third argument tells savePdf whether the file is encrypted, and the fourth
                // carries the password, which is empty when there is none.
                model.savePdf(this, Uri.parse(fileUri), true, pdfPwd!!)
            } else if (needPwd2Save(Uri.parse(fileUri))) {
                //需要输入密码
                pwdDialog = PwdDialog(this)
                pwdDialog.setOnConfirmClick {
                    // 保存
                    model.savePdf(this, Uri.parse(fileUri), true, it)
                }
                pwdDialog.show()
            } else {
                // 保存
                model.savePdf(this, Uri.parse(fileUri), false, "")
            }
        }

        binding.rvColorView.let {
            // In text mode the color applies to new text only. In pen mode it also records the
            // position so changToPen can reselect it. Any other tool type changes nothing but
            // still redraws.
            colorListAdapter = it.initColorListAdapter(colors) { selectPosition, selectColor ->
                if (PaintUtils.getInstance().currentType == 1) {
                    PaintUtils.getInstance().textColor = selectColor
                } else if (PaintUtils.getInstance().currentType == 0) {
                    PaintUtils.getInstance().setPaintColor(selectColor)
                    PaintUtils.getInstance().penColorPosition = selectPosition
                }
                binding.rvPdfView.notifyData()
            }
        }

        binding.sizeSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                // Size changes apply only in pen mode: currentGriffyType 0 sets the stroke size,
                // and any other value sets the eraser size.
                if (PaintUtils.getInstance().currentType == 0) {
                    if (model.currentGriffyType == 0) {
                        PaintUtils.getInstance().setPaintSize(seekParams.progress)
                    } else {
                        LogUtils.d("设置橡皮擦的大小：" + seekParams.progress)
                        PaintUtils.getInstance().setEraserSize(seekParams.progress)
                    }
                    binding.rvPdfView.notifyData()
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {}
        })

        // Closes the color panel without leaving edit mode.
        binding.ivClose.setOnClickListener {
            binding.groupPaintColor.visibility = View.GONE
            binding.sizeSeekBar.visibility = View.GONE
            binding.viewLine.visibility = View.INVISIBLE
        }

        binding.myActionBar.setLeftIconClick { onBackPressed() }

        // Undo. OperationManager decides whether a step exists and, if one does, calls back into
        // undo through the listener set in initView.
        binding.ivCheXiao.setOnClickListener { view: View? ->
            if (!OperationManager.getInstance().hasCheXiaoOperation()) {
                ToastUtils.showShort("没有更多操作了！")
                return@setOnClickListener
            }
            OperationManager.getInstance().chexiao()
        }

        // Redo, which mirrors the undo button through the same listener.
        binding.ivChongZuo.setOnClickListener {
            if (!OperationManager.getInstance().hasChongZuoOperation()) {
                ToastUtils.showShort("没有更多操作了！")
                return@setOnClickListener
            }
            OperationManager.getInstance().chongzuo()
        }

        //橡皮擦

        binding.clXiangPiView.setOnClickListener { changToEraser() }

        binding.clPenView.setOnClickListener { changToPen() }
    }

    /**
     * Switches the freehand tool to the pen. It highlights the pen icon, restores the pen's saved
     * color position and size in the controls, and sets the adapter's pen type to 0 so pages draw
     * rather than erase.
     */
    private fun changToPen() {
        model.currentGriffyType = 0
        binding.ivXiangPi.setImageResource(R.mipmap.icon_xiangpi_nor)
        binding.tvXiangPi.setTextColor(Color.parseColor("#66686e"))
        binding.ivPenIcon.setImageResource(R.mipmap.icon_huabi_sel)
        binding.tvPen.setTextColor(Color.parseColor("#2E86FF"))
        PaintUtils.getInstance().changeToGriffy()
        colorListAdapter.setSelectPosition(PaintUtils.getInstance().penColorPosition)
        colorListAdapter.notifyDataSetChanged()
        binding.sizeSeekBar.setProgress(PaintUtils.getInstance().currentPenSize.toFloat())

        binding.rvPdfView.pdfItemViewAdapter?.currentPenType = 0
        binding.rvPdfView.notifyData()
    }

    /**
     * Mirror of changToPen for the eraser, using the eraser's own color position and size, and pen
     * type 1.
     */
    private fun changToEraser() {
        model.currentGriffyType = 1
        binding.ivXiangPi.setImageResource(R.mipmap.icon_xiangpi_sel)
        binding.tvXiangPi.setTextColor(Color.parseColor("#2E86FF"))
        binding.ivPenIcon.setImageResource(R.mipmap.icon_huabi_nor)
        binding.tvPen.setTextColor(Color.parseColor("#66686e"))
        PaintUtils.getInstance().changeToEraser()
        colorListAdapter.setSelectPosition(PaintUtils.getInstance().eraserColorPosition)
        binding.sizeSeekBar.setProgress(PaintUtils.getInstance().currentEraserSize.toFloat())
        colorListAdapter.notifyDataSetChanged()

        binding.rvPdfView.pdfItemViewAdapter?.currentPenType = 1
        binding.rvPdfView.notifyData()
    }

    /**
     * Set as a side effect of getPdfItemView to the row view last looked up, or null when that
     * page was not laid out.
     */
    var childContainer: View? = null
    /**
     * Moves the newest entry of a page from its active list to its deleted list. For strokes,
     * savePoints [A, B] becomes [A] and B is appended to deletePoints; an entry of type 1 also
     * needs the page's boardView to undo its shape. For text, the last item of textPaintMap moves
     * to deleteTextMap, and nothing happens when either map has no list for the page.
     */
    private fun undo(pdfIndex: Int, operationType: Int) {
        if (operationType == 0) {
            if (PaintUtils.getInstance().getPaintUtils(pdfIndex).savePoints.size == 0) {
                return
            }
            val paintUtils = PaintUtils.getInstance().getPaintUtils(pdfIndex)
            paintUtils.deletePoints.add(paintUtils.savePoints[paintUtils.savePoints.size - 1])
            paintUtils.savePoints.removeAt(paintUtils.savePoints.size - 1)
            if (paintUtils.deletePoints[paintUtils.deletePoints.size - 1]?.type == 1) {
                //回退绘制了一个多边形
                getPdfItemView(pdfIndex)?.apply {
                    boardView?.undo()
                }
            }
        } else if (operationType == 1) {
            // 处理输入文字 被撤销的情况
            PaintUtils.getInstance().textPaintMap[pdfIndex]?.let {
                if (it.size > 0) {
                    //文字集合大于0才可以撤销
                    PaintUtils.getInstance().deleteTextMap[pdfIndex]?.let { deleteList ->
                        deleteList.add(it[it.size - 1])
                        it.removeAt(it.size - 1)
                        getPdfItemView(pdfIndex)?.apply {
                            textEditView?.setSubtitleList(pdfIndex, it)
                        }
                        binding.rvPdfView.notifyData()
                    }
                }
            }
        }
    }

    /**
     * findViewByPosition returns only rows that are currently laid out. For a page scrolled off
     * screen this returns null, and the direct view updates in undo and redo are skipped. The cast
     * assumes rvPdfView uses a LinearLayoutManager.
     */
    private fun getPdfItemView(pdfIndex: Int): PdfItemView? {
        val manager = binding.rvPdfView.layoutManager as LinearLayoutManager
        val view = manager.findViewByPosition(pdfIndex)
        childContainer = view
        return view?.findViewById(com.zenvatro.lib_pdf_editor.R.id.ivPdfItemView)
    }

    /**
     * Reverse of undo: the newest deleted entry moves back to the active list, so savePoints [A]
     * with deletePoints [B] becomes [A, B]. Entries of type 1 also call boardView.redo, and
     * restored text is pushed back into the page's textEditView.
     */
    private fun redo(pdfIndex: Int, operationType: Int) {
        if (operationType == 0) {
            val paintUtils = PaintUtils.getInstance().getPaintUtils(pdfIndex)
            if (paintUtils.deletePoints.size == 0) {
                return
            }
            paintUtils.savePoints.add(paintUtils.deletePoints[paintUtils.deletePoints.size - 1])
            paintUtils.deletePoints.removeAt(paintUtils.deletePoints.size - 1)
            val pointSize = paintUtils.savePoints.size
            // Checks the entry just restored, which is now the last one.
            if (paintUtils.savePoints[pointSize - 1]?.type == 1) {
                // 重做的是绘制多边形
                getPdfItemView(pdfIndex)?.apply {
                    boardView?.redo()
                }
            }
        } else if (operationType == 1) {
            // 处理输入文字  重做撤销的文字
            PaintUtils.getInstance().deleteTextMap[pdfIndex]?.let {

                // 先取出需要恢复的文字集合
                if (it.size > 0) {

                    // 在取出显示文字的集合
                    PaintUtils.getInstance().textPaintMap[pdfIndex]?.let { showList ->
                        showList.add(it[it.size - 1])

                        // 只有原集合中还剩添加文字的时候，才移除恢复重做
                        it.removeAt(it.size - 1)

                        getPdfItemView(pdfIndex)?.apply {
                            textEditView?.setSubtitleList(pdfIndex, showList)
                        }
                        binding.rvPdfView.notifyData()
                    }
                }
            }
        }
    }

    /**
     * Text mode hides the size bar and the pen/eraser switches, since they only affect strokes.
     */
    private fun showTextView() {
        binding.tvPaintColor.text = "文本颜色"
        binding.sizeSeekBar.visibility = View.GONE
        binding.btnInputText.isSelected = true
        binding.btnGriffy.isSelected = false
        binding.clXiangPiView.visibility = View.GONE
        binding.clPenView.visibility = View.GONE
    }

    /**
     * Pen mode shows the size bar and the pen/eraser switches.
     */
    private fun showPaintView() {
        binding.tvPaintColor.text = "画笔的颜色"
        binding.sizeSeekBar.visibility = View.VISIBLE
        binding.btnInputText.isSelected = false
        binding.btnGriffy.isSelected = true
        binding.clXiangPiView.visibility = View.VISIBLE
        binding.clPenView.visibility = View.VISIBLE
    }

    fun setObserver() {
        // The text overlay is sized to the first page, so the first entry's width and height set
        // its size.
        model.pdfImgData.observe(this) { pdfList ->
            binding.rvPdfView.showPdf(pdfList)
            if (pdfList.size > 0) {
                val layoutParam = binding.addTextContainer.layoutParams
                layoutParam.width = pdfList[0].width
                layoutParam.height = pdfList[0].height
                binding.addTextContainer.layoutParams = layoutParam
            }
        }
        // Fired when a page in text mode is tapped; position is the page index passed on to the
        // input dialog.
        PaintUtils.getInstance().setOperationListener { position, textStickerView ->
            if (QuickClickUtils.isFastClick()) return@setOperationListener
            LogUtils.d("setOperationListener position--->$position")
            showInputDialog(position, textStickerView)
        }

        model.loadingViewData.observe(this) { loadingData ->
            loadingData?.let {
                // LOADING_START means loading is in progress. Any other status hides the dialog.
                if (loadingData.status == LoadingData.LOADING_START) {
                    showLoadingDialog(loadingData.loadingTips)
                } else {
                    hideLoadingDialog()
                }
            }
        }

        // Only a true value opens the dialog. Resetting to null afterwards stops the same result
        // from being shown again when the observer receives the stored value anew.
        model.saveSuccessLivdate.observe(this) { success ->
            success?.let {
                if (success) {
                    val successDialog = CommonTipsDialog(
                        this,
                        "文件已保存到 " + Environment.DIRECTORY_DOWNLOADS + "/pdf"
                    )
                    successDialog.show()
                    model.saveSuccessLivdate.postValue(null)
                }
            }
        }
    }

    /**
     * Glide's memory cache is cleared here on the main thread. Its disk cache, which Glide
     * requires to be cleared off the main thread, and the image cache directory are cleared on a
     * new thread that may finish after the screen closes.
     */
    override fun onBackPressed() {
        showLoadingDialog("退出中...")
        Glide.get(this).clearMemory()
        val thread = Thread {
            Glide.get(this@PdfEditActivity).clearDiskCache()
            FileUtils.deleteFilesInDir(CacheUtils.imgCachePath)
        }
        thread.start()
        hideLoadingDialog()
        PaintUtils.getInstance().destroy()
        finish()
    }

    /**
     * Clears the shared PaintUtils state and stops any page parsing still running when the screen
     * goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        PaintUtils.getInstance().destroy()
        PdfLoadUtils.stopAnalysisPdf()
    }

    /**
     * 显示输入文字的dialog
     *
     * @param position       显示输入文字的dialog的在PdfItemView中的位置
     * @param textEditView   需要添加文字的 TextEditView
     */
    fun showInputDialog(position: Int, textEditView: TextEditView) {
        val dialog = CommonInputDialog(this)
        // The dialog cannot be dismissed with back or an outside tap.
        dialog.setCancelable(false)
        // On confirm, the text takes the current text color and is stored in the page's text list.
        // It is also recorded in OperationManager as a type 1 step for that page, so undo and redo
        // can move it between textPaintMap and deleteTextMap.
        dialog.setConfirmListener { s: String? ->
            val info = SubtitleInfo()
            info.color = PaintUtils.getInstance().textColor
            info.setText(s)
            PaintUtils.getInstance().addPageTextByPosition(position, info)
            //记录撤销操作类型
            OperationManager.getInstance().addDrawPen(position, 1);
            val textSticker = TextStickerView(this)
            textSticker.setText(info.getText())
            textSticker.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textSticker.setSubtitleInfo(info)
            textSticker.setPosition(position)
            //绘制 输入文字 到当前的 textEditView 上
            textEditView.addText(position, info)
        }
        dialog.show()
    }
}
