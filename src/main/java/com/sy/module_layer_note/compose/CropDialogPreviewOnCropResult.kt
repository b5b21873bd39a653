/*
 * A crop-result callback that ignores whatever file it receives.
 */
package com.sy.module_layer_note.compose

import java.io.File

/**
 * 预览裁剪结果回调（无操作）
 */
object CropDialogPreviewOnCropResult : (File) -> Unit {
    override fun invoke(file: File) {
    }
}
