/*
 * Rotates the lasso-selected layers by the angle that a drag sweeps around the selection's
 * displayed rectangle. It then redraws the edit view and emits the before-and-after layers as one
 * multi-layer update.
 */
package com.sy.module_layer_note.model

import com.sy.module_layer_note.compose.noose.NooseSelectState
import com.sy.module_layer_note.compose.noose.rotate
import com.sy.module_layer_note.func_extension.calculateRotationAngle
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.ext.LayerOperationState

suspend fun NoteEditViewModel.rotateLayerAndNotify(
    oldLayerList: List<PvsLayer>?,
    selectState: NooseSelectState?,
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float,
    oldShapeRotationList: List<Float>?,
) {
    if (oldLayerList.isNullOrEmpty()) return
    val nooseSelectState = selectState ?: return
    if (nooseSelectState.selectLayers.isEmpty()) return
    // The angle is computed from the drag's start and end points relative to showRectF.
    val rotationAngle = nooseSelectState.showRectF.calculateRotationAngle(startX, startY, endX, endY)
    // rotate receives the rotations recorded before the drag and the original layers. A missing
    // rotation list is passed as empty instead of skipping the rotation.
    nooseSelectState.rotate(oldShapeRotationList ?: emptyList(), rotationAngle, oldLayerList)
    nooseViewState.value?.pvsEditView?.notifyCanvas()
    val operationState = LayerOperationState.UpdateMultiLayer(oldLayerList, nooseSelectState.selectLayers)
    _updateDbNoteInfo.emit(operationState)
}
