/*
 * Collects the cloud storage usage flow and passes each emitted value to one UsedSizeCollector
 * built for the activity.
 */
package com.sy.module_layer_note

import com.sy.module_layer_note.func_extension.getNoteCloudStorageUseSize
import kotlinx.coroutines.flow.collectLatest

internal class StorageUseSizeLoader(private val activity: NoteCloudActivity){
    suspend fun load(){
        getNoteCloudStorageUseSize().collectLatest(UsedSizeCollector(activity)::invoke)
    }
}
