/*
 * Appends each received batch of cloud note records to the activity's shared data, then hands all
 * of that data to its adapter.
 */
package com.sy.module_layer_note

import com.sy.module_layer_note.func_extension.getNoteCloudRecordList
import com.sy.module_layer_note.func_extension.strTimeToLong
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull

internal class RecordListLoader(private val activity: NoteCloudActivity){
    suspend fun load(){
        getNoteCloudRecordList(1, 200)
            .mapNotNull {
                // Null responses or null data_list values are skipped.
                it?.data_list
            }.collectLatest { list ->
                // newest records first
                activity.data.addAll(list.sortedByDescending { it.create_time.strTimeToLong() })
                // Only each new batch is sorted, so entries from earlier batches stay ahead of it.
                activity.adapter.submitList(activity.data)
            }
    }
}
