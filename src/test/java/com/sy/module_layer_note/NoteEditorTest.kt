/*
 * Follows a note from creation to its first save. With an empty database the home list holds one
 * item, and clicking it starts CreateNoteActivity. That screen lists covers and papers, partly
 * from the TestHost server, refuses an empty name, and starts the editor with the new NoteInfo as
 * a parcelled extra. The note only reaches Room once the editor's first stroke is made.
 */
package com.sy.module_layer_note

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.toastText
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.NoteTestKit.clickMenu
import com.sy.module_layer_note.NoteTestKit.offMain
import com.sy.module_layer_note.NoteTestKit.stroke
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.sy.module_layer_note.databinding.ModuleItemNoteBinding
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.fragment.CreateNoteFragment
import com.sy.module_layer_note.func_extension.MATERIAL_URL
import com.sy.module_layer_note.notes.NotesActivity
import com.torvato.lib_base.TestHost
import com.zaltabex.libbasecoreui.recycler.ViewBindViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoteEditorTest {

    @Test
    fun createNoteFromHomeThenOpenItInTheEditor() {
        val db = freshDb()
        // The cover and paper lists load their server items from this URL.
        MATERIAL_URL = "http://127.0.0.1:${TestHost.server.port()}/api/v1/"
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        lateinit var create: Intent
        ActivityScenario.launch<NotesActivity>(Intent(app, NotesActivity::class.java)).onActivity { home ->
            val list = home.findViewById<RecyclerView>(R.id.rclNoteList)!!
            // With no notes stored, the list still has one item, and that item opens the create
            // screen.
            waitFor("list") { list.adapter?.itemCount == 1 }
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (list.findViewHolderForAdapterPosition(0) as ViewBindViewHolder<ModuleItemNoteBinding>).bindView.ivCover.performClick()
            create = shadowOf(home).nextStartedActivity
        }
        lateinit var edit: Intent
        // recreate() rebuilds the activity. The count that follows shows the new instance did not
        // add a second CreateNoteFragment.
        ActivityScenario.launch<CreateNoteActivity>(create).recreate().onActivity { a ->
            assertEquals(1, a.supportFragmentManager.fragments.count { it is CreateNoteFragment })
            // custom + default + the server's cover; default + the server's paper
            waitFor("covers") { a.findViewById<RecyclerView>(R.id.rclNoteCover)!!.adapter?.itemCount == 3 }
            waitFor("papers") { a.findViewById<RecyclerView>(R.id.rclNotePaper)!!.adapter?.itemCount == 2 }
            // Confirming with no name shows 请输入笔记名称 and starts nothing.
            a.findViewById<android.view.View>(R.id.tvConfirm)!!.performClick()
            assertEquals("请输入笔记名称", toastText())
            a.findViewById<EditText>(R.id.edtNoteName)!!.setText("周记")
            a.findViewById<android.view.View>(R.id.tvConfirm)!!.performClick()
            edit = shadowOf(a).nextStartedActivity
            assertEquals(NoteEditActivity::class.java.name, edit.component!!.className)
        }
        // The new note is passed as a NOTE_INFO parcel, not an id. Since no cover was picked, it
        // carries the default cover name.
        val note = edit.getParcelableExtra<NoteInfo>("NOTE_INFO")!!
        assertEquals("周记" to "module_note_aa_pic_fm_001", note.noteName to note.cover)
        ActivityScenario.launch<NoteEditActivity>(edit).onActivity { a ->
            val pager = a.findViewById<ViewPager2>(R.id.vpNotePageList)!!
            waitFor("page") { pager.adapter?.itemCount == 1 }
            // the new note reaches Room with its first change
            waitFor("editor") { a.getCurrentEditFragment()?.view != null }
            clickMenu(a, "画笔")
            stroke(a.getCurrentEditFragment()!!.getDragRectView(), 100f to 100f, 200f to 200f)
            // Room holds exactly one note, with this name and two layers on page 0, so the note is
            // inserted with its first change.
            waitFor("saved") { offMain { runBlocking { db.noteDao().loadAll().first() } }.map { it.noteName to it.pageList[0].size } == listOf("周记" to 2) }
        }
    }
}
