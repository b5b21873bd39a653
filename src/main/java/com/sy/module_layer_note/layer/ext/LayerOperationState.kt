package com.sy.module_layer_note.layer.ext

import com.sy.module_layer_note.layer.PvsLayer

/**
 * 表示所有图层操作返回状态信息
 */

sealed interface LayerOperationState {

    /**
     * 新增的图层
     */
    data class AddMultiLayer(val addLayers: List<PvsLayer>) : LayerOperationState

    /**
     * 被删除的图层
     */
    data class DeleteMultiLayer(val deleteLayers: List<PvsLayer>) : LayerOperationState

    /**
     * 更新前后的图层信息
     */
    data class UpdateMultiLayer(val oldLayers: List<PvsLayer>, val newLayers: List<PvsLayer>) :
        LayerOperationState

}
