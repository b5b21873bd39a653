/*
 * Callbacks for changes to a layered note. There is one general change signal, add, update and
 * delete callbacks for image, pen, text and shape layers, an update-only callback for the paper
 * layer, and batch callbacks over mixed PvsLayer lists. Update callbacks receive both the old and
 * the new layer, and every layer callback carries an isFromTask flag set by the caller. Each of
 * the sixteen layer callbacks has a matching constant in OperationType.
 */
package com.sy.module_layer_note.operation

import com.sy.module_layer_note.layer.PvsImageLayer
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.PvsPaperLayer
import com.sy.module_layer_note.layer.PvsPenLayer
import com.sy.module_layer_note.layer.PvsShapeLayer
import com.sy.module_layer_note.layer.PvsTextLayer

interface OperationListener {

    /**
     * Takes no arguments, so it reports only that something changed.
     */
    fun onDataChange()

    fun onUpdatePaperLayer(oldPaperLayer: PvsPaperLayer?, newPaperLayer: PvsPaperLayer?,isFromTask:Boolean)

    fun onAddImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask:Boolean)
    fun onUpdateImageLayer(pvsOldImageLayer: PvsImageLayer?, pvsImageLayer: PvsImageLayer?, isFromTask:Boolean)
    fun onDelImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask:Boolean)

    fun onAddPenLayer(pvsPenLayer: PvsPenLayer?, isFromTask:Boolean)
    fun onUpdatePenLayer(pvsOldLayer: PvsPenLayer?, pvsPenLayer: PvsPenLayer?, isFromTask:Boolean)
    fun onDelPenLayer(pvsPenLayer: PvsPenLayer?, isFromTask:Boolean)

    fun onAddTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask:Boolean)
    fun onUpdateTextLayer(pvsOldLayer: PvsTextLayer?, pvsTextLayer: PvsTextLayer?, isFromTask:Boolean)
    fun onDelTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask:Boolean)

    fun onAddShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask:Boolean)
    fun onUpdateShapeLayer(pvsOldLayer: PvsShapeLayer?,pvsShapeLayer: PvsShapeLayer?, isFromTask:Boolean)
    fun onDelShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask:Boolean)

    /**
     * A list lets one call cover several layers of different kinds.
     */
    fun onAddMultiLayer(pvsLayers: List<PvsLayer>?, isFromTask:Boolean)
    fun onUpdateMultiLayer(pvsOldLayers: List<PvsLayer>?,pvsLayers: List<PvsLayer>?, isFromTask:Boolean)
    fun onDeleteMultiLayer(pvsLayers: List<PvsLayer>?, isFromTask:Boolean)
}
