/*
 * Turns a crop-menu selection name into a crop type held in shared state.
 */
package com.sy.module_layer_note.compose

import androidx.compose.runtime.MutableState

/**
 * 裁剪类型点击事件
 */
class CropTypeMenuSelect(
    private val cropType: MutableState<CropType>
) : suspend (String) -> Unit {

    override suspend fun invoke(cropName: String) {
        // Only the exact string AUTO selects AUTO; any other name, including an empty one, selects
        // RECTANGLE.
        cropType.value = if (cropName == "AUTO") CropType.AUTO else CropType.RECTANGLE
    }

}
