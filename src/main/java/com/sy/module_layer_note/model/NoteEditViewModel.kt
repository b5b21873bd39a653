/*
 * Keeps the editing state of one layered note page and turns UI actions into layer changes. New
 * and loaded layers go out through LiveData. Edits to existing layers are applied directly to the
 * PvsEditView's pvsTimeLine: delete, recolor, paste, erase and image crop. After such an edit the
 * canvas is redrawn and a LayerOperationState with the affected layers is emitted on
 * updateDbNoteInfo. The lasso flow starts with checkIntersects, which builds a NooseSelectState
 * from the layers the path hits; move, scale, rotate, color, copy and delete then act on that
 * state, and most of them finish by calling resetNooseViewState. The edit operations read the view
 * from nooseViewState.value, so initLayer or resetNooseViewState must have posted it first, and
 * postValue lands on the main thread later, so a read right after posting can still see the old
 * value.
 */
package com.sy.module_layer_note.model

import android.content.Context
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Environment
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.common.viewModel.BaseViewModel2
import com.sy.module_layer_note.compose.noose.NooseCopyState
import com.sy.module_layer_note.compose.noose.NooseSelectState
import com.sy.module_layer_note.compose.noose.NooseType
import com.sy.module_layer_note.compose.noose.NooseViewState
import com.sy.module_layer_note.compose.noose.OneSelectPath
import com.sy.module_layer_note.compose.noose.checkSelect
import com.sy.module_layer_note.compose.noose.computeShowRectF
import com.sy.module_layer_note.compose.noose.getPath
import com.sy.module_layer_note.compose.noose.rotation
import com.sy.module_layer_note.compose.noose.move
import com.sy.module_layer_note.compose.noose.updateColor
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.entity.TextData
import com.sy.module_layer_note.entity.ThumbnailData
import com.sy.module_layer_note.func_extension.moveToPublicDir
import com.sy.module_layer_note.layer.PvsImageLayer
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.PvsPaperLayer
import com.sy.module_layer_note.layer.PvsPenLayer
import com.sy.module_layer_note.layer.PvsShapeLayer
import com.sy.module_layer_note.layer.PvsTextLayer
import com.sy.module_layer_note.layer.ext.LayerOperationState
import com.sy.module_layer_note.layer.ext.createEmptyPenLayer
import com.sy.module_layer_note.layer.ext.createEmptyShapeLayer
import com.sy.module_layer_note.layer.ext.createImageLayerByFile
import com.sy.module_layer_note.layer.ext.createLayerList
import com.sy.module_layer_note.layer.ext.createPathBitmap
import com.sy.module_layer_note.layer.ext.createRectBitmap
import com.sy.module_layer_note.layer.ext.createTextLayer
import com.sy.module_layer_note.layer.ext.findIntersectsPaths
import com.sy.module_layer_note.layer.ext.flowOfCatalogThumbnail
import com.sy.module_layer_note.layer.ext.generateId
import com.sy.module_layer_note.layer.ext.getPenAndShapeLayerWithoutErase
import com.sy.module_layer_note.layer.ext.isImageLayer
import com.sy.module_layer_note.layer.ext.isPenLayer
import com.sy.module_layer_note.layer.ext.isShapeLayer
import com.sy.module_layer_note.layer.ext.notifyByResName
import com.sy.module_layer_note.layer.ext.updateImage
import com.sy.module_layer_note.layer.type.ImageType
import com.sy.module_layer_note.layer.type.NooseLayerType
import com.sy.module_layer_note.layer.type.PenType
import com.sy.module_layer_note.layer.type.ShapeType
import com.sy.module_layer_note.widget.PvsEditView
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

/**
 * 编辑笔记数据处理
 */
class NoteEditViewModel : BaseViewModel2() {
    /**
     * Complete layer list built from the stored LayerInfo records; initLayer posts it once per
     * call.
     */
    private val _initLayerListData = MutableLiveData<List<PvsLayer>>()
    val initLayerListData: LiveData<List<PvsLayer>> = _initLayerListData

    //图层数据变化
    internal val  _addLayerListData = MutableLiveData<Pair<Boolean, PvsLayer>>()
    /**
     * addPenLayer, addShapeLayer and addTextLayer all post true as the first element and the new
     * layer as the second.
     */
    val addLayerListData: LiveData<Pair<Boolean, PvsLayer>> = _addLayerListData

    /**
     * Internal rather than private, so top-level helpers in this module that receive the view
     * model can post to it.
     */
    internal val _updataLayerData = MutableLiveData<PvsLayer>()
    val updataLayerData: LiveData<PvsLayer> = _updataLayerData

    /**
     * Holds the PvsEditView that the lasso, erase and edit operations read through .value; each of
     * them stops with a toast while it is null.
     */
    private val _nooseViewState = MutableLiveData<NooseViewState>()
    val nooseViewState: LiveData<NooseViewState> = _nooseViewState

    /**
     * Null means no lasso selection. checkIntersects posts a new state, and clearNoose and
     * resetNooseViewState post null.
     */
    private val _nooseSelectState = MutableLiveData<NooseSelectState?>()
    val nooseSelectState: LiveData<NooseSelectState?> = _nooseSelectState

    //数据变更通知
    internal val _updateDbNoteInfo = MutableSharedFlow<LayerOperationState>()
    /**
     * One event per finished edit: old layers for deletes, new layers for adds, both lists for
     * updates. A SharedFlow with no replay drops events while nobody collects.
     */
    val updateDbNoteInfo: SharedFlow<LayerOperationState> = _updateDbNoteInfo

    private val _selectLayerFlow = MutableSharedFlow<PvsLayer>()
    /**
     * Has no replay, so a layer emitted by selectEditText with no active collector is lost.
     */
    val selectLayerFlow: SharedFlow<PvsLayer> = _selectLayerFlow

    private val _copyLayerLiveData = MutableLiveData<NooseCopyState?>()
    /**
     * Clipboard for copy, cut and screenshot. pasteLayers clears it only for screenshots, so
     * ordinary copies can be pasted many times.
     */
    val copyLayerLiveData: LiveData<NooseCopyState?> = _copyLayerLiveData

    /**
     * Erase accumulator for one stroke: the non-null results of deletePathByIndex are collected
     * across move events and flushed on touch-up.
     */
    private val deleteLayers = mutableListOf<PvsLayer>()


    /**
     * Uses the view's width and height at call time; before the view is laid out both are 0.
     */
    fun initLayer(
        context: Context, layerInfoList: List<LayerInfo>, pvsEditView: PvsEditView, noteEditing: Boolean,
    ) = launch {
        _initLayerListData.postValue(
            layerInfoList.createLayerList(context, pvsEditView.width, pvsEditView.height, noteEditing
            )
        )
        //重置笔记编辑状态
        _nooseViewState.postValue(NooseViewState(pvsEditView))
    }

    /**
     * Returns the thumbnail flow unchanged; one File per emitted page.
     */
    fun getLayerFlow(context: Context, noteInfo: NoteInfo, viewWidth: Float, viewHeight: Float): Flow<File> {
        return noteInfo.flowOfCatalogThumbnail(context, viewWidth, viewHeight)
    }

    //目录缩略图列表
    private val _thumbnailList = MutableStateFlow<List<ThumbnailData>>(emptyList())
    val thumbnailList: StateFlow<List<ThumbnailData>> = _thumbnailList

    /** 目录-生成各页缩略图，全部生成后一次发出 */
    fun loadThumbnailList(context: Context, noteInfo: NoteInfo, viewWidth: Float, viewHeight: Float) = launch {
        // toList suspends until the flow completes, so the StateFlow is set once with every page;
        // a flow that never completes would leave the list empty.
        _thumbnailList.value = getLayerFlow(context, noteInfo, viewWidth, viewHeight).toList().map { getThumbnailData(it.absolutePath) }
    }

    fun getThumbnailData(filePath: String): ThumbnailData {
        // Each thumbnail starts with a false flag wrapped around its file.
        return ThumbnailData(false, File(filePath))
    }

    fun updateBg(context: Context, pvsLayer: PvsPaperLayer, url: String): LiveData<Pair<PvsPaperLayer, PvsPaperLayer>> {
        // asLiveData only starts collecting once the returned LiveData has an active observer, and
        // it cancels after observers are gone.
        return pvsLayer.notifyByResName(context, url).asLiveData()
    }

    /** 笔记编辑-添加画笔图层 */
    fun addPenLayer(paperLayerInfo: LayerInfo, penTypeEnum: PenType) = launch {
        _addLayerListData.postValue(true to penTypeEnum.createEmptyPenLayer(paperLayerInfo))
    }

    /** 笔记编辑-添加形状图层 */
    fun addShapeLayer(bgLayerInfo: LayerInfo, shapeType: ShapeType) = launch {
        _addLayerListData.postValue(true to shapeType.createEmptyShapeLayer(bgLayerInfo))
    }

    /** 笔记编辑-添加图片图层 */
    fun addImageLayer(
        context: Context, bgLayerInfo: LayerInfo, imgPath: String, imageType: ImageType, fullBgLayer: Boolean = false,
    ) = launch {
        addImageLayerData(imgPath, context, imageType, bgLayerInfo, fullBgLayer)
    }

    /** 笔记编辑-添加文本图层 */
    fun addTextLayer(bgLayerInfo: LayerInfo, content: String, textData: TextData) = launch {
        _addLayerListData.postValue(true to textData.createTextLayer(content, bgLayerInfo))
    }

    /** 笔记编辑-修改文本图层 */
    fun updateTextLayer(pvsTextLayer: PvsTextLayer, bgLayerInfo: LayerInfo, textData: TextData) = launch {
        // Fully qualified so it calls the top-level function of the same name in this package; an
        // unqualified call would resolve to this member and recurse.
        com.sy.module_layer_note.model.updateTextLayer(this@NoteEditViewModel, pvsTextLayer, bgLayerInfo, textData)
    }

    /** 导出PDF */
    fun exportToPdf(
        context: Context, selectPostionList: ArrayList<Int>, noteInfo: NoteInfo, fileName: String, sharePdf: Boolean,
    ) = launch {
        exportToPdfAndShare(noteInfo, context, selectPostionList, fileName, sharePdf)
    }

    /**
     * 数据变更通知
     */
    fun onUpdatePathLayer(pvsEditView: PvsEditView, pvsOldLayer: PvsPenLayer?, pvsLayer: PvsPenLayer) {
        // A null old layer is looked up by id -1. When no index is found, the new layer is
        // appended to the timeline instead of being inserted at the old layer's position.
        val findOldLayerIndex = pvsEditView.pvsTimeLine.findOldLayerIndex(pvsOldLayer?.objectId ?: -1L)
        if (findOldLayerIndex != -1) {
            pvsEditView.addLayer(findOldLayerIndex, pvsLayer)
        } else {
            pvsEditView.pvsTimeLine.addLayer(pvsLayer)
        }
    }

    fun onUpdateShapeLayer(pvsEditView: PvsEditView, pvsOldLayer: PvsShapeLayer?, pvsLayer: PvsShapeLayer) {
        // Same placement rule as onUpdatePathLayer, for shape layers.
        val findOldLayerIndex = pvsEditView.pvsTimeLine.findOldLayerIndex(pvsOldLayer?.objectId ?: -1L)
        if (findOldLayerIndex != -1) {
            pvsEditView.addLayer(findOldLayerIndex, pvsLayer)
        } else {
            pvsEditView.pvsTimeLine.addLayer(pvsLayer)
        }
    }

    /** 检查图层是否与套索相交 */
    fun checkIntersects(path: Path, nooseLayerTypes: List<NooseLayerType>) = launch {
        val pvsTimeLine = nooseViewState.value?.pvsEditView?.pvsTimeLine
        val pvsLayers = pvsTimeLine?.layerList
        // No view, no timeline or no layers all clear the selection instead of computing one.
        if (pvsLayers.isNullOrEmpty()) {
            _nooseSelectState.postValue(null)
            return@launch
        }
        // checkSelect fills selectPaths as a side effect while returning the hit layers; the shown
        // bounds are computed from both.
        val selectPaths = ArrayList<OneSelectPath>()
        val selectLayers = pvsLayers.checkSelect(path, selectPaths, nooseLayerTypes).toList()
        LogUtils.d("NooseView: 选中的图层数 ${selectLayers.size}")
        _nooseSelectState.postValue(
            NooseSelectState(
                selectLayers.computeShowRectF(selectPaths),
                selectLayers,
                selectPaths
            )
        )
    }

    /** 清空笔记编辑状态 */
    fun clearNoose() = launch {
        // Posting null hides the lasso selection but keeps the current view state.
        _nooseSelectState.postValue(null)
    }

    /** 移动图层 */
    fun moveLayer(moveX: Float, moveY: Float, oldLayerList: List<PvsLayer>?, selectState: NooseSelectState?) = launch {
        moveLayerAndNotify(oldLayerList, selectState, moveX, moveY)
    }

    /** 缩放图层 */
    fun scaleLayer(
        startX: Float, startY: Float, endX: Float, endY: Float, oldLayerList: List<PvsLayer>?, selectState: NooseSelectState?,
    ) = launch {
        // Fully qualified for the same reason as updateTextLayer: the member would otherwise call
        // itself.
        com.sy.module_layer_note.model.scaleLayer(this@NoteEditViewModel, oldLayerList, selectState, startX, startY, endX, endY)
    }

    /** 旋转图层 */
    fun rotateLayer(
        startX: Float, startY: Float, endX: Float, endY: Float, oldLayerList: List<PvsLayer>?, oldShapeRotationList: List<Float>?, selectState: NooseSelectState?
    ) = launch {
        rotateLayerAndNotify(oldLayerList, selectState, startX, startY, endX, endY, oldShapeRotationList)
    }

    /** 重置笔记套索编辑状态 */
    fun resetNooseViewState(pvsEditView: PvsEditView) = launch {
        // Reposting the same view yields a fresh NooseViewState; the selection is cleared right
        // after.
        _nooseViewState.postValue(NooseViewState(pvsEditView))
        //重置套索选择状态
        _nooseSelectState.postValue(null)
    }

    /**
     * 删除多个图层
     * @param selectState 当前套索选择状态
     */
    fun deleteLayers(selectState: NooseSelectState?) = launch {
        val view = nooseViewState.value?.pvsEditView
        if (view == null) {
            ToastUtils.showShort("参数异常")
            return@launch
        }
        // A missing or empty selection is reported to the user and leaves the canvas unchanged.
        if (selectState == null || selectState.selectLayers.isEmpty()) {
            ToastUtils.showShort("未选中图层")
            return@launch
        }
        val oldLayerList = ArrayList<PvsLayer>()
        selectState.selectLayers.forEach {
            // Pen and shape layers lose only the path indices selected in that layer, and the
            // non-null result of deletePathByIndex is recorded as the old layer.
            if (it.isShapeLayer() || it.isPenLayer()) {
                //形状或画笔：分为删除部分路径和删除全部路径
                val deletePath = view.pvsTimeLine.deletePathByIndex(
                    it.objectId,
                    selectState.selectPaths.filter { temp -> temp.layer.objectId == it.objectId }
                        .map { temp -> temp.pathIndexInLayer })
                if (deletePath != null) {
                    oldLayerList.add(deletePath)
                }
            } else {
                //删除图层
                oldLayerList.add(it)
                // Every other layer type is recorded as it is and removed whole by id.
                view.pvsTimeLine.removeLayerById(it.objectId)
            }
        }
        // Redraw first, then reset the lasso. The reset runs as its own coroutine, so the emit
        // below does not wait for it.
        view.notifyCanvas()
        //重置套索选择状态
        resetNooseViewState(view)
        // emit suspends until active collectors have received the event.
        _updateDbNoteInfo.emit(LayerOperationState.DeleteMultiLayer(oldLayerList))
    }

    /** 套索区域截图，生成可粘贴的图片图层并导出到下载目录 */
    fun screenShot(path: Path, startPosition: Offset, currentPosition: Offset, selectState: NooseSelectState?, nooseType: NooseType) =
        launch {
            val view = nooseViewState.value?.pvsEditView
            if (view == null) {
                ToastUtils.showShort("参数异常")
                return@launch
            }
            val centerPoint = PointF()
            val screenShotRect = RectF()
            // Cases in priority order: an existing selection wins over the lasso type, then a
            // rectangle drag, then a free-form path.
            val file = when {
                //指定选中区域截图
                selectState != null && selectState.selectLayers.isNotEmpty() -> {
                    // The selection case keeps the selection's bounds and passes its rotation to
                    // the bitmap.
                    centerPoint.set(selectState.showRectF.centerX(), selectState.showRectF.centerY())
                    screenShotRect.set(selectState.showRectF)
                    view.createRectBitmap(selectState.showRectF, selectState.rotation)
                }
                //矩形区域截图
                nooseType == NooseType.RECTANGLE -> {
                    // Normalizes the drag so any direction gives a valid rect. For example, start
                    // (300,200) and current (100,50) give (100,50,300,200) with centre (200,125).
                    screenShotRect.set(
                        min(startPosition.x, currentPosition.x),
                        min(startPosition.y, currentPosition.y),
                        max(startPosition.x, currentPosition.x),
                        max(startPosition.y, currentPosition.y)
                    )
                    centerPoint.set(screenShotRect.centerX(), screenShotRect.centerY())
                    view.createRectBitmap(screenShotRect, 0f)
                }
                //绘制形状区域截图
                else -> {
                    //根据绘制的路径取最小矩形为有效截图区域
                    path.computeBounds(screenShotRect, true)
                    centerPoint.set(screenShotRect.centerX(), screenShotRect.centerY())
                    view.createPathBitmap(path)
                }
            }
            //截图失败
            if (file == null) {
                ToastUtils.showShort("截图失败")
                return@launch
            }
            // The screenshot becomes a single image layer placed at screenShotRect, and its centre
            // is stored as the paste anchor. The true flag marks it for single use.
            _copyLayerLiveData.postValue(
                NooseCopyState(
                    centerPoint, listOf(
                        file.createImageLayerByFile(view.context, screenShotRect
                        )
                    ), true
                )
            )
            resetNooseViewState(view)
            // The toast appears only when the move reports success; a failure is silent.
            if (file.moveToPublicDir(view.context, Environment.DIRECTORY_DOWNLOADS, "note", false)) {
                ToastUtils.showShort("已导出到${Environment.DIRECTORY_DOWNLOADS}/note文件夹")
            }
        }

    /** 修改颜色 */
    fun updateColor(selectState: NooseSelectState?, color: String, oldLayerList: List<PvsLayer>?) = launch {
        val view = nooseViewState.value?.pvsEditView
        if (view == null) {
            ToastUtils.showShort("参数异常")
            return@launch
        }
        if (selectState == null || selectState.selectLayers.isEmpty()) {
            ToastUtils.showShort("未选中图层")
            return@launch
        }
        // Callers may pass snapshots taken earlier. Otherwise copies are taken here, before the
        // color changes.
        var tempOldLayerList = oldLayerList
        if (tempOldLayerList == null) {
            tempOldLayerList = selectState.selectLayers.map {
                //保存修改之前的图层信息
                it.copy()
            }
        }
        // Recolors the selected layers in place, so the new list in the event is the same mutated
        // objects.
        selectState.updateColor(color)
        view.notifyCanvas()
        _updateDbNoteInfo.emit(LayerOperationState.UpdateMultiLayer(tempOldLayerList, selectState.selectLayers))
        //重置套索选择状态
        resetNooseViewState(view)
    }

    /** 发送第一个选中图层用于编辑文本 */
    fun selectEditText(selectState: NooseSelectState?) = launch {
        val view = nooseViewState.value?.pvsEditView
        if (view == null) {
            ToastUtils.showShort("参数异常")
            return@launch
        }
        if (selectState == null || selectState.selectLayers.isEmpty()) {
            ToastUtils.showShort("未选中图层")
            return@launch
        }
        // Only the first selected layer is sent, even when several are selected.
        _selectLayerFlow.emit(selectState.selectLayers[0])
    }

    /** 复制选中图层，形状和画笔只保留选中的路径；shear 为 true 时剪切 */
    fun copyLayers(selectState: NooseSelectState?, shear: Boolean) = launch {
        val view = nooseViewState.value?.pvsEditView
        if (view == null) {
            ToastUtils.showShort("参数异常")
            return@launch
        }
        if (selectState == null || selectState.selectLayers.isEmpty()) {
            ToastUtils.showShort("未选中图层")
            return@launch
        }
        val oldLayerList = ArrayList<PvsLayer>()
        selectState.selectLayers.forEach {
            // Copies are built for the clipboard, so the original layers are not changed unless
            // shear is true.
            val pvsLayer = it.copy()
            if (it.isShapeLayer() || it.isPenLayer()) {
                // Both path lists are emptied and refilled with only the selected paths, in index
                // order. Selected indices 3 and 0, for example, are added as 0 then 3.
                pvsLayer.layerInfo.shapeLayerInfo.pathList.clear()
                pvsLayer.layerInfo.pathLayerInfo.pathList.clear()
                selectState.selectPaths.filter { temp -> temp.layer.objectId == it.objectId }
                    .sortedBy { temp -> temp.pathIndexInLayer }.forEach { path ->
                        if (it.isShapeLayer()) {
                            pvsLayer.layerInfo.shapeLayerInfo.pathList.add(path.getPath().copy())
                        } else {
                            pvsLayer.layerInfo.pathLayerInfo.pathList.add(path.getPath().copy())
                        }
                    }
            }
            oldLayerList.add(pvsLayer)
        }
        // The centre of the selection bounds becomes the anchor that pasteLayers offsets from.
        _copyLayerLiveData.postValue(
            NooseCopyState(
                PointF(
                    selectState.showRectF.centerX(), selectState.showRectF.centerY()
                ), oldLayerList, false
            )
        )
        //剪切
        if (shear) {
            // deleteLayers runs as a separate coroutine and also resets the lasso, using the
            // selectState captured here.
            deleteLayers(selectState)
        }
        //重置套索选择状态
        resetNooseViewState(view)
    }

    /** 在指定位置粘贴复制的图层 */
    fun pasteLayers(nooseCopyState: NooseCopyState?, pointX: Float, pointY: Float) = launch {
        val view = nooseViewState.value?.pvsEditView
        if (view == null) {
            ToastUtils.showShort("参数异常")
            return@launch
        }
        if (nooseCopyState == null || nooseCopyState.copyLayers.isEmpty()) {
            ToastUtils.showShort("未复制图层")
            return@launch
        }
        //移动至当前位置
        val moveX = pointX - nooseCopyState.centerPoint.x
        val moveY = pointY - nooseCopyState.centerPoint.y

        // Each paste copies the clipboard again with fresh ids, so repeated pastes never share ids
        // with each other or with the clipboard.
        val pasteLayers = nooseCopyState.copyLayers.map {
            it.copy().apply {
                objectId = generateId()
            }
        }
        // The offset is applied to the copies only; the clipboard keeps its original positions for
        // later pastes.
        pasteLayers.move(moveX, moveY)
        view.addLayer(pasteLayers)
        view.notifyCanvas()
        _updateDbNoteInfo.emit(LayerOperationState.AddMultiLayer(pasteLayers))
        // Screenshot clipboards are single use; copies from copyLayers stay available.
        if (nooseCopyState.screenShot) {
            //重置复制状态
            _copyLayerLiveData.postValue(null)
        }
        resetNooseViewState(view)
    }

    /** 橡皮擦除画笔和形状图层中相交的路径，抬起时通知删除记录 */
    @Synchronized
    fun removePenAndShapeLayersPath(moveX: Float, moveY: Float, eraserSize: Float, touchUp: Boolean) {
        // Touch-up emits copies of everything collected during the stroke and then clears the
        // list. That work runs in a launched coroutine, after this synchronized method has
        // returned.
        if (touchUp) {
            launch {
                if (deleteLayers.isNotEmpty()) {
                    _updateDbNoteInfo.emit(LayerOperationState.DeleteMultiLayer(deleteLayers.map { it.copy() }))
                    deleteLayers.clear()
                }
            }
            return
        }
        val pvsEditView = nooseViewState.value?.pvsEditView
        if (pvsEditView == null) {
            ToastUtils.showShort("参数异常")
            return
        }
        // Each result pairs a layer with the indices of its paths hit at (moveX, moveY) with
        // eraserSize.
        val intersectsPaths = pvsEditView.pvsTimeLine.layerList.getPenAndShapeLayerWithoutErase().findIntersectsPaths(
            moveX,
            moveY,
            eraserSize
        )
        intersectsPaths.forEach { temp ->
            if (temp.first.isShapeLayer() || temp.first.isPenLayer()) {
                val deletePath = pvsEditView.pvsTimeLine.deletePathByIndex(temp.first.objectId, temp.second)
                if (deletePath != null) {
                    deleteLayers.add(deletePath)
                }
            }
        }
        // deleteLayers spans the whole stroke, so once anything has been erased, every later move
        // event redraws even when nothing new was hit.
        if (deleteLayers.isEmpty()) {
            return
        }
        pvsEditView.notifyCanvas()
    }

    /** 用裁剪后的图片更新图片图层 */
    fun updateImageLayer(pvsLayer: PvsLayer, cropFile: File) = launch {
        val view = nooseViewState.value?.pvsEditView
        if (view == null) {
            ToastUtils.showShort("参数异常")
            return@launch
        }
        // Only image layers can take a cropped file; the cast below depends on this check.
        if (!pvsLayer.isImageLayer()) {
            ToastUtils.showShort("参数异常")
            return@launch
        }
        // Snapshot taken before updateImage mutates the layer, giving the event its old state.
        val oldLayer = pvsLayer.copy()
        (pvsLayer as PvsImageLayer).updateImage(view.context, cropFile)
        view.notifyCanvas()
        _updateDbNoteInfo.emit(LayerOperationState.UpdateMultiLayer(listOf(oldLayer), listOf(pvsLayer)))
        //重置套索选择状态
        resetNooseViewState(view)
    }
}
