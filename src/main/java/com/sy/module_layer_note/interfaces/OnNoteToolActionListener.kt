/*
 * Callbacks for the editor toolbar: catalog, adding and deleting pages, pen variants, noose,
 * eraser, undo/redo, text, shapes and stickers.
 */
package com.sy.module_layer_note.interfaces

/**
 * desc   : 编辑模块工具操作监听
 */
interface OnNoteToolActionListener {

    fun onActionViewCatalog()

    fun onActionAddPage()

    fun onActionDeletePage()

    fun onActionPenClick()

    fun onActionLighterPenClick()

    fun onActionPenSteelClick()

    fun onActionNooseClick()

    fun onActionEraseClick()

    fun onActionUndoRedoClick()

    fun onActionAddTextClick()

    fun onActionShapeClick()

    fun onActionStickerClick()
}
