/*
 * Starts the module's TestActivity through the launcher intent the manifest declares. It checks
 * the note list and the cloud button, then imports a two-page PDF added to TestMediaStore.
 * importPdfVia hands that PDF's uri back as the picker's answer; the import must then start the
 * editor and add a row to the list.
 */
package com.sy.module_layer_note.test

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sy.module_layer_note.NoteCloudActivity
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.importPdfVia
import com.sy.module_layer_note.NoteTestKit.insert
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.R
import com.sy.module_layer_note.databinding.ModuleItemNoteBinding
import com.zaltabex.libbasecoreui.recycler.ViewBindViewHolder
import com.zenvatro.modulepdf.ShadowPdfRenderer
import com.zenvatro.modulepdf.TestMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notes module's own start: its Room list, the cloud button and a PDF picked with the import button. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class TestActivityTest {

    @Test
    fun moduleStartListsNotesOpensCloudAndImportsAPickedPdf() {
        val db = freshDb()
        insert(db, "周记", 1_000L)
        val store = TestMediaStore.install()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Fails unless the manifest lists TestActivity as a launcher activity of this package.
        assertTrue(app.packageManager.queryIntentActivities(launcher, 0).any { it.activityInfo.name == TestActivity::class.java.name })
        ActivityScenario.launch<TestActivity>(launcher.setClassName(app, TestActivity::class.java.name)).onActivity { a ->
            val list = a.findViewById<RecyclerView>(R.id.rclNoteList)!!
            fun names(): List<String> {
                // Measured and laid out on every call, because the item count changes after the
                // import and unbound rows have no holder.
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                return (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it) as ViewBindViewHolder<ModuleItemNoteBinding>).bindView.tvName.text.toString() }
            }
            // Two items: the create tile and the stored note.
            waitFor("list") { list.adapter?.itemCount == 2 }
            assertEquals(listOf("点击创建新笔记", "周记"), names())

            a.findViewById<View>(R.id.noteCloud)!!.performClick()
            assertEquals(NoteCloudActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

            importPdfVia(a, a.findViewById<View>(R.id.importPdf)!!, store.addPdf("计划.pdf", pages = 2))
            // peekNextStartedActivity leaves the start in place, so the next line can take it.
            TestMediaStore.waitFor { shadowOf(a).peekNextStartedActivity() != null }
            val edit = shadowOf(a).nextStartedActivity
            assertEquals(NoteEditActivity::class.java.name, edit.component!!.className)
            waitFor("imported") { list.adapter?.itemCount == 3 }
            // The new note is named from the file name without .pdf and sits at index 1, just
            // after the create tile.
            assertEquals("计划", names()[1])
        }
    }
}
