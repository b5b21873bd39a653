/*
 * Holds one app-wide edit flag and copies it into PaintUtils. changeEditStatus updates both, while
 * setting isEditor directly updates only this one.
 */
package com.zenvatro.lib_pdf_editor.utils

import com.github.galdenex.wblib.utils.PaintUtils

object PdfEventManager {
    var isEditor: Boolean = false

    /**
     * 切换编辑状态事件
     * @param isEdit 绘画状态 true：绘画 false否
     */
    public fun changeEditStatus(isEdit: Boolean) {
        isEditor = isEdit
        PaintUtils.getInstance().isEditor = isEdit
    }
}
