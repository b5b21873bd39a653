/*
 * Drives the note editing screen. It resolves the note from the launching intent or, by id, from
 * the database, then builds a pager of page fragments and a bottom tool menu. Tool-menu callbacks
 * arrive through the listener interfaces and go either to the current page fragment, found from
 * the pager's current item, or to one of six bottom config panels; open() expands one panel and
 * hides the rest. The shared noteEditing flag is reapplied to the button, menu, swiping and
 * current fragment by exchangeNoteEditing(), so it must be set before that call. For export, a
 * per-page selection list is written by the export dialog setup and the catalog result, and read
 * by handleExportPdf.
 */
package com.sy.module_layer_note

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.setOnFastClickListener
import com.zaltabex.libbasecoreui.recycler.show
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.dorvevo.common.viewModel.BaseViewModelActivity2
import com.sy.module_layer_note.adapter.NotePageAdapter
import com.sy.module_layer_note.baishanyun.model.BSUploadState
import com.sy.module_layer_note.compose.ToolMenuItem
import com.sy.module_layer_note.databinding.ModuleNoteActivityEditBinding
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.dialog.ExportPdfDialog
import com.sy.module_layer_note.dialog.TipDialog
import com.sy.module_layer_note.dialog.TipTopDialog
import com.sy.module_layer_note.entity.TextData
import com.sy.module_layer_note.fragment.NoteEditFragment
import com.sy.module_layer_note.fragment.NoteTextToolContainerFragment
import com.sy.module_layer_note.fragment.NoteToolMenuContainerFragment
import com.sy.module_layer_note.func_extension.NoteCloudRecord
import com.sy.module_layer_note.func_extension.NoteEvent
import com.sy.module_layer_note.func_extension.UploadCloudState
import com.sy.module_layer_note.func_extension.pageOrientation
import com.sy.module_layer_note.func_extension.invisible
import com.sy.module_layer_note.func_extension.savePageOrientation
import com.sy.module_layer_note.func_extension.upload
import com.sy.module_layer_note.interfaces.OnNoteDataChangeListener
import com.sy.module_layer_note.interfaces.OnNoteTextActionListener
import com.sy.module_layer_note.interfaces.OnNoteToolActionListener
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.layer.type.PenType
import com.sy.module_layer_note.model.NoteDbViewModel
import com.sy.module_layer_note.model.NoteDbViewModelFactory
import com.sy.module_layer_note.model.NoteEditViewModel
import com.sy.module_layer_note.utils.NoteAddPageTool
import com.sy.module_layer_note.utils.NoteDeletePageTool
import com.sy.module_layer_note.utils.NoteNooseConfigTool
import com.sy.module_layer_note.utils.NotePenConfigTool
import com.sy.module_layer_note.utils.NoteShapeConfigTool
import com.sy.module_layer_note.utils.NoteStickerConfigTool
import com.sy.module_layer_note.utils.NoteTextConfigTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import me.leefeng.promptlibrary.PromptDialog

/**
 * 笔记编辑页面
 */
class NoteEditActivity : BaseViewModelActivity2<NoteEditViewModel, ModuleNoteActivityEditBinding>(),
    OnNoteToolActionListener,
    OnNoteDataChangeListener, OnNoteTextActionListener,
    NoteAddPageTool.OnAddPageChangeListener, NoteDeletePageTool.OnDeletePageChangeListener {
    /**
     * Intent extra keys. NOTE_ID is also the key under which the id is saved to instance state, as
     * a string.
     */
    companion object {
        const val NOTE_INFO = "NOTE_INFO"
        const val NOTE_EDITING = "NOTE_EDITING"
        const val NOTE_CLOUD_INFO = "NOTE_CLOUD_INFO"
        const val NOTE_ID = "NOTE_ID"
    }

    /**
     * Filled from the NOTE_EDITING extra by the injector, where false means preview mode. The
     * preview/edit button flips it, and the noose tool and closeNooseView force it.
     */
    @JvmField
    @Autowired
    var noteEditing = false

    /**
     * -1 means no id was given. initView loads from the database only when this is zero or more
     * and no NOTE_INFO extra arrived.
     */
    @JvmField
    @Autowired
    var noteId = -1L

    /**
     * Passed to upload and replaced by the record returned on AddSuccess, so a later upload from
     * the same screen passes the new record.
     */
    @JvmField
    @Autowired
    var noteCloudRecord: NoteCloudRecord? = null

    /**
     * Stays null until it is resolved. Many handlers use !! on it, so they rely on initViewData
     * having run; initViewData finishes the activity when this is still null.
     */
    var noteInfo: NoteInfo? = null

    private var notePageAdapter: NotePageAdapter? = null
    /**
     * Every fragment that Fragment.show() has added to fragmentContainer. It is used to hide all
     * of them except the one being shown.
     */
    private val listFragment = ArrayList<Fragment>()

    val loadingDialog by lazy {
        PromptDialog(this)
    }

    private val menuContainerFragment by lazy {
        NoteToolMenuContainerFragment().apply {
            setOnNoteToolActionListener(this@NoteEditActivity)
        }
    }


    val textToolContainerFragment: NoteTextToolContainerFragment by lazy {
        NoteTextToolContainerFragment().apply {
            setOnNoteTextActionListener(this@NoteEditActivity)
        }
    }

    /**
     * The page tools and config panels all take the binding, and each is built on first use. Their
     * first use is in initViewData, through hideAllTool.
     */
    private val noteAddPageTool by lazy {
        NoteAddPageTool(this, binding).apply {
            setOnAddPageChangeListener(this@NoteEditActivity)
        }
    }

    private val noteDeletePageTool by lazy {
        NoteDeletePageTool(this, binding).apply {
            setOnDeletedPageChangeListener(this@NoteEditActivity)
        }
    }

    private val notePenConfigTool by lazy {
        NotePenConfigTool(this, binding)
    }

    private val noteTextConfigTool by lazy {
        NoteTextConfigTool(this, binding)
    }

    private val noteShapeConfigTool by lazy {
        NoteShapeConfigTool(this, binding)
    }

    private val noteNooseConfigTool by lazy {
        NoteNooseConfigTool(this, binding)
    }

    private val noteStickerConfigTool by lazy {
        NoteStickerConfigTool(this, binding)
    }


    /**
     * Created through its own factory with the application. It is separate from the screen model
     * returned by createViewModel, which is reached as model.
     */
    val dbModel by lazy {
        ViewModelProvider(
            this,
            NoteDbViewModelFactory(application)
        ).get(NoteDbViewModel::class.java)
    }

    /**
     * The dialog's export action leads to handleExportPdf, and its page-range action leads to
     * handleSelectPage.
     */
    private val exportPdfDialog  by lazy {
        ExportPdfDialog().apply {
            setOnExportPdfListener {
                handleExportPdf()
            }
            setOnSelectPageListener {
                handleSelectPage()
            }
        }
    }

    /**
     * True when the dialog is opened from the share button and false from the export button. It is
     * passed unchanged to exportToPdf.
     */
    private var sharePdf = false
    /**
     * Holds one entry per page, where 1 marks a page to export. For example, [1,0,1] exports the
     * first and third pages.
     */
    private val selctPageList = ArrayList<Int>()
    /**
     * The catalog screen returns either a page to jump to or a per-page selection list in which 1
     * marks a selected page. Both extras are read independently, so one result can carry both; the
     * page is changed only when the result names one.
     */
    private val launchCatalog =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val data: Intent? = activityResult.data
                if (data != null && data.hasExtra("PAGE_POSITION")) {
                    val  pagePosition = data.getIntExtra("PAGE_POSITION", 0)
                    binding.vpNotePageList.currentItem = pagePosition
                }

                if (data != null) {
                    val selectList = data.getIntegerArrayListExtra("SELECT_LIST")
                    if (selectList != null) {
                        selctPageList.clear()
                        selctPageList.addAll(selectList)
                        // The label counts entries equal to 1 over all entries. For [1,0,1] it
                        // shows "2/3 页".
                        exportPdfDialog.setPageRange("${selectList.filter { it == 1 }.size}/${selectList.size}"+" 页")
                    }
                }

            }
        }


    override fun createViewModel(): NoteEditViewModel {
        return ViewModelProvider(this)[NoteEditViewModel::class.java]
    }

    override fun createViewBinding(): ModuleNoteActivityEditBinding {
        return ModuleNoteActivityEditBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#f1f3f4")
        // A NoteInfo extra wins. Otherwise a non-negative noteId loads from the database, and in
        // any other case initViewData finishes the activity.
        noteInfo = intent.getParcelableExtra(NOTE_INFO)
        if (noteInfo == null && noteId >= 0L) {
            lifecycleScope.launch {
                dbModel.loadNoteById(noteId).collect {
                    // The flow can emit again when the note changes. This guard makes only the
                    // first emission build the screen.
                    if (noteInfo == null) {
                        noteInfo = it
                        initViewData()
                    }
                }
            }
        } else {
            initViewData()
        }
    }

    fun initViewData() {
        if (noteInfo == null) {
            ToastUtils.showShort("笔记数据为空")
            finish()
            return
        }
        // All panels are hidden before their bottom behaviors are initialised. The menu container
        // is shown last so it is the visible fragment.
        hideAllTool()
        noteAddPageTool.initBottomAddPageBehavior()
        noteTextConfigTool.initBottomTextConfigBehavior()
        notePenConfigTool.initBottomPenConfigBehavior()
        noteShapeConfigTool.initBottomShapeConfigBehavior()
        noteNooseConfigTool.initBottomNooseConfigBehavior()
        noteStickerConfigTool.initBottomStickerConfigBehavior()
        menuContainerFragment.show()
        binding.tvNoteName.text = noteInfo!!.noteName
        // The adapter receives the page list, where each page is a list of layers. Its fragments
        // are later looked up by position through findFragmentByPosition.
        notePageAdapter = NotePageAdapter(this).apply {
            updateData(noteInfo!!.pageList)
        }
        binding.vpNotePageList.adapter = notePageAdapter
        binding.vpNotePageList.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePageSelect(position)
            }
        })
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // This only saves the new orientation. The pager orientation and the button icon change
        // when the pageOrientation flow in initObserve emits the saved value.
        binding.btnFanye.setOnClickListener {
            if (binding.vpNotePageList.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                this.savePageOrientation(ViewPager2.ORIENTATION_VERTICAL)
                showTip("已切换 竖屏翻页")
            } else {
                this.savePageOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                showTip("已切换 横屏翻页")
            }
        }
        binding.btnCloud.setOnClickListener {
            val dialog = TipDialog(this, "是否将笔记上传到云端")
            dialog.setOnComfirmClickListener {
                uploadNote()
            }
            dialog.show()
        }
        binding.tvPreOrEdit.setOnFastClickListener {
            // The EditNote event is reported only when switching from preview into edit, that is
            // while the flag is still false.
            if (!noteEditing) {
                NoteEvent.EditNote.upload()
            }
            noteEditing = !noteEditing
            exchangeNoteEditing()
        }
        binding.btnShare.setOnClickListener {
            sharePdf = true
            showExportDialog()
        }
        binding.btnExport.setOnClickListener {
            sharePdf = false
            showExportDialog()
        }
        binding.closeNooseView.setOnClickListener {
            closeNooseView()
        }
        // Posting to the root view defers these calls until initViewData has returned. The delete
        // button state depends on the current page count.
        binding.root.post {
            menuContainerFragment.exchangeNoteDelete(noteInfo!!.pageList.size)
            exchangeNoteEditing()
        }
        initObserve()
    }

    /**
     * Reverses onActionNooseClick. It shows the tool container again, hides the noose container,
     * re-enables the mode button and forces edit mode. needCloseEditState is passed through to the
     * page fragment.
     */
    fun closeNooseView(needCloseEditState: Boolean = true) {
        binding.fragmentContainer.show()
        binding.nooseContainer.hide()
        binding.tvPreOrEdit.isEnabled = true
        noteEditing = true
        exchangeNoteEditing(needCloseEditState)
        val currentEditFragment = getCurrentEditFragment()
        currentEditFragment?.hideNooseView()
    }

    private fun initObserve() {
        lifecycleScope.launch {
            // collectLatest applies each emitted orientation to the pager and swaps the button
            // icon to match horizontal or vertical paging.
            this@NoteEditActivity.pageOrientation.collectLatest {
                binding.vpNotePageList.setOrientation(it)
                if (it == ViewPager2.ORIENTATION_HORIZONTAL) {
                    binding.btnFanye.setImageResource(R.mipmap.module_note_aa_icon_hengxiangfanye)
                } else {
                    binding.btnFanye.setImageResource(R.mipmap.module_note_aa_icon_shuxiangfanye)
                }
            }
        }
    }

    fun uploadNote() {
        // Does nothing while noteInfo is null.
        noteInfo?.let {
            lifecycleScope.launch {
                // The loading dialog opens when collection starts. onCompletion hides it whether
                // the flow ends normally, fails or is cancelled.
                it.upload(this@NoteEditActivity, noteCloudRecord)
                    .onStart { showLoadingDialog("正在上传中..") }.onCompletion { hideLoadingDialog() }
                    .flowOn(Dispatchers.Main).collect {
                        // States come from two families, cloud-record states and storage upload
                        // states. Progress is only logged, while the other states show a toast.
                        when (it) {
                            is UploadCloudState.AddSuccess -> {
                                noteCloudRecord = it.noteCloudRecord
                                ToastUtils.showShort("笔记上传成功")
                                LogUtils.d("笔记上传云记录成功: $it")
                            }

                            is UploadCloudState.Fail -> {
                                ToastUtils.showShort(it.ex.message.toString())
                                LogUtils.d("笔记上传云记录失败: ${it.ex}")
                            }

                            is UploadCloudState.UpdateSuccess -> {
                                ToastUtils.showShort("笔记更新成功")
                                LogUtils.d("笔记更新云记录成功")
                            }

                            is BSUploadState.Fail -> {
                                ToastUtils.showShort(it.ex.message.toString())
                                LogUtils.d("笔记上传白山云失败: ${it.ex}")
                            }

                            is BSUploadState.Success -> {
                                ToastUtils.showShort("笔记上传成功")
                                LogUtils.d("笔记上传白山云成功: ${it.url}")
                            }

                            is BSUploadState.Progress -> {
                                LogUtils.d("笔记上传白山云进度: ${it.process}")
                            }
                        }

                    }
            }
        }
    }

    /**
     * A note whose single page holds only its paper layer cannot be exported. Several pages are
     * never checked here, even if they are empty.
     */
    private fun showExportDialog() {
        if(noteInfo!!.pageList.size == 1){
           // all() is also true for a page with no layers, so an empty single page counts as
           // having no content.
           if( noteInfo!!.pageList[0].all { it.layerType == LayerType.PAPER }){
                ToastUtils.showShort("无内容可导出")
               return
           }
        }
        // The default file name is the note name shown in the title bar.
        exportPdfDialog.setFileName(binding.tvNoteName.text.toString())
        // The range label is reset to "全部" each time, and the selection list is reset to every
        // page to match it; the catalog result can then narrow it.
        exportPdfDialog.setPageRange("全部")
        updateSelectPage(noteInfo!!.pageList)
        exportPdfDialog.show(supportFragmentManager,"ExportPdfDialog")
    }

    fun updatePageSelect(position: Int) {
        // Deferred to the pager's message queue. The counter is one-based, so position 0 of 3
        // pages shows "1/3 页".
        binding.vpNotePageList.post {
            menuContainerFragment.setCurrentNoteEditFragment(notePageAdapter?.findFragmentByPosition(position))
            menuContainerFragment.updataPageText("${position + 1}/${getPageSize()} 页")
        }
    }

    /**
     * Reapplies noteEditing to the screen. Page swiping is enabled only in preview, and the
     * current fragment switches mode with needCloseEditState passed through.
     */
    private fun exchangeNoteEditing(needCloseEditState: Boolean = true) {
        hideAllTool()
        if (noteEditing) {
            binding.tvPreOrEdit.text = "预览"
            menuContainerFragment.show()
        } else {
            binding.tvPreOrEdit.text = "编辑"
        }
        menuContainerFragment.showToolMenuEditing(noteEditing)
        binding.vpNotePageList.isUserInputEnabled = !noteEditing
        getCurrentEditFragment()?.exchangeNoteEditing(noteEditing, needCloseEditState)
    }

    private fun showTip(str: String) {
        binding.tvFanyeTip.text = str
        binding.tvFanyeTip.show()
        // Each call posts its own hide after 2000 ms.
        binding.tvFanyeTip.postDelayed({
            binding.tvFanyeTip.hide()
        }, 2000)

    }

    /**
     * Does nothing if the fragment is already visible. The first time, it adds the fragment to
     * fragmentContainer and records it. In the same transaction every other recorded fragment is
     * hidden, so only one of the menu and text containers is visible.
     */
    private fun Fragment.show() {
        if (isVisible) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        if (isAdded) {
            ft.show(this)
        } else {
            ft.add(R.id.fragmentContainer, this)
            if (!listFragment.contains(this)) {
                listFragment.add(this)
            }
        }
        listFragment.forEach {
            if (it != this) {
                ft.hide(it)
            }
        }
        ft.commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.d("onSaveInstanceState: 保存数据")
        // Only the id is saved, and only when noteInfo is set and noteId is zero or more. A note
        // opened through the NOTE_INFO extra with the default id saves nothing here.
        noteInfo?.run {
            if (noteId >= 0)
                outState.putString(NOTE_ID, noteId.toString())
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        LogUtils.d("onRestoreInstanceState: 恢复数据")
        // The id was saved as a string and is parsed back with toLong.
        val noteId = savedInstanceState.getString(NOTE_ID)
        if (!noteId.isNullOrEmpty()) {
            lifecycleScope.launch {
                // Only the first emission is used, so later database changes do not rebuild the
                // screen.
                noteInfo = dbModel.loadNoteById(noteId.toLong()).first()
                initViewData()
            }
        }
    }

    override fun checkUnDoRedoState(undoEnable: Boolean, redoEnable: Boolean) {
        menuContainerFragment.checkUnDoRedoState(undoEnable, redoEnable)
    }

    override fun updataNoteInfo(pagePosition: Int, layerList: List<PvsLayer>) {
        // Sends the page's layers to the database model together with the current noteInfo.
        dbModel.updataNoteInfo(noteInfo, layerList, pagePosition)
    }


    override fun onActionUndoRedoClick() {
        hideAllTool()
    }

    override fun onActionStickerClick(){
        ToolMenuItem.STICKER.open()
    }
    override fun onActionAddPage() {
        ToolMenuItem.ADD_PAGE.open()
    }

    override fun onActionDeletePage() {
        // Deletion runs only on confirm. The panels are hidden and the menu shown right away,
        // without waiting for the answer.
        TipTopDialog(this, "确定要删除该页面吗？").setOnComfirmClickListener {
            noteDeletePageTool.deleteCurrentItemPage()
        }.show()
        hideAllTool()
        menuContainerFragment.show()
    }

    override fun onActionPenClick() {
        // Each pen-style action closes the current fragment's edit view, opens the pen panel, then
        // selects the tool on the pen config.
        getCurrentEditFragment()?.closPvsEditView()
        ToolMenuItem.PEN_DRAW.open()
        notePenConfigTool.penClick(PenType.PEN_DEFAULT)
    }

    override fun onActionPenSteelClick() {
        getCurrentEditFragment()?.closPvsEditView()
        ToolMenuItem.PEN_STEEL.open()
        notePenConfigTool.penClick(PenType.PEN_STEEL)
    }

    override fun onActionLighterPenClick() {
        getCurrentEditFragment()?.closPvsEditView()
        ToolMenuItem.PEN_MARK.open()
        notePenConfigTool.lighterPenClick()
    }

    override fun onActionEraseClick() {
        getCurrentEditFragment()?.closPvsEditView()
        ToolMenuItem.PEN_STEEL.open()
        notePenConfigTool.eraserClick()
    }

    override fun onActionAddTextClick() {
        // Showing the text container hides the menu container through Fragment.show().
        textToolContainerFragment.show()
        getCurrentEditFragment()?.run {
            closPvsEditView()
            // If a text layer is current, its size, colour and font are copied into the text
            // config. The size is converted from px to dp, and that dp value also sets the seek
            // bar progress.
            val currentTextLayerInfo = getCurrentTextLayerInfo()
            currentTextLayerInfo?.let {
                noteTextConfigTool.textSize = SizeUtils.px2dp(it.textSize).toFloat()
                noteTextConfigTool.textColor = ColorUtils.string2Int(it.textColor)
                noteTextConfigTool.textFont = it.textFont
                noteTextConfigTool.initCurrentPickColor(false)
                this@NoteEditActivity.binding.includeBottomTextConfig.includeTextSize.seekBar.progress = noteTextConfigTool.textSize.toInt()
                textToolContainerFragment.setUserSelctTextInfo(TextData(it.textSize,it.textColor,it.textStyle,it.underlineText,it.strikeThruText,it.textFont))
            }
        }
        hideAllTool()
    }

    override fun onActionShapeClick() {
        getCurrentEditFragment()?.closPvsEditView()
        ToolMenuItem.SHAPE.open()
        noteShapeConfigTool.shapeClick()
    }

    override fun onActionNooseClick() {
        // Noose mode makes the tool container invisible, which keeps its space, and shows the
        // noose container. It also disables the mode button and clears noteEditing directly
        // instead of calling exchangeNoteEditing. closeNooseView undoes these steps.
        ToolMenuItem.NOOSE.open()
        binding.tvPreOrEdit.isEnabled = false
        noteNooseConfigTool.nooseClick()
        binding.fragmentContainer.invisible()
        binding.nooseContainer.show()
        noteEditing = false
        binding.tvPreOrEdit.text = "预览"
        binding.vpNotePageList.isUserInputEnabled = false
        getCurrentEditFragment()?.exchangeNoteEditing(noteEditing)
    }

    override fun onActionCloseTextTool() {
        menuContainerFragment.show()
    }

    override fun onActionTextSizeClick() {
        // Each text action marks which text setting is selected, then opens the text panel.
        noteTextConfigTool.setSizeSelect()
        ToolMenuItem.TEXT.open()
    }

    override fun onActionTextColorClick() {
        noteTextConfigTool.setColorSelect()
        ToolMenuItem.TEXT.open()
    }

    override fun onActionTextFontClick() {
        noteTextConfigTool.setFontSelect()
        noteTextConfigTool.updateFontList()
        ToolMenuItem.TEXT.open()
    }

    override fun onActionTextCopyClick() {
        getCurrentEditFragment()?.copyText()
    }

    override fun onActionTextCutClick() {
        getCurrentEditFragment()?.cutText()
    }

    override fun onActionTextDeleteClick() {
        getCurrentEditFragment()?.deleteText()
    }

    override fun onActionAddText(textStr: String, textData: TextData) {
        getCurrentEditFragment()?.addText(textStr, textData)
    }

    override fun onActionGetText(): String? {
        return getCurrentEditFragment()?.getCurrentText()
    }

    override fun onTextConfigChange(textData: TextData) {
        getCurrentEditFragment()?.updateTextConfig(textData)
    }

    fun handleSelectPage(){
        // Passes the note id and name to the catalog screen. Its result comes back through
        // launchCatalog and can replace selctPageList.
        val intent = Intent(this, CatalogListActivity::class.java)
        intent.putExtra("NOTEID", noteInfo!!.noteId)
        intent.putExtra("NOTE_NAME", noteInfo!!.noteName)
        launchCatalog.launch(intent)
    }

    fun handleExportPdf(){
        // At least one page must be marked 1. The dialog is dismissed only when the export starts.
        if (selctPageList.contains(1)) {
            model.exportToPdf(this,selctPageList,noteInfo!!,exportPdfDialog.getFileName(),sharePdf)
            exportPdfDialog.dismiss()
        }else{
            ToastUtils.showShort("请选择导出页")
        }
    }

    override fun onAddPageChange() {
        // The delete action's state is recomputed from the current page count after a page is
        // added or deleted.
        menuContainerFragment.exchangeNoteDelete(noteInfo!!.pageList.size)
    }

    override fun onDeletePageChange() {
        menuContainerFragment.exchangeNoteDelete(noteInfo!!.pageList.size)
    }

    override fun onActionViewCatalog() {
        // Unlike handleSelectPage, this sends no note name.
        val intent = Intent(this, CatalogListActivity::class.java)
        intent.putExtra("NOTEID", noteInfo!!.noteId)
        launchCatalog.launch(intent)
    }

    override fun onBackPressed() {
            // Back is handled in steps. An open text tool is closed first. If every bottom panel
            // is already closed, the activity finishes. Otherwise back only collapses the panels.
            if(textToolContainerFragment.isVisible){
                getCurrentEditFragment()?.closPvsEditView()
                menuContainerFragment.show()
                hideAllTool()
                return
            }
           if( noteAddPageTool.isClose()&&notePenConfigTool.isClose()&&noteTextConfigTool.isClose()&&noteShapeConfigTool.isClose()&&noteNooseConfigTool.isClose()&&noteStickerConfigTool.isClose()){
            super.onBackPressed()
            return
        }
        hideAllTool()
    }

    fun getCurrentEditFragment(): NoteEditFragment? {
        // Returns null when the adapter is not yet set or when it has no fragment at the current
        // item.
        return notePageAdapter?.findFragmentByPosition(binding.vpNotePageList.currentItem)
    }

    fun getEditFragmentByIndex(index: Int): NoteEditFragment? {
        return notePageAdapter?.findFragmentByPosition(index)
    }

    fun updatePageList(pageList: List<List<LayerInfo>>): Unit? {
        // Returns null when the adapter has not been created yet.
        return notePageAdapter?.updateData(pageList)
    }

    fun getPageSize(): Int {
        return notePageAdapter?.itemCount ?: 0
    }

    /**
     * Marks every page as selected by adding one 1 per page. The layers themselves are not read.
     */
    fun updateSelectPage(pageList: List<List<LayerInfo>>){
        selctPageList.clear()
        pageList.forEach {
            selctPageList.add(1)
        }
    }

    private fun hideAllTool() {
        noteAddPageTool.hide()
        notePenConfigTool.hide()
        noteTextConfigTool.hide()
        noteShapeConfigTool.hide()
        noteNooseConfigTool.hide()
        noteStickerConfigTool.hide()
    }

    /**
     * Expands exactly one panel and hides the other five. Items without a case leave all panels as
     * they are.
     */
    private fun ToolMenuItem.open() {
        when (this) {
            ToolMenuItem.ADD_PAGE -> {
                noteAddPageTool.expanded()
                notePenConfigTool.hide()
                noteTextConfigTool.hide()
                noteShapeConfigTool.hide()
                noteNooseConfigTool.hide()
                noteStickerConfigTool.hide()
            }
            ToolMenuItem.PEN_STEEL, ToolMenuItem.PEN_DRAW, ToolMenuItem.PEN_MARK, ToolMenuItem.PEN_ERASER -> {
                noteAddPageTool.hide()
                notePenConfigTool.expanded()
                noteTextConfigTool.hide()
                noteShapeConfigTool.hide()
                noteNooseConfigTool.hide()
                noteStickerConfigTool.hide()
            }
            ToolMenuItem.TEXT -> {
                noteAddPageTool.hide()
                notePenConfigTool.hide()
                noteTextConfigTool.expanded()
                noteShapeConfigTool.hide()
                noteNooseConfigTool.hide()
                noteStickerConfigTool.hide()
            }
            ToolMenuItem.SHAPE -> {
                noteAddPageTool.hide()
                notePenConfigTool.hide()
                noteTextConfigTool.hide()
                noteShapeConfigTool.expanded()
                noteNooseConfigTool.hide()
                noteStickerConfigTool.hide()
            }
            ToolMenuItem.NOOSE -> {
                noteAddPageTool.hide()
                notePenConfigTool.hide()
                noteTextConfigTool.hide()
                noteShapeConfigTool.hide()
                noteNooseConfigTool.expanded()
                noteStickerConfigTool.hide()
            }
            ToolMenuItem.STICKER -> {
                noteAddPageTool.hide()
                notePenConfigTool.hide()
                noteTextConfigTool.hide()
                noteShapeConfigTool.hide()
                noteNooseConfigTool.hide()
                noteStickerConfigTool.expanded()
            }

            // 撤销、重做、图片不打开底部设置
            else -> {}
        }
    }
}
