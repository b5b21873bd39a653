/*
 * Shifts the lasso-selected layers by an offset and redraws the edit view. It then emits an update
 * that pairs the layers from before the move with the moved selection.
 */
package com.sy.module_layer_note.model

import com.sy.module_layer_note.compose.noose.NooseSelectState
import com.sy.module_layer_note.compose.noose.move
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.ext.LayerOperationState

suspend fun NoteEditViewModel.moveLayerAndNotify(
    oldLayerList: List<PvsLayer>?,
    selectState: NooseSelectState?,
    moveX: Float,
    moveY: Float
) {
    // Nothing happens without a pre-move snapshot, a selection state, or at least one selected
    // layer.
    if (oldLayerList.isNullOrEmpty()) return
    val nooseSelectState = selectState ?: return
    if (nooseSelectState.selectLayers.isEmpty()) return
    nooseSelectState.move(moveX, moveY)
    nooseViewState.value?.pvsEditView?.notifyCanvas()
    val operationState = LayerOperationState.UpdateMultiLayer(oldLayerList, nooseSelectState.selectLayers)
    _updateDbNoteInfo.emit(operationState)
}
