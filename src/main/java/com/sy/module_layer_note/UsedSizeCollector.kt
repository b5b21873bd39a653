/*
 * Writes each received byte count to the activity's used-size label, formatted by
 * byteToFitMemorySize(1), against a fixed 100MB total.
 */
package com.sy.module_layer_note

import com.sy.module_layer_note.func_extension.byteToFitMemorySize

class UsedSizeCollector(
    private val activity: NoteCloudActivity
) : suspend (Long) -> Unit {
    override suspend fun invoke(size: Long) {
        activity.binding.tvUseSize.text = "已使用：${size.byteToFitMemorySize(1)}/100MB"
    }
}
