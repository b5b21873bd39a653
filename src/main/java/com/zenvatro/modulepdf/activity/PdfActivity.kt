/*
 * Opens a PDF from the content URI string in fileUri, renders its pages through PdfEditModel into
 * the page list, and lets the user draw, erase or place text on each page before saving. If PDFBox
 * cannot load the file without a password, a password dialog comes first and the screen closes on
 * a wrong entry. Drawing and text data live in the PaintUtils singleton, keyed by page position.
 * Each edit is recorded in OperationManager, whose callback runs undo or redo here to move items
 * between saved and deleted lists. Saving reuses the opening password, asks for one, or saves
 * without one.
 */
package com.zenvatro.modulepdf.activity

import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.net.toUri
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
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.dorvevo.common.viewModel.BaseViewModelActivity2
import com.dorvevo.common.viewModel.data.LoadingData
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import java.io.File

/**
 * The view model and view binding come from the two factory overrides below.
 */
class PdfActivity : BaseViewModelActivity2<PdfEditModel, ActivtyPdfEditLayoutBinding>() {

    override fun createViewModel(): PdfEditModel {
        return PdfEditModel()
    }

    override fun createViewBinding(): ActivtyPdfEditLayoutBinding {
        return ActivtyPdfEditLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Set to true by isSecurityFile(String) when loading without a password throws.
     */
    private var isSecurityFile = false

    /**
     * When fileUri is empty, only the status bar, the counters and the undo/redo listener are set
     * up. No page is loaded and colorListAdapter stays unassigned.
     */
    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")
        // Bumps the shared PdfLoadUtils.currentPosition counter by one each time this screen
        // initializes.
        PdfLoadUtils.currentPosition = PdfLoadUtils.currentPosition + 1
        // The screen starts in view mode; the action bar's right button flips PdfEventManager
        // between view and edit.
        PdfEventManager.isEditor = false
        // OperationManager reports the page position, the kind of edit (0 drawing, 1 text, as
        // handled by undo/redo) and the direction.
        OperationManager.getInstance().setListener { position, type, isUndo ->
            if (isUndo) {
                undo(position, type)
            } else {
                // 重做
                redo(position, type)
            }
        }
        if (!TextUtils.isEmpty(fileUri)) {
            // Observers are registered before analysis starts, so loading status and page images
            // from the model reach the UI.
            setObserver()
            if (isSecurityFile(fileUri)) {
                pwdDialog = PwdDialog(this)
                pwdDialog.setOnConfirmClick {
                    // A correct password starts analysis and is kept in pdfPwd for saving; a wrong
                    // one shows a toast and closes the screen.
                    if (isCurrentPwd(fileUri, it)) {
                        model.analysisPdfByPwd(fileUri, it)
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
            // changToPen reads colorListAdapter, which setOnClick has just assigned, so these two
            // calls must stay in this order.
            changToPen()
            binding.zoomLayout.setCanMove(true)
        }
    }

    /**
     * Probes the file by loading it with no password and closing it at once. Any exception counts
     * as "needs a password", so an unreadable or corrupt file also leads to the password dialog.
     */
    private fun isSecurityFile(file: String):Boolean {
        return try {
            val document: PDDocument = PDDocument.load(contentResolver.openInputStream(Uri.parse(file)))
            document.close()
            false
        } catch (e: Exception) {
            LogUtils.e("error pdf file, try password.")
            isSecurityFile = true
            true
        }
    }


    // true if the password opens the file
    private fun isCurrentPwd(file: String, pwd: String):Boolean {
        // Same probe with the given password. Any load failure returns false, which initView
        // treats as a wrong password.
        try {
            val document: PDDocument = PDDocument.load(contentResolver.openInputStream(Uri.parse(file)), pwd)
            document.close()
            return true
        } catch (e: Exception) {
            LogUtils.e("password error")
            e.printStackTrace()
            return false
        }
    }


    /**
     * Copies the URI's content into CacheUtils.pdfCachePath and loads that copy with
     * temp-file-only buffering, so the check does not hold the whole document in heap. A failure
     * in either the copy or the load returns true, and the user is asked for a password.
     */
    private fun needPwd2Save(uri: Uri): Boolean {
        try {
            val path = FileQUtils.moveFileToPrivate(BaseApplication.getApplication(), uri, CacheUtils.pdfCachePath)
            PDDocument.load(File(path), MemoryUsageSetting.setupTempFileOnly() ).close()
            return false
        } catch (e: Exception) {
            LogUtils.e("password error")
            return true
        }
    }

    fun setOnClick() {
        // Leaving edit mode hides the bottom bar and resets the tool type to 0 (drawing). Entering
        // edit mode shows the panel that matches the type already set.
        binding.myActionBar.setRightTextClick{
            if (PdfEventManager.isEditor) {
                PdfEventManager.changeEditStatus(false)
                binding.myActionBar.rightMenuName = "编辑"
                binding.clBottomBar.visibility = View.GONE
                binding.groupPaintColor.setVisibility(View.VISIBLE)
                binding.sizeSeekBar.setVisibility(View.GONE)
                PaintUtils.getInstance().setCurrentType(0)
                binding.rvPdfView.notifyData()
            } else {
                PdfEventManager.changeEditStatus(true)
                binding.myActionBar.rightMenuName = "完成"
                binding.clBottomBar.visibility = View.VISIBLE
                if (PaintUtils.getInstance().getCurrentType() == 1) {
                    showTextView()
                } else if (PaintUtils.getInstance().getCurrentType() == 0) {
                    showPaintView()
                }
            }
        }
        // Type 0 is drawing and type 1 is text, matching the branches in undo, redo and the color
        // picker.
        binding.btnGriffy.setOnClickListener {
            PaintUtils.getInstance().setCurrentType(0)
            binding.rvPdfView.notifyData()
            binding.groupPaintColor.setVisibility(View.VISIBLE)
            binding.viewLine.setVisibility(View.VISIBLE)
            showPaintView()
        }
        binding.btnInputText.setOnClickListener {
            PaintUtils.getInstance().setCurrentType(1)
            binding.rvPdfView.notifyData()
            binding.groupPaintColor.setVisibility(View.VISIBLE)
            binding.viewLine.setVisibility(View.VISIBLE)
            showTextView()
        }
        // The fast-click check stops a double tap from starting two saves.
        binding.tvSave.setOnClickListener {
            if (QuickClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            val uri = fileUri.toUri()
            // A password entered on opening is used again.
            if (pdfPwd.isNotEmpty()) {
                model.savePdf(this, uri, true, pdfPwd)
            } else if (needPwd2Save(uri)) {
                // The password typed here goes only to this save and is not stored in pdfPwd, so a
                // later save runs needPwd2Save again.
                pwdDialog = PwdDialog(this)
                pwdDialog.setOnConfirmClick {
                    val uri = fileUri.toUri()
                    model.savePdf(this, uri, true, it)
                }
                pwdDialog.show()
            } else {
                model.savePdf(this, fileUri.toUri(), false, "")
            }
        }
        // A picked color goes to the text color in type 1 or the pen color in type 0. Only the pen
        // keeps the index, so changToPen can reselect it.
        colorListAdapter = binding.rvColorView.initColorListAdapter(colors) { position, color ->
            if (PaintUtils.getInstance().getCurrentType() == 1) {
                PaintUtils.getInstance().setTextColor(color!!)
            } else if (PaintUtils.getInstance().getCurrentType() == 0) {
                PaintUtils.getInstance().setPaintColor(color!!)
                PaintUtils.getInstance().setPenColorPosition(position)
            }
            binding.rvPdfView.notifyData()
        }
        // Only drawing type reacts. The progress goes to pen size or eraser size depending on
        // model.currentGriffyType. For example, with the eraser chosen, dragging to 30 calls
        // setEraserSize(30) and leaves the pen size unchanged.
        binding.sizeSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {

            override fun onSeeking(seekParams: SeekParams) {
                if (PaintUtils.getInstance().getCurrentType() == 0) { // 画笔
                    if (model.currentGriffyType == 0) { // 普通画笔
                        PaintUtils.getInstance().setPaintSize(seekParams.progress)
                    } else {
                        LogUtils.d("设置橡皮擦的大小：" + seekParams.progress)
                        PaintUtils.getInstance().setEraserSize(seekParams.progress)
                    }
                    binding.rvPdfView.notifyData()

                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            }
        })
        // Hides only the color panel and size bar; the edit mode and the selected tool stay as
        // they are.
        binding.ivClose.setOnClickListener {
            binding.groupPaintColor.setVisibility(View.GONE)
            binding.sizeSeekBar.setVisibility(View.GONE)
            binding.viewLine.setVisibility(View.INVISIBLE)
        }
        binding.myActionBar.setLeftIconClick{
            onBackPressed()
        }
        // chexiao fires the listener set in initView, which runs undo(position, type) for the
        // recorded entry. The check first makes sure there is an entry to take.
        binding.ivCheXiao.setOnClickListener {
            if (!OperationManager.getInstance().hasCheXiaoOperation()) {
                ToastUtils.showShort("没有更多操作了！")
                return@setOnClickListener
            }
            OperationManager.getInstance().chexiao()
        }
        binding.ivChongZuo.setOnClickListener {
            if (!OperationManager.getInstance().hasChongZuoOperation()) {
                ToastUtils.showShort("没有更多操作了！")
                return@setOnClickListener
            }
            OperationManager.getInstance().chongzuo()
        }
        binding.clXiangPiView.setOnClickListener {
            changToEraser()
        }
        binding.clPenView.setOnClickListener {
            changToPen()
        }
    }

    /**
     * Selects the normal pen: it swaps the icon states, then restores the pen's own stored color
     * index and size onto the picker and seek bar. The page adapter gets pen type 0 and the pages
     * are redrawn.
     */
    private fun changToPen() {
        model.currentGriffyType = 0 // 普通画笔
        binding.ivXiangPi.setImageResource(R.mipmap.icon_xiangpi_nor)
        binding.tvXiangPi.setTextColor(Color.parseColor("#66686e"))
        binding.ivPenIcon.setImageResource(R.mipmap.icon_huabi_sel)
        binding.tvPen.setTextColor(Color.parseColor("#2E86FF"))
        PaintUtils.getInstance().changeToGriffy()
        colorListAdapter.setSelectPosition(PaintUtils.getInstance().getPenColorPosition())
        colorListAdapter.notifyDataSetChanged()
        // Each tool keeps its own size in PaintUtils, so switching tools moves the bar to that
        // tool's value.
        binding.sizeSeekBar.setProgress(PaintUtils.getInstance().getCurrentPenSize().toFloat())
        binding.rvPdfView.pdfItemViewAdapter?.currentPenType = 0
        binding.rvPdfView.notifyData()
    }

    /**
     * Mirror of changToPen for the eraser, using the eraser's color index, the eraser's size and
     * pen type 1.
     */
    private fun changToEraser() {
        model.currentGriffyType = 1 // 橡皮
        binding.ivXiangPi.setImageResource(R.mipmap.icon_xiangpi_sel)
        binding.tvXiangPi.setTextColor(Color.parseColor("#2E86FF"))
        binding.ivPenIcon.setImageResource(R.mipmap.icon_huabi_nor)
        binding.tvPen.setTextColor(Color.parseColor("#66686e"))
        PaintUtils.getInstance().changeToEraser()
        colorListAdapter.setSelectPosition(PaintUtils.getInstance().getEraserColorPosition())
        binding.sizeSeekBar.setProgress(PaintUtils.getInstance().getCurrentEraserSize().toFloat())
        colorListAdapter.notifyDataSetChanged()
        binding.rvPdfView.pdfItemViewAdapter?.currentPenType = 1
        binding.rvPdfView.notifyData()
    }

    /**
     * Type 0 moves the page's last saved stroke to its delete list. For example, with savePoints
     * [a, b, c], it ends as savePoints [a, b] and deletePoints [..., c]. Only when the moved
     * entry's type is 1 is the visible board view also told to undo.
     */
    private fun undo(
        position: Int,
        type: Int
    ) {
        when (type) {
            0 -> {
                val drawUtil = PaintUtils.getInstance().getPaintUtils(position)
                if (drawUtil.getSavePoints().size == 0) {
                    return
                }
                drawUtil.getDeletePoints().add(drawUtil.getSavePoints()[drawUtil.getSavePoints().size - 1])
                drawUtil.getSavePoints().removeAt(drawUtil.getSavePoints().size - 1)
                val typeGif = drawUtil.getDeletePoints()[drawUtil.getDeletePoints().size - 1].getType()
                if (typeGif == 1) {
                    getPdfItemView(position)?.boardView?.undo()
                }
            }

            // Text undo needs both the page's text list and its delete list to exist. The last
            // SubtitleInfo moves to the delete list, and the remaining list is pushed into the
            // page's text view if that row is on screen.
            1 -> {
                val textList =
                    PaintUtils.getInstance().getTextPaintMap()[position] as MutableList<SubtitleInfo>?
                if (textList != null) {
                    val size = textList.size
                    if (size > 0) {
                        val subtitleInfoList =
                            PaintUtils.getInstance().getDeleteTextMap()[position] as MutableList<SubtitleInfo>?
                        if (subtitleInfoList != null) {
                            subtitleInfoList.add(textList[size - 1])
                            textList.removeAt(size - 1)
                            getPdfItemView(position)?.textEditView?.setSubtitleList(position,
                                textList)
                            binding.rvPdfView.notifyData()
                        }

                    }
                }
            }
        }
    }

    /**
     * findViewByPosition returns null for a page that is not laid out. The undo/redo lists still
     * change then, and only the view update is skipped. The found row is also kept in
     * childContainer.
     */
    private fun getPdfItemView(position: Int): PdfItemView? {
        val layoutManager = (binding.rvPdfView.layoutManager as LinearLayoutManager)
        childContainer =
            layoutManager.findViewByPosition(position)
        return childContainer?.findViewById(com.zenvatro.lib_pdf_editor.R.id.ivPdfItemView)
    }

    var childContainer: View? = null
    /**
     * Exact reverse of undo: the last deleted item goes back to the end of the saved list. An undo
     * followed by a redo therefore restores the original order.
     */
    private fun redo(
        position: Int,
        type: Int
    ) {
        when (type) {
            0 -> {
                val drawUtil = PaintUtils.getInstance()
                    .getPaintUtils(position)
                if (drawUtil.getDeletePoints().size == 0) {
                    return
                }
                drawUtil.getSavePoints().add(drawUtil.getDeletePoints()[drawUtil.getDeletePoints().size - 1])
                drawUtil.getDeletePoints().removeAt(drawUtil.getDeletePoints().size - 1)
                val typeGif = drawUtil.getSavePoints()[drawUtil.getSavePoints().size - 1].getType()
                if (typeGif == 1) {
                    getPdfItemView(position)?.boardView?.redo()
                }
            }

            1 -> {
                val subtitleInfoList =
                    PaintUtils.getInstance().getDeleteTextMap()[position] as MutableList<SubtitleInfo>?
                if (subtitleInfoList != null) {
                    val size = subtitleInfoList.size
                    if (size > 0) {
                        val textList =
                            PaintUtils.getInstance().getTextPaintMap()[position] as MutableList<SubtitleInfo>?
                        if (textList != null) {
                            textList.add(subtitleInfoList[size - 1])
                            subtitleInfoList.removeAt(size - 1)
                            getPdfItemView(position)?.textEditView
                                ?.setSubtitleList(position, textList)
                            binding.rvPdfView.notifyData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Text mode hides the size bar and the pen/eraser switch, because size only applies to
     * drawing.
     */
    private fun showTextView() {
        binding.tvPaintColor.setText("文本颜色")
        binding.sizeSeekBar.setVisibility(View.GONE)
        binding.btnInputText.setSelected(true)
        binding.btnGriffy.setSelected(false)
        binding.clXiangPiView.setVisibility(View.GONE)
        binding.clPenView.setVisibility(View.GONE)
    }

    /**
     * Drawing mode shows the size bar and the pen/eraser switch again.
     */
    private fun showPaintView() {
        binding.tvPaintColor.setText("画笔的颜色")
        binding.sizeSeekBar.setVisibility(View.VISIBLE)
        binding.btnInputText.setSelected(false)
        binding.btnGriffy.setSelected(true)
        binding.clXiangPiView.setVisibility(View.VISIBLE)
        binding.clPenView.setVisibility(View.VISIBLE)
    }

    /**
     * The palette handed to the color adapter; the stored pen and eraser color positions are
     * indexes into this list.
     */
    private val colors = arrayListOf<Int>(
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
     * Assigned in setOnClick; changToPen and changToEraser use it to mark the current tool's
     * color.
     */
    lateinit var colorListAdapter: ColorListAdapter

    /**
     * Pdf 加载显示
     */
    fun setObserver() {
        // The page list is asserted non-null. The text overlay container takes the first page's
        // width and height, and an empty list leaves its size unchanged.
        model.pdfImgData.observe(this) {
            binding.rvPdfView.showPdf(it!!)
            if (it.size > 0) {
                val layoutParams: ViewGroup.LayoutParams =
                    binding.addTextContainer.layoutParams
                layoutParams.width = it[0].width
                layoutParams.height = it[0].height
                binding.addTextContainer.layoutParams = layoutParams
            }
        }
        // A tap on a page's text area reports the page and its TextEditView; the fast-click check
        // stops two input dialogs from opening.
        PaintUtils.getInstance().setOperationListener { position, textEditView ->
            if (QuickClickUtils.isFastClick()) {
                return@setOperationListener
            }
            LogUtils.d("setOperationListener position--->$position")
            showInputDialog(position, textEditView!!)
        }
        // LOADING_START shows the dialog with the model's tips; any other status hides it.
        model.loadingViewData.observe(this) {
            if (it != null) {
                // LOADING_START means loading is in progress; any other status hides the dialog.
                if (it.status == LoadingData.LOADING_START) {
                    showLoadingDialog(it.loadingTips)
                } else {
                    hideLoadingDialog()
                }
            }
        }

        // Only true shows the saved-location dialog; false and null do nothing. Resetting the
        // value to null keeps LiveData from delivering the same success to a later observer and
        // showing the dialog twice.
        model.saveSuccessLivdate.observe(this, { success: Boolean? ->
            if (success != null) {
                if (success) {
                    CommonTipsDialog(
                        this,
                        "文件已保存到 " + Environment.DIRECTORY_DOWNLOADS + "/pdf"
                    ).show()
                    model.saveSuccessLivdate.postValue(null)
                }
            }
        })
    }

    /**
     * Glide's memory cache is cleared here on the main thread. The disk cache and the image cache
     * folder are cleared on a new thread. The screen finishes without waiting for that thread, so
     * the loading dialog is hidden right after it is shown.
     */
    override fun onBackPressed() {
        showLoadingDialog("退出中...")
        Glide.get(this).clearMemory()
        Thread(Runnable {
            Glide.get(this).clearDiskCache()
            FileUtils.deleteFilesInDir(
                CacheUtils.imgCachePath
            )
        }).start()
        hideLoadingDialog()
        finish()
    }

    /**
     * Releases the PaintUtils singleton's page data and stops any PDF analysis still running in
     * PdfLoadUtils.
     */
    override fun onDestroy() {
        super.onDestroy()
        PaintUtils.getInstance().destroy()
        PdfLoadUtils.stopAnalysisPdf()
    }

    /**
     * Assigned only when a password dialog is needed, either on opening or on saving.
     */
    lateinit var pwdDialog: PwdDialog

    //显示文字输入Dialog
    fun showInputDialog(position: Int, textEditView: TextEditView) {
        val inputDialog = CommonInputDialog(this)
        // The dialog can only be closed by its own buttons.
        inputDialog.setCancelable(false) //点击空白处，不取消dialog
        inputDialog.setConfirmListener { value: String ->
            val info = SubtitleInfo()
            info.color = PaintUtils.getInstance().getTextColor()
            info.text = value
            PaintUtils.getInstance().addPageTextByPosition(position, info)
            // The info is stored before the operation is recorded, so undoing this entry finds it
            // as the last item of the page's list.
            OperationManager.getInstance().addDrawPen(position, 1) //添加 文字撤销 操作

            val stickerView = TextStickerView(this)
            stickerView.setText(info.text)
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            stickerView.layoutParams = layoutParams
            stickerView.setSubtitleInfo(info)
            stickerView.setPosition(position)
            textEditView.addText(position, info)
        }
        inputDialog.show()
    }

    /**
     * String form of the PDF's content URI, parsed with Uri.parse or toUri. It must be set before
     * initView; an empty value opens nothing.
     */
    @JvmField
    var fileUri = ""
    /**
     * Empty unless a correct password was entered on opening; the save handler checks it first.
     */
    private var pdfPwd = ""
}
