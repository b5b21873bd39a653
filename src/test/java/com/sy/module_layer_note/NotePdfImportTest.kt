/*
 * Robolectric tests import a PDF as a note through two entry points. One is a VIEW intent sent to
 * the activity the manifest declares for application/pdf; the other is the notes home's import
 * button. Either way, imported() waits for the NoteEditActivity launch and loads the NoteInfo its
 * NOTE_ID names, off the main thread. PdfRenderer is replaced by shadows, and TestMediaStore
 * supplies the PDFs, including password-protected ones answered through PwdDialog.
 */
package com.sy.module_layer_note

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.importPdfVia
import com.sy.module_layer_note.NoteTestKit.offMain
import com.sy.module_layer_note.NoteTestKit.toastText
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.MATERIAL_URL
import com.sy.module_layer_note.notes.NotesActivity
import com.torvato.lib_base.TestHost
import com.zenvatro.modulepdf.ShadowPdfRenderer
import com.zenvatro.modulepdf.TestMediaStore
import com.zenvatro.modulepdf.TestMediaStore.Companion.waitFor
import com.zenvatro.modulepdf.dialog.PwdDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A PDF imported as a note: opened with the app (VIEW) or from the notes home's import button. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class NotePdfImportTest {
    /**
     * JUnit builds a new instance per test, so every test gets its own media store and database
     * from these initialisers.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = TestMediaStore.install()
    private val db = freshDb()

    /** The host opens a PDF with the activity the manifest declares for it. */
    private fun view(uri: Uri): Activity {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
        // The !! fails the test when no activity is declared for PDFs. Setting the class name
        // makes the launch explicit to that component.
        val entry = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        lateinit var a: Activity
        ActivityScenario.launch<Activity>(intent.setClassName(entry.packageName, entry.name)).onActivity { a = it }
        return a
    }

    private fun fromHome(uri: Uri): Activity {
        lateinit var a: Activity
        // The import button's view and the PDF Uri are handed to importPdfVia.
        ActivityScenario.launch<NotesActivity>(Intent(app, NotesActivity::class.java)).onActivity { a = it; importPdfVia(it, it.findViewById<android.view.View>(R.id.importPdf)!!, uri) }
        return a
    }

    /** The editor started by the import, and the note its NOTE_ID names. */
    private fun imported(a: Activity): Pair<NoteInfo, Intent> {
        // Peeking first leaves the started intent in place for the read below.
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val edit = shadowOf(a).nextStartedActivity
        assertEquals(NoteEditActivity::class.java.name, edit.component!!.className)
        // A missing NOTE_ID reads as -1, and the !! then fails when no note matches.
        return offMain { runBlocking { db.noteDao().loadNoteById(edit.getLongExtra("NOTE_ID", -1)).first()!! } } to edit
    }

    /**
     * single() fails unless every page has exactly one layer, which must be type 3. Its paper
     * image path is returned.
     */
    private fun NoteInfo.papers() = pageList.map { it.single().also { l -> assertEquals(3, l.layerType) }.paperLayerInfo.paperImg }

    @Test
    fun viewingAPdfMakesANoteOfItsPagesAndOpensItInTheEditor() {
        // This test also launches the editor, so the material API is pointed at the test server
        // first.
        MATERIAL_URL = "http://127.0.0.1:${TestHost.server.port()}/api/v1/"
        // The note is named after the file without its .pdf extension.
        val (note, edit) = imported(view(store.addPdf("报告.pdf", pages = 2)))
        assertEquals("报告", note.noteName)
        assertTrue(note.papers().all { File(it).length() > 0 })
        ActivityScenario.launch<NoteEditActivity>(edit).onActivity { a ->
            val pager = a.findViewById<ViewPager2>(R.id.vpNotePageList)!!
            waitFor { pager.adapter?.itemCount == 2 }
        }
    }

    @Test
    fun protectedPdfAsksForItsPasswordAndSaysWhenItIsWrong() {
        val uri = store.addPdf("locked.pdf", pages = 1, password = "1234")
        // The same password flow runs through both entry points, each start launching a fresh
        // activity.
        listOf(::view, ::fromHome).forEach { start ->
            fun answer(pwd: String) = start(uri).also {
                waitFor { (ShadowDialog.getLatestDialog() as? PwdDialog)?.isShowing == true }
                ShadowDialog.getLatestDialog().run {
                    findViewById<EditText>(R.id.tvContent)!!.setText(pwd)
                    findViewById<android.view.View>(R.id.tvConfirm)!!.performClick()
                }
            }
            // The count taken before the wrong answer lets the wait see a new toast rather than an
            // older one.
            val toasts = ShadowToast.shownToastCount()
            answer("0000")
            waitFor { ShadowToast.shownToastCount() > toasts }
            assertEquals("密码错误", toastText())
            assertEquals("locked", imported(answer("1234")).first.noteName)
        }
    }

    @Test
    fun cancellingThePasswordOnTheNotesHomeClosesTheImportLoading() {
        fromHome(store.addPdf("locked.pdf", pages = 1, password = "1234"))
        waitFor { (ShadowDialog.getLatestDialog() as? PwdDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvCancel)!!.performClick()
        // Cancelling must close every shown dialog, the import loading included.
        waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } }
    }

    @Test
    fun pageCacheKeepsPageOrderAndKeepsSameNamedPdfsApart() {
        // file: Uris have no media-store path, like most content Uris
        fun pdf(dir: String, pages: Int) = store.addPdf("$dir/x.pdf", pages).let { Uri.fromFile(File(app.filesDir, "storage/Documents/$dir/x.pdf")) }
        val twelve = pdf("a", 12)
        val rendered = imported(view(twelve)).first.papers()
        // Names follow page order x0..x11, so page 10 comes after page 9, not after page 1.
        assertEquals((0..11).map { "x$it.png" }, rendered.map { File(it).name })
        // Importing the same Uri again must give the same image paths.
        assertEquals(rendered, imported(view(twelve)).first.papers())
        val other = imported(view(pdf("b", 1))).first.papers()
        assertEquals(1, other.size)
        // A one-page x.pdf in another folder must not reuse any of the first PDF's images.
        assertFalse(other[0] in rendered)
    }
}
