/*
 * Defines a closed set of note events, each a singleton object that implements upload.
 */
package com.sy.module_layer_note.func_extension

sealed interface NoteEvent {

    /**
     * Every implementation shown leaves upload empty, so calling it does nothing.
     */
    fun upload()

    data object NewNote : NoteEvent {
        override fun upload() {}
    }

    data object EditNote : NoteEvent {
        override fun upload() {}
    }

    data object UseShape : NoteEvent {
        override fun upload() {}
    }

    data object SwitchShape : NoteEvent {
        override fun upload() {}
    }

    data object UseNoose : NoteEvent {
        override fun upload() {}
    }

    data object SwitchNoose : NoteEvent {
        override fun upload() {}
    }
}
