/*
 * Handles each value of the crop event flow. On true it builds a cropped file from the source uri.
 * AUTO uses the state's path and shown rectangle. RECTANGLE uses the shown and object crop
 * rectangles. The file is then passed to cropResult. False does nothing.
 */
package com.sy.module_layer_note.compose

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.AndroidPath
import java.io.File

/**
 * 收到裁剪事件后按裁剪类型生成裁剪文件
 */
class CropViewCollectLatestBlock(
    private val cropType: State<CropType>,
    private val cropResult: (file: File) -> Unit,
    private val uri: Uri,
    private val context: Context,
    private val cropViewState: CropViewState
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isCrop: Boolean) {
        if (isCrop) {
            if (cropType.value == CropType.AUTO) {
                // AUTO needs the platform path inside the Compose path. If the state's path is not
                // an AndroidPath, an UnsupportedOperationException is thrown instead and leaves
                // the collecting coroutine.
                cropResult.invoke(
                    createPathBitmap(
                        uri = uri,
                        context = context,
                        path = (cropViewState.path as? AndroidPath)?.internalPath
                            ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path"),
                        showRectF = cropViewState.showRect
                    )
                )
            } else if (cropType.value == CropType.RECTANGLE) {
                // Rectangle cropping does not use the path, so it has no such failure case.
                cropResult.invoke(
                    createRectBitmap(
                        uri = uri,
                        context = context,
                        cropRectF = cropViewState.showRect,
                        objectCropRectF = cropViewState.cropRectF
                    )
                )
            }
        }
    }
}
