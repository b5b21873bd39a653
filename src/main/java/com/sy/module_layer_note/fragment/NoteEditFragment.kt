/*
 * Hosts the editor for one note page: it reads the page's layers, position and editing flag from
 * its arguments, and it has the view model build those layers onto the edit view. It then records
 * every add, update and delete in OperationUtils so the page can be undone and redone. The shared
 * state is currentLayer. Selecting a layer through pvsEditViewListener.onClickLayer sets it,
 * DragRectView draws its handles around it, and a text layer also gets an EditText laid over it.
 * That EditText's watcher sends typed text back through addText and updateTextConfig.
 * OperationListener callbacks write undo and redo results into the timeline. onDataChange reports
 * the undo and redo state and the layer list to the host's OnNoteDataChangeListener.
 */
package com.sy.module_layer_note.fragment

import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import com.dorvevo.common.viewModel.BaseViewModelFragment2
import com.sy.module_layer_note.compose.noose.NooseView
import com.sy.module_layer_note.databinding.ModuleNoteFragmentEditBinding
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.TextLayerInfo
import com.sy.module_layer_note.entity.TextData
import com.sy.module_layer_note.func_extension.dp
import com.sy.module_layer_note.func_extension.gone
import com.sy.module_layer_note.func_extension.visible
import com.sy.module_layer_note.interfaces.OnDragGestureListener
import com.sy.module_layer_note.interfaces.OnNoteDataChangeListener
import com.sy.module_layer_note.interfaces.PvsEditViewListener
import com.sy.module_layer_note.layer.PvsImageLayer
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.PvsPaperLayer
import com.sy.module_layer_note.layer.PvsPenLayer
import com.sy.module_layer_note.layer.PvsShapeLayer
import com.sy.module_layer_note.layer.PvsTextLayer
import com.sy.module_layer_note.layer.ext.LayerOperationState
import com.sy.module_layer_note.layer.ext.generateId
import com.sy.module_layer_note.layer.ext.isTextLayer
import com.sy.module_layer_note.layer.ext.needLocked
import com.sy.module_layer_note.layer.type.EraserType
import com.sy.module_layer_note.layer.type.ImageType
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.layer.type.PenType
import com.sy.module_layer_note.layer.type.ShapeType
import com.sy.module_layer_note.model.NoteEditViewModel
import com.sy.module_layer_note.operation.OperationListener
import com.sy.module_layer_note.operation.OperationUtils
import com.sy.module_layer_note.widget.DragRectView
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * model and binding are not declared in this class, so they come from BaseViewModelFragment2. The
 * two create overrides below supply the view model and the view binding for it.
 */
class NoteEditFragment : BaseViewModelFragment2<NoteEditViewModel, ModuleNoteFragmentEditBinding>() {

    companion object {
        private const val LAYER_INFO_LIST = "LAYER_INFO_LIST"
        private const val PAGE_POSITION = "PAGE_POSITION"
        private const val NOTE_EDITING_PAGE = "NOTE_EDITING_PAGE"

        @JvmStatic
        fun newInstance(layerList: List<LayerInfo>, pagePosition: Int, noteEditing:Boolean): NoteEditFragment {
            val bundle = Bundle().apply {
                putParcelableArrayList(LAYER_INFO_LIST, layerList as ArrayList<LayerInfo>)
                putInt(PAGE_POSITION, pagePosition)
                putBoolean(NOTE_EDITING_PAGE, noteEditing)
            }
            return NoteEditFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Filled once in onCreate from the arguments. It is handed to model.initLayer only when the
     * edit view's posted runnable runs.
     */
    private val layerList = mutableListOf<LayerInfo>()

    private var onNoteDataChangeListener: OnNoteDataChangeListener? = null
    // 本地操作
    private val operationUtils = OperationUtils()
    /**
     * Index of this page in the host. onDataChange sends it with the layer list so the host knows
     * which page changed.
     */
    private var pagePosition: Int = 0
    // 编辑状态
    private var noteEditing = false

    /**
     * If an argument is missing, layerList stays empty, pagePosition stays 0 and noteEditing stays
     * false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val list = it.getParcelableArrayList<LayerInfo>(LAYER_INFO_LIST)
            if (list != null) {
                layerList.addAll(list)
            }
            pagePosition = it.getInt(PAGE_POSITION)
            noteEditing = it.getBoolean(NOTE_EDITING_PAGE)
        }
    }

    override fun createViewModel(): NoteEditViewModel {
        // Passing the fragment as the owner gives each page fragment its own NoteEditViewModel
        // instance.
        return ViewModelProvider(this)[NoteEditViewModel::class.java]
    }

    override fun createViewBinding(): ModuleNoteFragmentEditBinding {
        return ModuleNoteFragmentEditBinding.inflate(layoutInflater)
    }

    /**
     * The noose Compose view is hidden here and only shown by showNooseView. Its composition is
     * disposed when the view tree's lifecycle is destroyed. initObserve runs last, after the edit
     * view and its listeners are wired.
     */
    override fun initView(containerView: View) {
        initEditView()
        binding.nooseView.gone()
        binding.nooseView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.nooseView.setContent {
            NooseView()
        }
        initObserve()
    }

    override fun initData() {
    }

    // 设置笔记变化监听
    fun setOnNoteDataChangeListener(onNoteDataChangeListener: OnNoteDataChangeListener) {
        this.onNoteDataChangeListener = onNoteDataChangeListener
    }

    // 获取当前的undo redo 状态
    fun getUndoRedo(): Pair<Boolean, Boolean> {
        return operationUtils.hasUndoOperation() to operationUtils.hasRedoOperation()
    }

    // 当前选中的图层
    private var currentLayer: PvsLayer? = null

    /**
     * Snapshot of a text layer taken just before updateTextConfig changes it. The updataLayerData
     * observer uses it as the "old" side of the recorded update and then sets it back to null.
     */
    private var tempTextLayer: PvsLayer? = null

    private fun initEditView() {
        // Deferred with post, so initLayer gets the edit view on a later pass of the UI thread
        // rather than during initView.
        binding.pvsEditView.post {
            model.initLayer(
                requireContext(),
                layerList,
                binding.pvsEditView,
                noteEditing
            )
        }
        binding.pvsEditView.pvsEditViewListener = pvsEditViewListener
        // 操作监听
        operationUtils.operationListener = operationListener
        // DragRectView needs the edit view to work out selection geometry. It reports gestures
        // back through onDragGestureListener.
        binding.dragRectView.pvsEditView = binding.pvsEditView
        binding.dragRectView.onDragGestureListener = onDragGestureListener
        binding.dragRectView.setBolderColor(Color.parseColor("#8F00FE"))
        binding.edtContent.apply {
            editTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // A null or empty Editable becomes "". Nothing happens unless the current layer
                // has textLayerInfo. The TextData copies the layer's existing style, so only the
                // text changes. Because currentLayer is non-null, addText sends this to
                // updateTextConfig.
                override fun afterTextChanged(s: Editable?) {
                    val text = if (s != null && s.isNotEmpty()) {
                        s.toString()
                    } else {
                        ""
                    }

                    currentLayer?.layerInfo?.textLayerInfo?.let { info ->
                        addText(text, TextData().apply {
                            strikeThruText = info.strikeThruText
                            textColor = info.textColor
                            textStyle = info.textStyle
                            underlineText = info.underlineText
                            textSize = info.textSize
                            textFontName = info.textFont
                        })
                    }
                }
            }

            // updateEditTextView and hideEditTextView remove this watcher and add it back around
            // their own setText calls. Without that, filling the field from code would be written
            // back into the layer as a user edit.
            addTextChangedListener(editTextWatcher)
        }

    }

    private fun initObserve() {
        // Adds the layers built by initLayer. A null or empty list is ignored.
        model.initLayerListData.observe(this) { layers ->
            if (!layers.isNullOrEmpty()) {
                binding.pvsEditView.addLayer(layers)
            }
        }

        // The pair's first value decides what happens next. If it is true, the new layer is
        // selected. If it is false, editing is closed and the drag box is dismissed. Pen and shape
        // layers are not recorded here; their strokes reach operationUtils through onPenDraw. The
        // index passed is the layer count after the add, so 3 existing layers give 4.
        model.addLayerListData.observe(this) { layerData ->
            layerData?.apply {
                binding.pvsEditView.addLayer(second)
                //画笔和图形使用其他地方也要处理
                if(second !is PvsPenLayer && second !is PvsShapeLayer){
                    operationUtils.addLayer(binding.pvsEditView.pvsTimeLine.layerList.size, second)
                }
                if (first) {
                    pvsEditViewListener.onClickLayer(second)
                } else {
                    closPvsEditView()
                    binding.dragRectView.dismiss()
                    LogUtils.d("initObserve: 关闭图片选中框")
                }
            }
        }

        // onClickLayer runs first so that currentLayer is the updated layer. For text, the
        // recorded update then goes from the tempTextLayer snapshot to that layer, and the
        // snapshot is cleared so a later update cannot reuse it.
        model.updataLayerData.observe(this) { layer ->
            pvsEditViewListener.onClickLayer(layer)
            if (layer is PvsTextLayer) {
                operationUtils.updateLayer(tempTextLayer, currentLayer)
                tempTextLayer = null
            }
        }

        // Both collectors run in the fragment's lifecycleScope, so they are cancelled when the
        // fragment's lifecycle is destroyed, not its view's.
        lifecycleScope.launch {
            launch {
                // With debounce(500), only the last state is recorded, once 500 ms pass with no
                // newer state. For example, three multi-layer updates sent 100 ms apart produce a
                // single record, 500 ms after the third. States other than these three kinds are
                // ignored.
                model.updateDbNoteInfo.debounce(500).collectLatest { layerState ->
                    when (layerState) {
                        is LayerOperationState.UpdateMultiLayer -> {
                            operationUtils.updateLayers(layerState.oldLayers, layerState.newLayers)
                        }

                        is LayerOperationState.AddMultiLayer -> {
                            operationUtils.addMultiLayer(layerState.addLayers)
                        }

                        is LayerOperationState.DeleteMultiLayer -> {
                            operationUtils.deleteMultiLayer(layerState.deleteLayers)
                        }

                        else -> {}
                    }
                }
            }
            launch {
                // Only text layers react. The noose view is closed when the host is a
                // NoteEditActivity. The layer is unlocked before it is selected, and then the soft
                // keyboard opens on the overlay EditText.
                model.selectLayerFlow.collectLatest {
                    if (it.isTextLayer()) {
                        // 打开文本编辑器
                        val activity = requireContext()
                        if (activity is NoteEditActivity) {
                            activity.closeNooseView(false)
                        }
                        // 解锁图层
                        it.layerInfo.isLocked = false
                        pvsEditViewListener.onClickLayer(it)
                        KeyboardUtils.showSoftInput(binding.edtContent)
                    }
                }
            }

        }

    }

    // ---------------------- 操作

    // 添加图片
    fun addPicture(picturePath: String, imageType: ImageType = ImageType.DEFAULT) {
        // Editing is closed before the image layer is requested. The layer at index 0 is given as
        // the background layer info.
        closPvsEditView()
        model.addImageLayer(
            context = requireContext(),
            bgLayerInfo = binding.pvsEditView.pvsTimeLine.getLayerByIndex(0).layerInfo,
            imgPath = picturePath,
            imageType = imageType
        )
    }

    // 撤销操作
    fun undo() {
        // undo and redo do nothing when the stack is empty. After a step, the noose selection
        // state is reset against the edit view.
        if (operationUtils.hasUndoOperation()) {
            operationUtils.undo()
            // 重置noose
            model.resetNooseViewState(binding.pvsEditView)
        }
    }

    // 重做操作
    fun redo() {
        if (operationUtils.hasRedoOperation()) {
            operationUtils.redo()
            model.resetNooseViewState(binding.pvsEditView)
        }
    }

    // 切换编辑状态
    fun exchangeNoteEditing(noteEditing: Boolean, needCloseEditState:Boolean = true) {
        this.noteEditing = noteEditing
        binding.pvsEditView.post {
            if(needCloseEditState){
                closPvsEditView()
            }
            binding.pvsEditView.pvsTimeLine.layerList.forEach { layer ->
                layer.layerInfo?.isLocked = !noteEditing
                if(noteEditing){
                    //纸张、画笔、形状图层保持锁定
                    if(layer.layerInfo.layerType == LayerType.PAPER || layer.layerInfo.layerType == LayerType.PEN || layer.layerInfo.layerType == LayerType.SHAPE){
                        layer.layerInfo?.isLocked = true
                    }
                }
            }
            // A redraw is requested so the changed lock states take effect on the canvas.
            binding.pvsEditView.notifyCanvas()
        }
    }

    // 获取编辑的dragRectView
    fun getDragRectView(): DragRectView {
        return binding.dragRectView
    }

    // 处理画笔图层
    fun handlePvsPenLayer(penTypeEnum: PenType) {
        closPvsEditView()
        val lastLayer = binding.pvsEditView.pvsTimeLine.layerList.last()
        if (lastLayer is PvsPenLayer && lastLayer.layerInfo.pathLayerInfo.penType == penTypeEnum) {
            lastLayer.layerInfo?.isLocked = false
            pvsEditViewListener.onClickLayer(lastLayer)
        } else {
            model.addPenLayer(
                binding.pvsEditView.pvsTimeLine.getLayerByIndex(0).layerInfo,
                penTypeEnum
            )
        }
    }

    // 退出插入画笔
    fun removePvsPenLayer() {
        val pvsLayers = binding.pvsEditView.pvsTimeLine.layerList
        if (pvsLayers.isNullOrEmpty()) return
        val lastLayer = pvsLayers.last()
        if (lastLayer is PvsPenLayer) {
            binding.dragRectView.dismiss()
            closPvsEditView()
            lastLayer.layerInfo?.isLocked = true
            //删除错误画笔图层
            if (lastLayer.layerInfo.pathLayerInfo.pathList.isEmpty()) {
                operationListener.onDelPenLayer(lastLayer, false)
            }
        }
    }

    // 处理图形图层
    fun handlePvsShapeLayer(shapeType: ShapeType) {
        closPvsEditView()
        val lastLayer = binding.pvsEditView.pvsTimeLine.layerList.last()
        if (lastLayer is PvsShapeLayer && lastLayer.layerInfo.shapeLayerInfo.shapeType == shapeType) {
            lastLayer.layerInfo?.isLocked = false
            pvsEditViewListener.onClickLayer(lastLayer)
        } else {
            model.addShapeLayer(
                binding.pvsEditView.pvsTimeLine.getLayerByIndex(0).layerInfo,
                shapeType
            )
        }
    }

    // 退出插入图形
    fun removePvsShapeLayer() {
        val pvsLayers = binding.pvsEditView.pvsTimeLine.layerList
        if (pvsLayers.isNullOrEmpty()) return
        val lastLayer = pvsLayers.last()
        if (lastLayer is PvsShapeLayer) {
            lastLayer.layerInfo?.isLocked = true
            binding.dragRectView.dismiss()
            closPvsEditView()
            //删除错误图形图层
            if (lastLayer.layerInfo.shapeLayerInfo.pathList.isEmpty()) {
                operationListener.onDelShapeLayer(lastLayer, false)
            }
        }
    }

    /*************************** pvsEditViewListener  *********************************/
    // pvsEditViewListener 相关
    private val pvsEditViewListener = object : PvsEditViewListener {
        // The previous layer's alpha is reset to 1f before currentLayer moves to the new layer.
        // The drag box is shown for the layer's type. Text layers also get the overlay EditText.
        override fun onClickLayer(pvsLayer: PvsLayer) {
            LogUtils.d("点击图层: ${pvsLayer.objectId}")
            currentLayer?.layerAlpha = 1f
            currentLayer = pvsLayer
            binding.dragRectView.setEditTypeAndShow(pvsLayer.layerInfo.layerType, pvsLayer)
            if (pvsLayer is PvsTextLayer) {
                showEditTextView(pvsLayer)
            }
        }
    }

    /**
     * The listener is detached before clear, so nothing operationUtils does while clearing reaches
     * this fragment's views.
     */
    override fun onDestroy() {
        operationUtils.operationListener = null
        operationUtils.clear()
        super.onDestroy()
    }


    /******************************** 更新背景  *************************************/
    fun updateBg(url: String) {
        val liveData = model.updateBg(
            requireContext(),
            binding.pvsEditView.pvsTimeLine.layerList[0] as PvsPaperLayer,
            url
        )
        liveData.observe(this) {
            operationUtils.updateLayer(it.first, it.second)
        }
    }


    /**************************** 操作监听  ****************************/

    private val operationListener = object : OperationListener {
        override fun onAddImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask: Boolean) {
            LogUtils.d("onAddImageLayer: 添加图片图层")
            if (pvsImageLayer != null) {
                if (isFromTask) {
                    binding.pvsEditView.addLayer(pvsImageLayer)
                    closPvsEditView()
                } else {
                    pvsEditViewListener.onClickLayer(pvsImageLayer)
                }
            }
        }

        override fun onDelImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask: Boolean) {
            LogUtils.d("onDelImageLayer: 删除图片图层")
            if (pvsImageLayer != null) {
                binding.pvsEditView.pvsTimeLine.removeLayerById(pvsImageLayer.objectId)
                binding.pvsEditView.notifyCanvas()
                closPvsEditView()
            }
        }

        override fun onUpdateImageLayer(
            pvsOldImageLayer: PvsImageLayer?,
            pvsImageLayer: PvsImageLayer?,
            isFromTask: Boolean
        ) {
            LogUtils.d("onUpdateImageLayer: 更新图片图层")

            if (pvsImageLayer != null) {
                if (isFromTask) {
                    // A missing old layer is looked up as id -1L. An index of -1 means it was not
                    // found, so nothing is inserted, but editing is still closed.
                    val index =
                        binding.pvsEditView.pvsTimeLine.findOldLayerIndex(pvsOldImageLayer?.objectId ?: -1L)
                    if (index != -1) {
                        binding.pvsEditView.addLayer(index, pvsImageLayer)
                    }
                    closPvsEditView()
                } else {
                    pvsEditViewListener.onClickLayer(pvsImageLayer)
                }
            }
        }

        // Paper updates are applied whatever isFromTask is, and they leave the current editing
        // state open.
        override fun onUpdatePaperLayer(
            oldPaperLayer: PvsPaperLayer?,
            newPaperLayer: PvsPaperLayer?,
            isFromTask: Boolean
        ) {
            LogUtils.d("onUpdatePaperLayer: 更新纸张图层")
            if (newPaperLayer != null) {
                val index =
                    binding.pvsEditView.pvsTimeLine.findOldLayerIndex(oldPaperLayer?.objectId ?: -1L)
                if (index != -1) {
                    binding.pvsEditView.addLayer(index, newPaperLayer)
                }
            }
        }

        override fun onAddTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask: Boolean) {
            LogUtils.d("onAddTextLayer: 添加文本图层")
            if (pvsTextLayer != null) {
                if (isFromTask) {
                    binding.pvsEditView.addLayer(pvsTextLayer)
                    closPvsEditView()
                } else {

                    pvsEditViewListener.onClickLayer(pvsTextLayer)
                }
            }
        }

        override fun onDelTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask: Boolean) {
            LogUtils.d("onDelTextLayer: 删除文本图层")
            if (pvsTextLayer != null) {
                binding.pvsEditView.pvsTimeLine.removeLayerById(pvsTextLayer.objectId)
                binding.pvsEditView.notifyCanvas()
                closPvsEditView()
            }
        }

        override fun onUpdateTextLayer(
            pvsOldLayer: PvsTextLayer?,
            pvsTextLayer: PvsTextLayer?,
            isFromTask: Boolean
        ) {
            LogUtils.d("onUpdateTextLayer: 更新文本图层")
            if (pvsTextLayer != null) {
                if (isFromTask) {
                    val index =
                        binding.pvsEditView.pvsTimeLine.findOldLayerIndex(pvsOldLayer?.objectId ?: -1L)
                    if (index != -1) {
                        binding.pvsEditView.addLayer(index, pvsTextLayer)
                    }
                    closPvsEditView()
                } else {
                    pvsEditViewListener.onClickLayer(pvsTextLayer)
                }
            }
        }

        override fun onAddPenLayer(pvsPenLayer: PvsPenLayer?, isFromTask: Boolean) {
            LogUtils.d("onAddPenLayer: 添加画笔图层 $pvsPenLayer")
            if (pvsPenLayer != null) {
                if (isFromTask) {
                    binding.pvsEditView.addLayer(pvsPenLayer)
                    closPvsEditView()
                } else {
                    pvsEditViewListener.onClickLayer(pvsPenLayer)
                }
            }
        }

        override fun onDelPenLayer(pvsPenLayer: PvsPenLayer?, isFromTask: Boolean) {
            LogUtils.d("onDelPenLayer: 删除画笔图层 $pvsPenLayer")
            if (pvsPenLayer != null) {
                binding.pvsEditView.pvsTimeLine.removeLayerById(pvsPenLayer.objectId)
                binding.pvsEditView.notifyCanvas()
                closPvsEditView()
            }
        }

        override fun onUpdatePenLayer(
            pvsOldLayer: PvsPenLayer?,
            pvsPenLayer: PvsPenLayer?,
            isFromTask: Boolean
        ) {
            LogUtils.d("onUpdatePenLayer: 更新画笔图层 $pvsPenLayer  $pvsOldLayer")
            if (pvsPenLayer != null) {
                if (isFromTask) {
                    // Pen and shape updates are handed to the model with both layers, instead of
                    // being inserted by index as image and text updates are.
                    model.onUpdatePathLayer(binding.pvsEditView, pvsOldLayer, pvsPenLayer)
                    closPvsEditView()
                } else {
                    pvsEditViewListener.onClickLayer(pvsPenLayer)
                }
            }
        }

        override fun onAddShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean) {
            val type = pvsShapeLayer?.layerInfo?.shapeLayerInfo?.shapeType
            LogUtils.d("onAddShapeLayer: 添加图形图层 $type")
            if (pvsShapeLayer != null) {
                if (isFromTask) {
                    binding.pvsEditView.addLayer(pvsShapeLayer)
                    closPvsEditView()
                } else {
                    pvsEditViewListener.onClickLayer(pvsShapeLayer)
                }
            }
        }

        override fun onDelShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean) {
            val type = pvsShapeLayer?.layerInfo?.shapeLayerInfo?.shapeType
            LogUtils.d("onDelShapeLayer: 删除图形图层  $type")
            if (pvsShapeLayer != null) {
                binding.pvsEditView.pvsTimeLine.removeLayerById(pvsShapeLayer.objectId)
                binding.pvsEditView.notifyCanvas()
                closPvsEditView()
            }
        }

        override fun onUpdateShapeLayer(
            pvsOldLayer: PvsShapeLayer?,
            pvsShapeLayer: PvsShapeLayer?,
            isFromTask: Boolean
        ) {
            val type = pvsShapeLayer?.layerInfo?.shapeLayerInfo?.shapeType
            val oldType = pvsOldLayer?.layerInfo?.shapeLayerInfo?.shapeType
            LogUtils.d("onUpdateShapeLayer: 更新图形图层 old $oldType    new $type")
            if (pvsShapeLayer != null) {
                if (isFromTask) {
                    model.onUpdateShapeLayer(binding.pvsEditView, pvsOldLayer, pvsShapeLayer)
                    closPvsEditView()
                } else {
                    pvsEditViewListener.onClickLayer(pvsShapeLayer)
                }
            }
        }

        override fun onUpdateMultiLayer(
            pvsOldLayers: List<PvsLayer>?,
            pvsLayers: List<PvsLayer>?,
            isFromTask: Boolean
        ) {
            LogUtils.d("onUpdateMultiLayer: 更新多图层 old:${pvsOldLayers?.size}  new:${pvsLayers?.size}")
            if (pvsLayers != null) {
                // Multi-layer add and update only take effect with isFromTask true. Otherwise
                // nothing changes, not even the selection.
                if (isFromTask) {
                    binding.pvsEditView.pvsTimeLine.updateAll(pvsLayers)
                    closPvsEditView()
                    binding.pvsEditView.notifyCanvas()
                }
            }
        }

        override fun onAddMultiLayer(pvsLayers: List<PvsLayer>?, isFromTask: Boolean) {
            LogUtils.d("onAddMultiLayer: 添加多图层${pvsLayers?.size}")
            if (pvsLayers != null) {
                if (isFromTask) {
                    binding.pvsEditView.pvsTimeLine.addLayers(pvsLayers)
                    closPvsEditView()
                    binding.pvsEditView.notifyCanvas()
                }
            }
        }

        // Every listed layer is removed by id, and the canvas is redrawn once at the end. The
        // editing state is not closed here.
        override fun onDeleteMultiLayer(pvsLayers: List<PvsLayer>?, isFromTask: Boolean) {
            LogUtils.d("onDeleteMultiLayer: 删除多图层 ${pvsLayers?.size}")
            if (pvsLayers != null) {
                pvsLayers.forEach {
                    binding.pvsEditView.pvsTimeLine.removeLayerById(it.objectId)
                }
                binding.pvsEditView.notifyCanvas()
            }
        }

        // Called after operationUtils changes. The host first gets the undo/redo flags, then the
        // page index and the current layer list.
        override fun onDataChange() {
            onNoteDataChangeListener?.checkUnDoRedoState(
                operationUtils.hasUndoOperation(),
                operationUtils.hasRedoOperation()
            )
            // 更新笔记信息
            onNoteDataChangeListener?.updataNoteInfo(
                pagePosition,
                binding.pvsEditView.pvsTimeLine.layerList
            )
        }

    }

    /**
     * Null until initEditView assigns it, so removing or adding it earlier has no watcher to act
     * on.
     */
    private var editTextWatcher: TextWatcher? = null

    // 添加文本
    fun addText(textStr: String, textData: TextData) {
        LogUtils.d("addText: $textData")
        if(currentLayer == null){
            model.addTextLayer(
                bgLayerInfo = binding.pvsEditView.pvsTimeLine.getLayerByIndex(0).layerInfo,
                content = textStr,
                textData = textData
            )
        }else{
            updateTextConfig(textData, textStr)
        }
    }

    private fun showEditTextView(layer: PvsTextLayer) {
        updateEditTextView(layer)
        binding.edtContent.show()
    }

    /**
     * The EditText's paint mirrors the layer's size, spacing, alignment, typeface and decorations.
     * Its text color is transparent, so its glyphs do not show over the layer. The view is
     * positioned with margins from showRectF and is 10.dp wider than the region. For example, a
     * left of 40.6 gives marginStart 41.
     */
    private fun updateEditTextView(layer: PvsTextLayer) {
        binding.edtContent.paint.apply {
            textSize = layer.layerInfo.textLayerInfo.textSize
            letterSpacing = layer.layerInfo.textLayerInfo.horizontalExtra
            textAlign = layer.layerInfo.textLayerInfo.align
            typeface = layer.typeFace
            isUnderlineText = layer.layerInfo.textLayerInfo.underlineText
            isStrikeThruText = layer.layerInfo.textLayerInfo.strikeThruText
            fontMetrics.top = 0f
            fontMetrics.bottom = 0f
        }
        binding.edtContent.setLineSpacing(0f, layer.layerInfo.textLayerInfo.verticalExtra)
        val region = layer.layerInfo.showRectF
        binding.edtContent.rotation = layer.layerInfo.rotation
        //设置文本
        binding.edtContent.run {
            removeTextChangedListener(editTextWatcher)
            // Text is replaced only when it differs, so a drag or rotate that calls this again
            // does not move the cursor while the user types.
            val textChanged = text.toString() != layer.layerInfo.textLayerInfo.text
            if (textChanged) setText(layer.layerInfo.textLayerInfo.text)
            setTextColor(Color.TRANSPARENT)
            setPadding(0,0,0,0)
            // When the text is replaced, the cursor goes to the end of the text, so typing appends.
            if (textChanged) setSelection(layer.layerInfo.textLayerInfo.text.length)
            addTextChangedListener(editTextWatcher)
        }

        binding.edtContent.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = region.left.roundToInt()
            layoutParams.topMargin = region.top.roundToInt()
            layoutParams.width = (region.width() + 10.dp).roundToInt()
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            this.layoutParams = layoutParams
        }


    }

    /**
     * The field is cleared with the watcher detached, so clearing does not empty the layer. This
     * must run before currentLayer is cleared: it checks that layer, and if its text is null,
     * empty or equal to the fixed literal, it deletes the layer as a recorded operation.
     */
    private fun hideEditTextView() {
        binding.edtContent.hide()
        binding.edtContent.run {
            removeTextChangedListener(editTextWatcher)
            setText("")
            addTextChangedListener(editTextWatcher)
        }
        KeyboardUtils.hideSoftInput(binding.edtContent)
        val textLayer = currentLayer
        if (textLayer is PvsTextLayer) {
            if(textLayer.layerInfo?.textLayerInfo?.text.isNullOrEmpty() || textLayer.layerInfo?.textLayerInfo?.text == "点击输入"){
                deleteText()
            }
        }
    }


    /**
     * The copy is taken before any change, so the recorded undo step holds the old text and style.
     * A null newText keeps the layer's text and only applies textData.
     */
    fun updateTextConfig(textData: TextData, newText: String? = null) {
        val textLayer = currentLayer
        if (textLayer is PvsTextLayer) {
            // 缓存
            tempTextLayer = textLayer.copy()
            if (newText != null) {
                textLayer.layerInfo?.textLayerInfo?.text = newText
            }
            model.updateTextLayer(
                textLayer,
                binding.pvsEditView.pvsTimeLine.getLayerByIndex(0).layerInfo,
                textData
            )
        }
    }

    fun getCurrentText(): String? {
        return currentLayer?.layerInfo?.textLayerInfo?.text
    }
    fun getCurrentTextLayerInfo(): TextLayerInfo? {
        return currentLayer?.layerInfo?.textLayerInfo
    }
    // 复制文字
    fun copyText(){
        val textLayer = currentLayer
        if (textLayer is PvsTextLayer) {
            val copyLayer = textLayer.copy()
            copyLayer.objectId = generateId()
            binding.pvsEditView.addLayer(copyLayer)
            pvsEditViewListener.onClickLayer(copyLayer)
            operationUtils.addLayer(binding.pvsEditView.pvsTimeLine.layerList.size, copyLayer)
            ToastUtils.showShort("已复制")
        }else{
            ToastUtils.showShort("请选择复制的文字")
        }
    }
    // 剪切文字
    fun cutText(){
        val textLayer = currentLayer
        if (textLayer is PvsTextLayer) {
            ClipboardUtils.copyText(textLayer.layerInfo?.textLayerInfo?.text)
            onDragGestureListener.onClickDelete(currentLayer)
            ToastUtils.showShort("已复制文字到剪切板")
        }else{
            ToastUtils.showShort("请选择剪切的文字")
        }
    }
    // 删除文字
    fun deleteText(){
        val textLayer = currentLayer
        if (textLayer is PvsTextLayer) {
            onDragGestureListener.onClickDelete(currentLayer)
        }else{
            ToastUtils.showShort("请选择删除的文字")
        }
    }




    /**
     * All closing goes through onClickCloseEditStatus, so the close order there applies to every
     * caller.
     */
    fun closPvsEditView() {
        onDragGestureListener.onClickCloseEditStatus()
    }

    /******************************  拖动手势监听   ****************************/

    // 拖拽手势监听
    private val onDragGestureListener = object : OnDragGestureListener {

        // 选择图层
        override fun onSwitchLayer(pvsLayer: PvsLayer?) {
            LogUtils.d("选择其它图层: ${pvsLayer?.objectId.toString()} ")
            // 切换图层前关闭当前图层
            closeCurrentLayer()
            currentLayer = pvsLayer
        }


        // 平移中
        override fun onTranslation(pvsLayer: PvsLayer?, realRect: RectF) {
            if (pvsLayer is PvsTextLayer) {
                updateEditTextView(pvsLayer)
            }
        }

        // 平移结束
        override fun onTranslationEnd(
            pvsOldLayer: PvsLayer?,
            pvsLayer: PvsLayer?,
            realRect: RectF
        ) {
            // Missing layers or rects count as 0. For example, an old left of 100 and a new left
            // of 101.5 give -1.5, which is a tap and opens the keyboard for text layers. A new
            // left of 105 gives -5, which is recorded as a move.
            val newLeft = pvsLayer?.layerInfo?.showRectF?.left ?: 0f
            val oldLeft = pvsOldLayer?.layerInfo?.showRectF?.left ?: 0f
            val newTop = pvsLayer?.layerInfo?.showRectF?.top ?: 0f
            val oldTop = pvsOldLayer?.layerInfo?.showRectF?.top ?: 0f
            // Horizontal and vertical movement are checked. A shift of more than 2 px on either
            // axis counts as a move and is recorded. Smaller shifts count as a tap, which opens
            // the keyboard for text layers.
            val translationX = oldLeft - newLeft
            val translationY = oldTop - newTop
            LogUtils.d("平移结束: $translationX $translationY")
            if (abs(translationX) > 2f || abs(translationY) > 2f) {
                operationUtils.updateLayer(pvsOldLayer, pvsLayer)
            } else {
                if (pvsLayer != null && pvsLayer.isTextLayer()) KeyboardUtils.showSoftInput(
                    binding.edtContent
                )
            }

        }

        // 旋转中 包含缩放
        override fun onScaleAndRotate(
            pvsLayer: PvsLayer?,
            realRect: RectF,
            mScale: Float,
            rotateAngle: Float
        ) {
            if (pvsLayer is PvsTextLayer) {
                updateEditTextView(pvsLayer)
            }
        }

        // 旋转结束 包含缩放
        override fun onScaleAndRotateEnd(
            pvsOldLayer: PvsLayer?,
            pvsLayer: PvsLayer?,
            realRect: RectF,
            mScale: Float,
            rotateAngle: Float
        ) {
            LogUtils.d("缩放旋转结束: ")
            //操作更新
            operationUtils.updateLayer(pvsOldLayer, pvsLayer)
        }

        // 删除操作
        override fun onClickDelete(pvsLayer: PvsLayer?) {
            LogUtils.d("删除图层: ${pvsLayer?.objectId ?: -1L}")
            //操作更新
            operationUtils.deleteLayer(binding.pvsEditView.pvsTimeLine.findOldLayerIndex(pvsLayer?.objectId ?: -1L), pvsLayer)

        }

        // 复制操作
        override fun onClickCopy(pvsLayer: PvsLayer?) {
            LogUtils.d("复制图层: ${pvsLayer?.objectId ?: -1L}")
            if (pvsLayer != null) {
                val copyLayer = pvsLayer.copy()
                copyLayer.layerInfo.showRectF?.apply {
                    val offset = 10.dp
                    offset(offset, offset)
                }
                copyLayer.objectId = generateId()
                binding.pvsEditView.addLayer(copyLayer)
                operationUtils.addLayer(
                    binding.pvsEditView.pvsTimeLine.layerList.size, copyLayer
                )
            }
        }

        // 编辑操作
        override fun onClickEdit(pvsLayer: PvsLayer?) {
            LogUtils.d("编辑图层: ")
        }

        // 关闭编辑框
        override fun onClickCloseEditStatus() {
            LogUtils.d("关闭编辑框: ")
            // 关闭前关闭图层
            closeCurrentLayer()
            hideEditTextView()
            //清空当前图层
            currentLayer = null
            binding.dragRectView.dismiss()

        }

        // 画笔轨迹绘制完成
        override fun onPenDraw(pvsOldLayer: PvsLayer?, pvsLayer: PvsLayer?) {
            LogUtils.d("路径绘制: old" + pvsOldLayer?.layerInfo?.layerType + "  new" + pvsLayer?.layerInfo?.layerType)
            operationUtils.updateLayer(pvsOldLayer, pvsLayer)
        }

        // 橡皮擦抹除画笔图形
        override fun onEraser(
            moveX: Float,
            moveY: Float,
            eraserSize: Float,
            eraserType: EraserType,
            touchEvent: MotionEvent
        ) {
            // The last argument is true only on ACTION_UP, which marks the end of an eraser
            // stroke.
            LogUtils.d("onEraser: 橡皮擦 " + eraserType)
            model.removePenAndShapeLayersPath(
                moveX,
                moveY,
                eraserSize,
                touchEvent.actionMasked == MotionEvent.ACTION_UP
            )
        }
    }

    // 显示选择区域
    fun showNooseView() {
        binding.nooseView.visible()
    }

    // 隐藏选择区域
    fun hideNooseView() {
        // The noose state is reset before the view is hidden, so it does not reappear with a stale
        // selection.
        model.resetNooseViewState(binding.pvsEditView)
        binding.nooseView.gone()
    }

    // 关闭当前图层
    private fun closeCurrentLayer() {
        val layer = currentLayer
        if (layer != null) {
            binding.pvsEditView.pvsTimeLine.findLayerById(layer.objectId)?.needLocked()
        }
    }

}
