package com.sy.module_layer_note.interfaces

import com.sy.module_layer_note.layer.PvsLayer

/**
 * Reports changes in page content and in undo/redo availability to the host.
 */
interface OnNoteDataChangeListener {

    /**
     * 画板数据改变
     * @param pagePosition 笔记中当前页（0开始）
     * @param layerList 对应页中的图层数据
     */
    fun updataNoteInfo(pagePosition: Int, layerList: List<PvsLayer>)

    /**
     * 检查撤销、重做状态
     * @param undoEnable 是否可以撤销上一步
     * @param redoEnable 是否可以重做上一步
     */
    fun checkUnDoRedoState(undoEnable: Boolean, redoEnable: Boolean)
}
