/*
 * Scales the layers in a lasso selection by the ratio of two distances, each measured from the
 * selection's shown rectangle to a pointer position, then redraws the canvas and emits a database
 * update. The caller passes the layer list from before the gesture. After selectState.scale
 * changes the selection, that old list and the selection's current layers are emitted together as
 * one multi-layer update.
 */
package com.sy.module_layer_note.model

import com.blankj.utilcode.util.LogUtils
import com.sy.module_layer_note.compose.noose.NooseSelectState
import com.sy.module_layer_note.compose.noose.scale
import com.sy.module_layer_note.func_extension.computeDistance
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.ext.LayerOperationState

/**
 * 缩放选择图层
 */
suspend fun scaleLayer(
    viewModel: NoteEditViewModel,
    oldLayerList: List<PvsLayer>? = null,
    selectState: NooseSelectState? = null,
    x1: Float, y1: Float, x2: Float, y2: Float,
) {
    // Nothing is scaled, redrawn or emitted when the earlier layer list is missing or empty, the
    // state is null, or no layers are selected.
    if (oldLayerList.isNullOrEmpty() || selectState == null || selectState.selectLayers.isEmpty()) {
        return
    }


    val distance0 = selectState.showRectF.computeDistance(
        x1, y1
    )
    val distance = selectState.showRectF.computeDistance(
        x2, y2
    )

    val scaleX = distance / distance0
    LogUtils.d("scaleLayer: 计算缩放比$scaleX  ${scaleX - 1f}")


    val width = selectState.showRectF.width()
    val newWidth = width * scaleX
    val multiplier = newWidth / selectState.showRectF.width()
    // newWidth divided by the same width gives back scaleX, so this bounds the ratio itself: a
    // start distance of 100 and a current distance of 20 give 0.2, which returns before scaling.
    if (multiplier < 0.25f) {
        return
    }
    selectState.scale(
        scaleX
    )
    viewModel.nooseViewState.value?.pvsEditView?.notifyCanvas()

    viewModel._updateDbNoteInfo.emit(
        LayerOperationState.UpdateMultiLayer(
            oldLayerList,
            selectState.selectLayers
        )
    )
}
