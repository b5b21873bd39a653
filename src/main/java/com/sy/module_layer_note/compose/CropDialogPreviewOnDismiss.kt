/*
 * A dismiss callback whose call does nothing, for wherever one is required.
 */
package com.sy.module_layer_note.compose

/**
 * 预览关闭回调（无操作）
 */
object CropDialogPreviewOnDismiss : () -> Unit {
    override fun invoke() {
    }
}
