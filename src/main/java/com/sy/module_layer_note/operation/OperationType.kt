/*
 * Integer codes for Operation.operationType, with one code per layer callback in
 * OperationListener. The values run from 1 to 16 without repeats, so no code is 0.
 */
package com.sy.module_layer_note.operation

object OperationType {
    const val UPDATE_PAPER_LAYER=1
    const val ADD_IMAGE_LAYER=2
    const val DEL_IMAGE_LAYER=3
    const val UPDATE_IMAGE_LAYER=4
    const val ADD_TEXT_LAYER=5
    const val DEL_TEXT_LAYER=6
    const val UPDATE_TEXT_LAYER=7
    const val ADD_PEN_LAYER=8
    const val DEL_PEN_LAYER=9
    const val UPDATE_PEN_LAYER=10
    const val ADD_SHAPE_LAYER=11
    const val DEL_SHAPE_LAYER=12
    const val UPDATE_SHAPE_LAYER=13
    /**
     * The multi-layer codes run update, add, delete, unlike the add, del, update order used above.
     */
    const val UPDATE_MULTI_LAYER=14
    const val ADD_MULTI_LAYER=15
    const val DELETE_MULTI_LAYER=16
}
