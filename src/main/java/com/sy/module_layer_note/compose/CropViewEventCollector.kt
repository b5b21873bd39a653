/*
 * Connects the crop event flow to CropViewCollectLatestBlock, which reads the crop type and view
 * state as they are when each value arrives.
 */
package com.sy.module_layer_note.compose

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * 裁剪页面事件收集
 */
class CropViewEventCollector(
    private val cropEventFlow: StateFlow<Boolean>,
    private val cropType: State<CropType>,
    private val cropResult: (file: File) -> Unit,
    private val uri: Uri,
    private val context: Context,
    private val cropViewState: CropViewState
) {
    /**
     * This suspends until the caller's coroutine is cancelled, because a StateFlow never
     * completes. Its current value is delivered at once, and collectLatest cancels an unfinished
     * block when a newer value arrives.
     */
    suspend fun collect() {
        cropEventFlow.collectLatest(
            CropViewCollectLatestBlock(
                cropType,
                cropResult,
                uri,
                context,
                cropViewState
            )
        )
    }
}
