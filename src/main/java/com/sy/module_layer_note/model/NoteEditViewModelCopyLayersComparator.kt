/*
 * Sorts selected paths by their index within their layer; any element that isn't a OneSelectPath
 * fails the cast.
 */
package com.sy.module_layer_note.model

import com.sy.module_layer_note.compose.noose.OneSelectPath

class NoteEditViewModelCopyLayersComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as OneSelectPath).pathIndexInLayer,
            (o2 as OneSelectPath).pathIndexInLayer
        )
    }

}
