/*
 * Requests a crop by setting the shared crop flow to true, which CropViewEventCollector receives.
 */
package com.sy.module_layer_note.compose

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 发送裁剪事件
 */
class CustomActionBarSetCropFlow(
    private val cropFlow: MutableStateFlow<Boolean>
) {
    suspend fun invoke() {
        cropFlow.emit(true)
    }
}
