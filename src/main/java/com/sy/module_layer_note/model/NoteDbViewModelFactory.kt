/*
 * Creates NoteDbViewModel instances for ViewModelProvider, passing the note DAO from
 * NoteDatabase.getInstance with the application.
 */
package com.sy.module_layer_note.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sy.module_layer_note.db.NoteDatabase

class NoteDbViewModelFactory(private val app: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val dao = NoteDatabase.getInstance(app).noteDao()

        // Matches NoteDbViewModel or any supertype requested; other classes throw
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(NoteDbViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NoteDbViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
