/*
 * Records layer edits on a note as reversible entries and replays them for undo and redo,
 * reporting each change to an optional listener. Public add, delete and update calls route by
 * layer type to a private method that stores copies in an Operation, pushes it onto the undo stack
 * and clears the redo stack. Undo and redo share one routine: it pops the newest entry from one
 * stack and calls the opposite action with that same entry. That action rewrites the entry's type
 * and parameters and pushes it onto the other stack. Each recorded or replayed change then fires a
 * type-specific callback followed by onDataChange.
 */
package com.sy.module_layer_note.operation

import com.sy.module_layer_note.layer.PvsImageLayer
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.PvsPaperLayer
import com.sy.module_layer_note.layer.PvsPenLayer
import com.sy.module_layer_note.layer.PvsShapeLayer
import com.sy.module_layer_note.layer.PvsTextLayer

class OperationUtils {
    /**
     * Undo history with the newest entry at the front: records go in with addFirst and undo takes
     * them with removeFirst, so the deque works as a stack. Nothing in this class limits its size.
     */
    private val stackPre = ArrayDeque<Operation>()
    /**
     * Redo history with the same front-is-newest layout. Only undo replays fill it, and a newly
     * recorded action or clear() empties it.
     */
    private val stackNext = ArrayDeque<Operation>()

    /**
     * When null, actions are still recorded and undo and redo still move entries between the
     * stacks; only the callbacks are skipped.
     */
    var operationListener: OperationListener? = null

    /**
     * 是否有后退操作
     */
    fun hasUndoOperation(): Boolean {
        // Reads stackPre directly, so it is already up to date inside onDataChange, which every
        // recording and replay path calls after pushing its entry.
        return stackPre.isNotEmpty()
    }

    /**
     * 是否有前进操作
     */
    fun hasRedoOperation(): Boolean {
        // True after an undo until redo has replayed every entry back, or until a new action or
        // clear() empties stackNext.
        return stackNext.isNotEmpty()
    }

    /**
     * 清理流程操作
     */
    fun clear() {
        // Drops both histories at once without calling any layer callback; nothing here touches
        // the layers themselves.
        stackPre.clear()
        stackNext.clear()
        // Fires even if both stacks were already empty.
        operationListener?.onDataChange()
    }

    /**
     * 返回上一步
     */
    fun undo(): Boolean {
        // Returns false with no callbacks when stackPre is empty. Otherwise it moves the newest
        // entry to stackNext and returns true.
        return excuteOperationFromStack(true)
    }

    /**
     * 跳转下一步
     */
    fun redo(): Boolean {
        // Mirror of undo: takes the newest entry from stackNext and, after replay, puts it back on
        // stackPre without clearing the remaining redo entries.
        return excuteOperationFromStack(false)
    }

    // 撤销时从 stackPre 取出操作执行其反向操作并放入 stackNext，重做时反之
    private fun excuteOperationFromStack(isUndo: Boolean): Boolean {
        // These locals swap roles. On undo they are (stackPre, stackNext) and on redo (stackNext,
        // stackPre), so one body pops from the source and hands the target to the replayed method.
        var _stackPre: ArrayDeque<Operation>? = null
        var _stackNext: ArrayDeque<Operation>? = null
        if (isUndo) {
            _stackPre = stackPre
            _stackNext = stackNext
        } else {
            _stackPre = stackNext
            _stackNext = stackPre
        }
        // Empty source: nothing is removed and no listener fires.
        if (_stackPre.size == 0) {
            return false
        }
        // removeFirst takes the most recent entry, matching addFirst on every push. No new
        // Operation is created: this same object is overwritten by the called method and ends up
        // on _stackNext.
        val operation = _stackPre.removeFirst()
        // Each type is replayed by the inverse action. An add-type entry (the ADD_* types) calls
        // the matching delete, and a delete-type entry (the DEL_* types and DELETE_MULTI_LAYER)
        // calls the matching add.
        // The called method records the opposite type into the target stack, so the same entry can
        // be replayed back.
        when (operation.operationType) {
            // Update entries hold old in params1 and new in params2, and passing them in reverse
            // reverts the change. Example: a paper edit P->Q is stored as (P, Q). Undo calls
            // updatePaperLayer(Q, P), which reports Q->P and rewrites the entry to (Q, P). Redo
            // then calls it with (P, Q) and reapplies P->Q.
            OperationType.UPDATE_PAPER_LAYER -> {
                updatePaperLayer(
                    operation.params2 as PvsPaperLayer,
                    operation.params1 as PvsPaperLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            // For the single-layer add and delete types, params1 must hold the layer and params2
            // the boxed Int index. Any other layout makes these casts throw ClassCastException.
            OperationType.ADD_IMAGE_LAYER -> {
                deleteImageLayer(
                    operation.params2 as Int,
                    operation.params1 as PvsImageLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.DEL_IMAGE_LAYER -> {
                addImageLayer(
                    operation.params2 as Int,
                    operation.params1 as PvsImageLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.UPDATE_IMAGE_LAYER -> {
                updateImageLayer(
                    operation.params2 as PvsImageLayer,
                    operation.params1 as PvsImageLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.ADD_TEXT_LAYER -> {
                deleteTextLayer(
                    operation.params2 as Int,
                    operation.params1 as PvsTextLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.DEL_TEXT_LAYER -> {
                addTextLayer(
                    operation.params2 as Int,
                    operation.params1 as PvsTextLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.UPDATE_TEXT_LAYER -> {
                updateTextLayer(
                    operation.params2 as PvsTextLayer,
                    operation.params1 as PvsTextLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.ADD_PEN_LAYER -> {
                deletePenLayer(
                    operation.params2 as Int,
                    operation.params1 as PvsPenLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.DEL_PEN_LAYER -> {
                addPenLayer(
                    operation.params2 as Int,
                    operation.params1 as PvsPenLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.UPDATE_PEN_LAYER -> {
                updatePenLayer(
                    operation.params2 as PvsPenLayer,
                    operation.params1 as PvsPenLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.ADD_SHAPE_LAYER -> {
                deleteShapeLayer(
                    operation.params2 as Int,
                    operation.params1 as PvsShapeLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.DEL_SHAPE_LAYER -> {
                addShapeLayer(
                    operation.params2 as Int,
                    operation.params1 as PvsShapeLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            OperationType.UPDATE_SHAPE_LAYER -> {
                updateShapeLayer(
                    operation.params2 as PvsShapeLayer,
                    operation.params1 as PvsShapeLayer,
                    true,
                    operation,
                    _stackNext
                )
            }
            // The same swap is applied to whole lists. params2, the new layers, goes in as the old
            // list and params1 as the new list, and the replay stores them swapped for the next
            // direction.
            OperationType.UPDATE_MULTI_LAYER -> {
                updateMultiLayer(
                    operation.params2 as List<PvsLayer>,
                    operation.params1 as List<PvsLayer>,
                    true,
                    operation,
                    _stackNext
                )
            }
            // Multi-layer entries carry only params1, a list of copies. No index is stored, so the
            // replayed delete learns which layers are affected but not their positions.
            OperationType.ADD_MULTI_LAYER -> {
                deleteMultiLayer(
                    operation.params1 as List<PvsLayer>,
                    true,
                    operation,
                    _stackNext
                )
            }

            // Re-adds the listed copies. addMultiLayer then stores ADD_MULTI_LAYER in this entry,
            // so a redo deletes the same list again.
            OperationType.DELETE_MULTI_LAYER -> {
                addMultiLayer(
                    operation.params1 as List<PvsLayer>,
                    true,
                    operation,
                    _stackNext
                )
            }
        }
        // True is returned once an entry has been popped and dispatched.
        return true
    }

    /**
     * Only direct, non-replayed actions come through here, and a null op is ignored. A new action
     * empties stackNext: after two undos and one fresh edit, the two undone steps can no longer be
     * redone.
     */
    private fun addNewOperation(op: Operation?) {
        if (op != null) {
            stackPre.addFirst(op)
            stackNext.clear()
        }
    }

    /**
     * Convenience form for direct edits. isFromStack is false, so the change is recorded as a new
     * entry through addNewOperation.
     */
    private fun updatePaperLayer(
        pvsOldLayer: PvsPaperLayer?,
        pvsPaperLayer: PvsPaperLayer?
    ) {
        updatePaperLayer(pvsOldLayer, pvsPaperLayer, false, null, null)
    }

    private fun updatePaperLayer(
        pvsOldLayer: PvsPaperLayer?,
        pvsPaperLayer: PvsPaperLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        // If either side is null, nothing is recorded and no callback fires.
        if (pvsPaperLayer == null || pvsOldLayer == null) {
            return
        }
        if (!isFromStack) {
            val op = Operation(OperationType.UPDATE_PAPER_LAYER)
            op.params1 = pvsOldLayer.copy()
            op.params2 = pvsPaperLayer.copy()
            addNewOperation(op)
        } else {
            // Replay path: rewrites the popped entry in place, so the same Operation travels back
            // and forth between the two stacks.
            curStackItem?.operationType = OperationType.UPDATE_PAPER_LAYER
            curStackItem?.params1 = pvsOldLayer.copy()
            curStackItem?.params2 = pvsPaperLayer.copy()
            // Pushed straight onto the target stack. addNewOperation always pushes to stackPre and
            // clears stackNext, which would be wrong for both replay directions.
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        // Callbacks run after the stacks are updated, so a listener that checks hasUndoOperation
        // or hasRedoOperation sees the new state. The listener receives the objects passed in, not
        // the stored copies; on replay these are the entry's previous params.
        operationListener?.onUpdatePaperLayer(pvsOldLayer, pvsPaperLayer, isFromStack)
        operationListener?.onDataChange()
    }

    /**
     * Public entry for adding several layers as one undo step. A null list is ignored, while an
     * empty list still records an ADD_MULTI_LAYER entry and fires the callbacks.
     */
    fun addMultiLayer(layerList: List<PvsLayer>?) {
        addMultiLayer(layerList, false, null, null)
    }

    private fun addMultiLayer(
        layerList: List<PvsLayer>?, isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (layerList == null) {
            return
        }
        if (!isFromStack) {
            val op = Operation(OperationType.ADD_MULTI_LAYER)
            // Builds a new list presized to layerList.size, so later adding to or removing from
            // the caller's list does not change what the entry holds.
            op.params1 = ArrayList<PvsLayer>(layerList.size).also {
                for (layer in layerList) {
                    it.add(layer.copy())
                }
            }
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.ADD_MULTI_LAYER
            curStackItem?.params1 = ArrayList<PvsLayer>(layerList.size).also {
                for (layer in layerList) {
                    it.add(layer.copy())
                }
            }
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        operationListener?.onAddMultiLayer(layerList, isFromStack)
        operationListener?.onDataChange()
    }

    /**
     * Public counterpart of addMultiLayer that records one DELETE_MULTI_LAYER entry for the whole
     * list, so a single undo re-adds all of it. Null is ignored; an empty list is still recorded.
     */
    fun deleteMultiLayer(layers: List<PvsLayer>?) {
        deleteMultiLayer(layers, false, null, null)
    }

    private fun deleteMultiLayer(
        layerList: List<PvsLayer>?, isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (layerList == null) {
            return
        }
        // A bulk delete records DELETE_MULTI_LAYER, which undo replays through addMultiLayer.
        if (!isFromStack) {
            val op = Operation(OperationType.DELETE_MULTI_LAYER)
            op.params1 = ArrayList<PvsLayer>(layerList.size).also {
                for (layer in layerList) {
                    it.add(layer.copy())
                }
            }
            addNewOperation(op)
        } else {
            // A replayed ADD_MULTI_LAYER entry lands here and is flipped to DELETE_MULTI_LAYER
            // before being pushed to the other stack.
            curStackItem?.operationType = OperationType.DELETE_MULTI_LAYER
            curStackItem?.params1 = ArrayList<PvsLayer>(layerList.size).also {
                for (layer in layerList) {
                    it.add(layer.copy())
                }
            }
            curStackItem?.let { lastStack?.addFirst(it) }

        }
        operationListener?.onDeleteMultiLayer(layerList, isFromStack)
        operationListener?.onDataChange()
    }

    /**
     * Reached only through updateLayers, which has already checked that both lists are the same
     * size.
     */
    private fun updateMultiLayer(
        pvsOldLayer: List<PvsLayer>,
        pvsLayer: List<PvsLayer>
    ) {
        updateMultiLayer(pvsOldLayer, pvsLayer, false, null, null)
    }

    private fun updateMultiLayer(
        oldLayers: List<PvsLayer>?,
        layers: List<PvsLayer>?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        // If either list is null, nothing is recorded and no callback fires.
        if (layers == null || oldLayers == null) {
            return
        }
        if (!isFromStack) {
            val op = Operation(OperationType.UPDATE_MULTI_LAYER)
            // Old layers go to params1 and new ones to params2, each copied into its own new list.
            // The replay swaps the two lists to revert.
            op.params1 = ArrayList<PvsLayer>(oldLayers.size).also {
                for (layer in oldLayers) {
                    it.add(layer.copy())
                }
            }
            op.params2 = ArrayList<PvsLayer>(layers.size).also {
                for (layer in layers) {
                    it.add(layer.copy())
                }
            }
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.UPDATE_MULTI_LAYER
            curStackItem?.params1 = ArrayList<PvsLayer>(oldLayers.size).also {
                for (layer in oldLayers) {
                    it.add(layer.copy())
                }
            }
            curStackItem?.params2 = ArrayList<PvsLayer>(layers.size).also {
                for (layer in layers) {
                    it.add(layer.copy())
                }
            }
            curStackItem?.let { lastStack?.addFirst(it) }

        }
        operationListener?.onUpdateMultiLayer(oldLayers, layers, isFromStack)
        operationListener?.onDataChange()
    }


    /**
     * Reached through addLayer. This and the other private two-argument wrappers always pass
     * isFromStack false with no entry or stack, so each one records a new action.
     */
    private fun addImageLayer(
        index: Int,
        pvsImageLayer: PvsImageLayer
    ) {
        addImageLayer(index, pvsImageLayer, false, null, null)
    }

    private fun deleteImageLayer(
        index: Int,
        pvsImageLayer: PvsImageLayer
    ) {
        deleteImageLayer(index, pvsImageLayer, false, null, null)
    }

    private fun addImageLayer(
        index: Int,
        pvsImageLayer: PvsImageLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        // An index of -1 stops here before anything is recorded or reported. Entries on either
        // stack therefore never hold -1, and their replays pass this check.
        if (index == -1) {
            return
        }
        if (pvsImageLayer == null) {
            return
        }
        // A direct add records ADD_IMAGE_LAYER, and undoing it calls deleteImageLayer.
        if (!isFromStack) {
            val op = Operation(OperationType.ADD_IMAGE_LAYER)
            op.params1 = pvsImageLayer.copy()
            // The index is boxed into params2 and cast back to Int when the entry is replayed.
            op.params2 = index
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.ADD_IMAGE_LAYER
            curStackItem?.params1 = pvsImageLayer.copy()
            curStackItem?.params2 = index
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        // The callback receives the layer and the replay flag but not the index, which stays only
        // in the entry.
        operationListener?.onAddImageLayer(pvsImageLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun deleteImageLayer(
        index: Int,
        pvsImageLayer: PvsImageLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        // Uses the same -1 and null guards as addImageLayer, so a delete at -1 is neither recorded
        // nor reported.
        if (index == -1) {
            return
        }
        if (pvsImageLayer == null) {
            return
        }
        // A direct delete records DEL_IMAGE_LAYER, and undoing it calls addImageLayer with the
        // saved index.
        if (!isFromStack) {
            val op = Operation(OperationType.DEL_IMAGE_LAYER)
            op.params1 = pvsImageLayer.copy()
            op.params2 = index
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.DEL_IMAGE_LAYER
            curStackItem?.params1 = pvsImageLayer.copy()
            curStackItem?.params2 = index
            curStackItem?.let { lastStack?.addFirst(it) }

        }
        operationListener?.onDelImageLayer(pvsImageLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun updateImageLayer(
        pvsOldLayer: PvsImageLayer,
        pvsImageLayer: PvsImageLayer
    ) {
        updateImageLayer(pvsOldLayer, pvsImageLayer, false, null, null)
    }

    private fun updateImageLayer(
        pvsOldLayer: PvsImageLayer?,
        pvsImageLayer: PvsImageLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (pvsImageLayer == null || pvsOldLayer == null) {
            return
        }
        // UPDATE_IMAGE_LAYER stores old in params1 and new in params2. The undo dispatch swaps them
        // when it replays.
        if (!isFromStack) {
            val op = Operation(OperationType.UPDATE_IMAGE_LAYER)
            op.params1 = pvsOldLayer.copy()
            op.params2 = pvsImageLayer.copy()
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.UPDATE_IMAGE_LAYER
            curStackItem?.params1 = pvsOldLayer.copy()
            curStackItem?.params2 = pvsImageLayer.copy()
            curStackItem?.let { lastStack?.addFirst(it) }

        }
        // Callback order matches the other methods: the type-specific callback first, then
        // onDataChange.
        operationListener?.onUpdateImageLayer(pvsOldLayer, pvsImageLayer, isFromStack)
        operationListener?.onDataChange()
    }


    /**
     * The text, pen and shape methods below use the same layout as the image ones. Add and delete
     * store (layer copy, index), and update stores (old copy, new copy).
     */
    private fun addTextLayer(
        index: Int,
        pvsTextLayer: PvsTextLayer
    ) {
        addTextLayer(index, pvsTextLayer, false, null, null)
    }

    private fun deleteTextLayer(
        index: Int,
        pvsTextLayer: PvsTextLayer
    ) {
        deleteTextLayer(index, pvsTextLayer, false, null, null)
    }

    private fun addTextLayer(
        index: Int, pvsTextLayer: PvsTextLayer?, isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (index == -1) {
            return
        }
        if (pvsTextLayer == null) {
            return
        }
        // A direct text add records ADD_TEXT_LAYER, and undo runs deleteTextLayer.
        if (!isFromStack) {
            val op = Operation(OperationType.ADD_TEXT_LAYER)
            op.params1 = pvsTextLayer.copy()
            op.params2 = index
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.ADD_TEXT_LAYER
            curStackItem?.params1 = pvsTextLayer.copy()
            curStackItem?.params2 = index
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        operationListener?.onAddTextLayer(pvsTextLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun deleteTextLayer(
        index: Int,
        pvsTextLayer: PvsTextLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (index == -1) {
            return
        }
        if (pvsTextLayer == null) {
            return
        }
        // A direct text delete records DEL_TEXT_LAYER, and undo runs addTextLayer.
        if (!isFromStack) {
            val op = Operation(OperationType.DEL_TEXT_LAYER)
            op.params1 = pvsTextLayer.copy()
            op.params2 = index
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.DEL_TEXT_LAYER
            curStackItem?.params1 = pvsTextLayer.copy()
            curStackItem?.params2 = index
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        operationListener?.onDelTextLayer(pvsTextLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun updateTextLayer(
        pvsOldLayer: PvsTextLayer,
        pvsTextLayer: PvsTextLayer
    ) {
        updateTextLayer(pvsOldLayer, pvsTextLayer, false, null, null)
    }

    /**
     * Records UPDATE_TEXT_LAYER with old in params1 and new in params2. Example: changing text T1
     * to T2 stores (T1, T2). Undo reports T2->T1 and the entry becomes (T2, T1); redo then reports
     * T1->T2 again.
     */
    private fun updateTextLayer(
        pvsOldLayer: PvsTextLayer?, pvsTextLayer: PvsTextLayer?, isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (pvsTextLayer == null || pvsOldLayer == null) {
            return
        }
        if (!isFromStack) {
            val op = Operation(OperationType.UPDATE_TEXT_LAYER)
            op.params1 = pvsOldLayer.copy()
            op.params2 = pvsTextLayer.copy()
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.UPDATE_TEXT_LAYER
            curStackItem?.params1 = pvsOldLayer.copy()
            curStackItem?.params2 = pvsTextLayer.copy()
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        operationListener?.onUpdateTextLayer(pvsOldLayer, pvsTextLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun addPenLayer(
        index: Int,
        pvsPenLayer: PvsPenLayer
    ) {
        addPenLayer(index, pvsPenLayer, false, null, null)
    }

    private fun addPenLayer(
        index: Int, pvsPenLayer: PvsPenLayer?, isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (index == -1) {
            return
        }
        if (pvsPenLayer == null) {
            return
        }
        // A direct pen add records ADD_PEN_LAYER, and undo runs deletePenLayer.
        if (!isFromStack) {
            val op = Operation(OperationType.ADD_PEN_LAYER)
            op.params1 = pvsPenLayer.copy()
            op.params2 = index
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.ADD_PEN_LAYER
            curStackItem?.params1 = pvsPenLayer.copy()
            curStackItem?.params2 = index
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        operationListener?.onAddPenLayer(pvsPenLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun deletePenLayer(
        index: Int,
        pvsPenLayer: PvsPenLayer
    ) {
        deletePenLayer(index, pvsPenLayer, false, null, null)
    }

    private fun deletePenLayer(
        index: Int,
        pvsPenLayer: PvsPenLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (index == -1) {
            return
        }
        if (pvsPenLayer == null) {
            return
        }
        // A direct pen delete records DEL_PEN_LAYER, and undo runs addPenLayer.
        if (!isFromStack) {
            val op = Operation(OperationType.DEL_PEN_LAYER)
            op.params1 = pvsPenLayer.copy()
            op.params2 = index
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.DEL_PEN_LAYER
            curStackItem?.params1 = pvsPenLayer.copy()
            curStackItem?.params2 = index
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        operationListener?.onDelPenLayer(pvsPenLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun updatePenLayer(
        pvsOldLayer: PvsPenLayer,
        pvsPenLayer: PvsPenLayer
    ) {
        updatePenLayer(pvsOldLayer, pvsPenLayer, false, null, null)
    }

    /**
     * Follows the same flow as updateTextLayer for pen layers. Both sides must be non-null, or the
     * edit is dropped without an entry or callback.
     */
    private fun updatePenLayer(
        pvsOldLayer: PvsPenLayer?,
        pvsPenLayer: PvsPenLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (pvsPenLayer == null || pvsOldLayer == null) {
            return
        }
        if (!isFromStack) {
            val op = Operation(OperationType.UPDATE_PEN_LAYER)
            op.params1 = pvsOldLayer.copy()
            op.params2 = pvsPenLayer.copy()
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.UPDATE_PEN_LAYER
            curStackItem?.params1 = pvsOldLayer.copy()
            curStackItem?.params2 = pvsPenLayer.copy()
            curStackItem?.let { lastStack?.addFirst(it) }

        }
        operationListener?.onUpdatePenLayer(pvsOldLayer, pvsPenLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun addShapeLayer(
        index: Int,
        pvsShapeLayer: PvsShapeLayer
    ) {
        addShapeLayer(index, pvsShapeLayer, false, null, null)
    }

    private fun addShapeLayer(
        index: Int,
        pvsShapeLayer: PvsShapeLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (index == -1) {
            return
        }
        if (pvsShapeLayer == null) {
            return
        }
        // A direct shape add records ADD_SHAPE_LAYER, and undo runs deleteShapeLayer.
        if (!isFromStack) {
            val op = Operation(OperationType.ADD_SHAPE_LAYER)
            op.params1 = pvsShapeLayer.copy()
            op.params2 = index
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.ADD_SHAPE_LAYER
            curStackItem?.params1 = pvsShapeLayer.copy()
            curStackItem?.params2 = index
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        operationListener?.onAddShapeLayer(pvsShapeLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun deleteShapeLayer(
        index: Int,
        pvsShapeLayer: PvsShapeLayer
    ) {
        deleteShapeLayer(index, pvsShapeLayer, false, null, null)
    }

    /**
     * Shape deletes mirror deleteImageLayer. A replayed ADD_SHAPE_LAYER arrives here with
     * isFromStack true and turns its entry into DEL_SHAPE_LAYER.
     */
    private fun deleteShapeLayer(
        index: Int,
        pvsShapeLayer: PvsShapeLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (index == -1) {
            return
        }
        if (pvsShapeLayer == null) {
            return
        }
        // A direct shape delete records DEL_SHAPE_LAYER, and undo runs addShapeLayer.
        if (!isFromStack) {
            val op = Operation(OperationType.DEL_SHAPE_LAYER)
            op.params1 = pvsShapeLayer.copy()
            op.params2 = index
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.DEL_SHAPE_LAYER
            curStackItem?.params1 = pvsShapeLayer.copy()
            curStackItem?.params2 = index
            curStackItem?.let { lastStack?.addFirst(it) }
        }
        operationListener?.onDelShapeLayer(pvsShapeLayer, isFromStack)
        operationListener?.onDataChange()
    }

    private fun updateShapeLayer(
        pvsOldLayer: PvsShapeLayer,
        pvsShapeLayer: PvsShapeLayer
    ) {
        updateShapeLayer(pvsOldLayer, pvsShapeLayer, false, null, null)
    }

    /**
     * Reached through updateLayer only when both the old and new layers are shape layers.
     */
    private fun updateShapeLayer(
        pvsOldLayer: PvsShapeLayer?,
        pvsShapeLayer: PvsShapeLayer?,
        isFromStack: Boolean,
        curStackItem: Operation?,
        lastStack: ArrayDeque<Operation>?
    ) {
        if (pvsShapeLayer == null || pvsOldLayer == null) {
            return
        }
        if (!isFromStack) {
            val op = Operation(OperationType.UPDATE_SHAPE_LAYER)
            op.params1 = pvsOldLayer.copy()
            op.params2 = pvsShapeLayer.copy()
            addNewOperation(op)
        } else {
            curStackItem?.operationType = OperationType.UPDATE_SHAPE_LAYER
            curStackItem?.params1 = pvsOldLayer.copy()
            curStackItem?.params2 = pvsShapeLayer.copy()
            curStackItem?.let { lastStack?.addFirst(it) }

        }
        operationListener?.onUpdateShapeLayer(pvsOldLayer, pvsShapeLayer, isFromStack)
        operationListener?.onDataChange()
    }

    /**
     * 添加图层
     * @param index Int 图层添加位置
     * @param layer PvsLayer 图层
     * */
    fun addLayer(index: Int, layer: PvsLayer?) {
        // Dispatches on the runtime type of layer. A null layer, or a type outside these four
        // branches, matches nothing, so nothing is recorded and no callback fires.
        if (layer is PvsImageLayer) {
            addImageLayer(index, layer)
        } else if (layer is PvsTextLayer) {
            addTextLayer(index, layer)
        } else if (layer is PvsPenLayer) {
            addPenLayer(index, layer)

        } else if (layer is PvsShapeLayer) {
            addShapeLayer(index, layer)
        }
    }

    /**
     * 删除图层
     * @param index Int 图层索引
     * @param layer PvsLayer 图层
     * */
    fun deleteLayer(index: Int, layer: PvsLayer?) {
        // Uses the same dispatch as addLayer. The index is not checked here; only the -1 guard in
        // each delete method looks at it.
        if (layer is PvsImageLayer) {
            deleteImageLayer(index, layer)
        } else if (layer is PvsTextLayer) {
            deleteTextLayer(index, layer)
        } else if (layer is PvsPenLayer) {
            deletePenLayer(index, layer)

        } else if (layer is PvsShapeLayer) {
            deleteShapeLayer(index, layer)
        }
    }

    /**
     * 修改图层
     * @param oldLayer PvsLayer 旧图层
     * @param layer PvsLayer 新图层
     * */
    fun updateLayer(oldLayer: PvsLayer?, layer: PvsLayer?) {
        // The branch is chosen by the new layer's type, and the old layer must be the same type or
        // the call does nothing. Paper layers can be updated here, although addLayer and
        // deleteLayer have no paper branch.
        if (layer is PvsImageLayer) {
            if (oldLayer is PvsImageLayer){
                updateImageLayer(oldLayer, layer)
            }
        } else if (layer is PvsPaperLayer) {
            if (oldLayer is PvsPaperLayer){
                updatePaperLayer(oldLayer, layer)
            }
        } else if (layer is PvsTextLayer) {
            if (oldLayer is PvsTextLayer){
                updateTextLayer(oldLayer, layer)
            }
        } else if (layer is PvsPenLayer) {
            if (oldLayer is PvsPenLayer){
                updatePenLayer(oldLayer, layer)
            }
        } else if (layer is PvsShapeLayer) {
            // as? yields null for a mismatched old layer, which gives the same silent skip as the
            // is checks above.
            val oldShapeLayer = oldLayer as? PvsShapeLayer
            if (oldShapeLayer != null) updateShapeLayer(oldShapeLayer, layer)
        }
    }

    /**
     * 批量修改图层
     * @param oldLayerList List<PvsLayer> 旧图层列表
     * @param layerList List<PvsLayer> 新图层列表
     * */
    fun updateLayers(
        oldLayerList: List<PvsLayer>,
        layerList: List<PvsLayer>
    ) {

        //如果两个图层列表的大小不同，则不处理
        if (oldLayerList.size != layerList.size) {
            // Example: 3 old and 2 new layers return here with nothing recorded. Two empty lists
            // pass and record an UPDATE_MULTI_LAYER entry holding two empty lists.
            return
        }
        // Records one entry for the whole batch, so a single undo replays every layer in it
        // together.
        updateMultiLayer(oldLayerList, layerList)
    }

}
