/*
 * Checks two NoteInfo paths that need no UI. The first is that a note holding text, path and
 * picture layers survives being parcelled inside an Intent and read back. The second is that the
 * DAO's batch update changes every row it is given and returns how many it changed.
 */
package com.sy.module_layer_note

import android.content.Intent
import android.graphics.RectF
import android.os.Parcel
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.insert
import com.sy.module_layer_note.NoteTestKit.offMain
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.db.dbsheet.Path
import com.sy.module_layer_note.db.dbsheet.TextLayerInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoteDataTest {

    @Test
    fun noteWithEveryLayerKindPassesThroughAnIntent() {
        val note = NoteInfo.createDefaultNoteInfo().apply {
            noteName = "parcel"
            noteId = 5
            // Adds one layer each of types 2, 4 and 1 after the default first page's own layers,
            // so the parcel code of each of these layer kinds runs.
            pageList = listOf(pageList[0] + listOf(
                LayerInfo(2, textLayerInfo = TextLayerInfo("hello"), showRectF = RectF(1f, 2f, 3f, 4f)),
                LayerInfo(4).apply { pathLayerInfo.pathList.add(Path(pathSize = 6f)) },
                LayerInfo(1).apply { imageLayerInfo.imgPath = "/x.png" }))
        }
        val parcel = Parcel.obtain()
        Intent().putExtra("NOTE_INFO", note).writeToParcel(parcel, 0)
        // The parcel has to be rewound to position 0 before it is read back.
        parcel.setDataPosition(0)
        // The extras need NoteInfo's class loader to unparcel the NOTE_INFO extra.
        val back = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(NoteInfo::class.java.classLoader) }
            .getParcelableExtra("NOTE_INFO", NoteInfo::class.java)
        // TextLayerInfo holds arrays, which data-class equality compares by reference
        assertEquals(note.toString(), back.toString())
    }

    @Test
    fun updatingSeveralNotesKeepsAndChangesThem() {
        val db = freshDb()
        val ids = listOf(insert(db, "a", 1L), insert(db, "b", 2L))
        val dao = db.noteDao()
        val notes = offMain { runBlocking { dao.loadAll().first() } }
        // copy keeps each noteId, so the rows are changed in place rather than added; update
        // returns 2, the number of rows changed.
        assertEquals(2, offMain { dao.update(notes.map { it.copy(noteName = it.noteName + "!") }) })
        val after = offMain { runBlocking { dao.loadAll().first() } }
        // loadAll returns b before a, the reverse of insertion. The ids, reversed in the same way,
        // show that both rows kept their ids.
        assertEquals(listOf("b!", "a!"), after.map { it.noteName })
        assertEquals(ids.reversed(), after.map { it.noteId })
    }
}
