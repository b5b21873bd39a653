/*
 * Drives the notes home screen over a fresh database holding two notes. It checks the list order,
 * which screen each tile opens, the edit sheet's show, close and delete flow, and the cloud
 * button. Finally it recreates the activity and checks that exactly one NotesFragment is attached,
 * so recreation does not add a second one.
 */
package com.sy.module_layer_note.notes

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sy.module_layer_note.CreateNoteActivity
import com.sy.module_layer_note.NoteCloudActivity
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.insert
import com.sy.module_layer_note.NoteTestKit.toastText
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.R
import com.sy.module_layer_note.databinding.ModuleItemNoteBinding
import com.zaltabex.libbasecoreui.recycler.ViewBindViewHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotesActivityTest {

    @Test
    fun notesHomeListsOpensCreatesDeletesAndOpensCloud() {
        val db = freshDb()
        // Modify times of 1 000 and 2 000 give the two notes a known order in the list.
        insert(db, "older", 1_000L)
        insert(db, "newer", 2_000L)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ActivityScenario.launch<NotesActivity>(Intent(app, NotesActivity::class.java)).onActivity { activity ->
            val list = activity.findViewById<RecyclerView>(R.id.rclNoteList)!!
            // Three items: the create tile plus the two stored notes.
            waitFor("list") { list.adapter?.itemCount == 3 }
            // A manual measure and layout at 1080 × 4000 px binds all three rows.
            // findViewHolderForAdapterPosition gives null for rows that are not laid out.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            fun row(i: Int) = (list.findViewHolderForAdapterPosition(i) as ViewBindViewHolder<ModuleItemNoteBinding>).bindView
            // newest first, after the create tile
            assertEquals(listOf("点击创建新笔记", "newer", "older"), (0..2).map { row(it).tvName.text.toString() })

            // Row 1 is newer, and its cover opens the editor. nextStartedActivity removes each
            // start it returns, so every assertion sees only the start from its own click.
            row(1).ivCover.performClick()
            assertEquals(NoteEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            row(0).ivCover.performClick()
            assertEquals(CreateNoteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

            // the edit sheet is hidden until a note's ✎ is tapped, and 关闭 hides it again
            val sheet = activity.findViewById<android.view.View>(R.id.includeBottomNoteEdit)!!
            fun sheetState(): Int {
                // Advances the main looper's clock by one second, so the sheet finishes settling
                // before its state is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                return BottomSheetBehavior.from(sheet).state
            }
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState())
            row(1).ivBianji.performClick()
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState())
            activity.findViewById<TextView>(R.id.tvClose)!!.performClick()
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState())

            // the sheet deletes the selected note after the confirmation, and is hidden after it
            row(2).ivBianji.performClick()
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState())
            assertEquals("older", activity.findViewById<TextView>(R.id.tvNoteName)!!.text.toString())
            activity.findViewById<TextView>(R.id.tvDelete)!!.performClick()
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm)!!.performClick()
            // Two items remain: the create tile and newer.
            waitFor("delete") { list.adapter?.itemCount == 2 }
            assertEquals("成功删除：older", toastText())
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState())

            activity.findViewById<android.view.View>(R.id.noteCloud)!!.performClick()
            assertEquals(NoteCloudActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }.recreate().onActivity { activity -> assertEquals(1, activity.supportFragmentManager.fragments.count { it is NotesFragment }) }
    }
}
