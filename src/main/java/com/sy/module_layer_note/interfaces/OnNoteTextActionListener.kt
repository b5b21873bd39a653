/*
 * Callbacks for the text tool: supplying the current text, adding text with its TextData, the
 * font, color, size, delete, cut and copy buttons, and config changes.
 */
package com.sy.module_layer_note.interfaces

import com.sy.module_layer_note.entity.TextData

/**
 * desc   : 编辑模块文字操作监听
 */
interface OnNoteTextActionListener {

    fun onActionGetText(): String?

    fun onActionCloseTextTool()

    fun onActionAddText(textStr: String, textData: TextData)

    fun onActionTextFontClick()

    fun onActionTextColorClick()

    fun onActionTextSizeClick()

    fun onActionTextDeleteClick()

    fun onActionTextCutClick()

    fun onActionTextCopyClick()

    fun onTextConfigChange(textData: TextData)
}
