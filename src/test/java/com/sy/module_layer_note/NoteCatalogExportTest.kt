/*
 * Drives the note editor under Robolectric to check its page catalog and PDF export. Each test
 * stores a note, opens NoteEditActivity on it, and then clicks through the editor's buttons and
 * the export sheet dialog. For catalog round trips, the test takes the intent the editor started
 * and runs CatalogListActivity for a result. It then hands that result back to the editor, so the
 * editor reacts as if the catalog had returned. Exported files are checked both in notePdfFolder
 * and as the copies TestMediaStore records under Download/pdf, with page counts read through
 * PDFBox.
 */
package com.sy.module_layer_note

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.offMain
import com.sy.module_layer_note.NoteTestKit.toastText
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.db.dbsheet.TextLayerInfo
import com.sy.module_layer_note.func_extension.exportToPdf
import com.sy.module_layer_note.func_extension.notePdfFolder
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.zenvatro.modulepdf.TestMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking

/** The editor's catalog (目录) and its PDF export and share, of all or the selected pages (page work runs on IO: waits up to 20 s). */
@RunWith(RobolectricTestRunner::class)
class NoteCatalogExportTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Installed fresh before each test. Export copies are looked up in its rows, and a share URI's
     * last segment is used as a row key.
     */
    private lateinit var store: TestMediaStore

    @Before
    fun setUp() {
        store = TestMediaStore.install()
    }

    /**
     * Set inside the launch callback of open, so a test must call open before it uses the pager or
     * the export helpers.
     */
    private lateinit var edit: NoteEditActivity

    /** A stored note of [pages] pages (the first holds [first], the rest only paper), opened in the editor the way the notes home opens it. */
    private fun open(pages: Int = 3, first: List<LayerInfo> = listOf(LayerInfo(3))) {
        val db = freshDb()
        // The first page holds the given layers and each further page holds only a LayerInfo(3),
        // so the default call builds three pages.
        val id = offMain { db.noteDao().insert(NoteInfo.createDefaultNoteInfo().apply { noteName = "周记"; pageList = listOf(first) + List(pages - 1) { listOf(LayerInfo(3)) } }) }
        ActivityScenario.launch<NoteEditActivity>(Intent(app, NoteEditActivity::class.java).putExtra("NOTE_ID", id).putExtra("NOTE_EDITING", true))
            .onActivity { a -> waitFor("page") { a.getCurrentEditFragment()?.view != null }; edit = a }
    }
    private val pager get() = edit.findViewById<ViewPager2>(R.id.vpNotePageList)!!

    /** Opens the catalog the editor started, waits for its thumbnails, runs [block] and hands its result back. */
    private fun catalog(block: (Activity, RecyclerView) -> Unit): Intent {
        // Clicking the catalog entry only records the intent under Robolectric, so it is taken
        // from the editor's shadow and launched here.
        val start = shadowOf(edit).nextStartedActivity
        assertEquals(CatalogListActivity::class.java.name, start.component!!.className)
        val scenario = ActivityScenario.launchActivityForResult<CatalogListActivity>(start)
        scenario.onActivity { c ->
            val list = c.findViewById<RecyclerView>(R.id.rclCatalog)!!
            // Waits for exactly three items, so only three-page notes can go through this helper.
            // The 1080x4000 layout then builds view holders for all three cells so cell can find
            // them.
            TestMediaStore.waitFor { list.adapter?.itemCount == 3 }
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            // The block must close the catalog with a tap or back, because scenario.result waits
            // for the activity to finish.
            block(c, list)
        }
        val data = scenario.result.resultData
        // Always delivered as RESULT_OK with the catalog's data; this is how the page jump and the
        // page selection reach the editor.
        shadowOf(edit).receiveResult(start, Activity.RESULT_OK, data)
        waitFor("result") { true }
        return data
    }

    /**
     * Fails for any position that has not been laid out.
     */
    private fun cell(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    /** Opens the export sheet with [button] and types [name]; the sheet fills its fields 100 ms after showing. */
    private fun exportSheet(button: Int, name: String) {
        edit.findViewById<View>(button)!!.performClick()
        // Idling 200 ms passes the 100 ms fill delay, so the typed name is not overwritten
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edtFileName)!!.setText(name)
    }

    private fun exportClick() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvExport)!!.performClick()

    private fun pdfPages(f: File) = PDDocument.load(f).use { it.numberOfPages }

    /**
     * Matching on the path suffix counts only the Download/pdf copy, not the file in
     * notePdfFolder. Returns null until that copy lands.
     */
    private fun download(name: String) = store.rows.values.map { it.first }.firstOrNull { it.path.endsWith("Download/pdf/$name") }

    @Test
    fun catalogShowsEveryPageAndTapJumpsThere() {
        open()
        edit.findViewById<View>(R.id.tvViewCatalog)!!.performClick()
        val data = catalog { _, list ->
            (0..2).forEach { assertTrue((cell(list, it).findViewById<ImageView>(R.id.pvsEditView)!!.drawable.intrinsicWidth) > 0) }
            // Labels count from 1 while adapter positions count from 0.
            assertEquals("第3页", cell(list, 2).findViewById<TextView>(R.id.tvPage)!!.text.toString())
            cell(list, 2).performClick()
        }
        assertEquals(2, data.getIntExtra("PAGE_POSITION", -1))
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun catalogForSelectionWithoutANoteJustClosesOnBack() {
        // the select-pages catalog opened with a note name but no note id: back closes it
        val scenario = ActivityScenario.launchActivityForResult<CatalogListActivity>(Intent(app, CatalogListActivity::class.java).putExtra("NOTE_NAME", "周记"))
        scenario.onActivity { c -> c.onBackPressed(); assertTrue(c.isFinishing) }
        assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
    }

    @Test
    fun exportAllPagesUnderTheTypedNameAndCopyToDownloads() {
        open()
        exportSheet(R.id.btnExport, "期末复习")
        exportClick()
        val pdf = File(app.notePdfFolder, "期末复习.pdf")
        // Waits for both the copy and the toast, since the toast text is checked next.
        TestMediaStore.waitFor { download("期末复习.pdf") != null && ShadowToast.getLatestToast() != null }
        assertEquals(3, pdfPages(download("期末复习.pdf")!!))
        // Equal lengths show that the Download copy holds the whole file written to notePdfFolder.
        assertEquals(pdf.length(), download("期末复习.pdf")!!.length())
        assertEquals("已导出到Download/pdf文件夹", toastText())
    }

    @Test
    fun selectedPagesComeBackWithoutMovingThePagerAndOnlyThoseAreExported() {
        open()
        // Starting on page 1 shows that returning from the selection catalog leaves the pager
        // where it was.
        pager.setCurrentItem(1, false)
        exportSheet(R.id.btnExport, "选页")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSelectPage)!!.performClick()
        val data = catalog { c, list ->
            cell(list, 0).performClick(); cell(list, 2).performClick()
            c.onBackPressed()
        }
        // One flag per page, with 1 meaning selected: taps on cells 0 and 2 give [1, 0, 1].
        assertEquals(arrayListOf(1, 0, 1), data.getIntegerArrayListExtra("SELECT_LIST"))
        assertEquals(1, pager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet counts two of three pages and keeps the name typed before the catalog opened.
        assertEquals("2/3 页" to "选页", sheet.findViewById<TextView>(R.id.tvSelectPage)!!.text.toString() to sheet.findViewById<EditText>(R.id.edtFileName)!!.text.toString())
        exportClick()
        TestMediaStore.waitFor { download("选页.pdf") != null }
        assertEquals(2, pdfPages(File(app.notePdfFolder, "选页.pdf")))
        // the sheet opened again reads 全部 and exports every page again
        exportSheet(R.id.btnExport, "再导出")
        // A selection applies to one export only; the reopened sheet is back to all pages.
        assertEquals("全部", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvSelectPage)!!.text.toString())
        exportClick()
        TestMediaStore.waitFor { download("再导出.pdf") != null }
        assertEquals(3, pdfPages(File(app.notePdfFolder, "再导出.pdf")))
    }

    @Test
    fun shareSendsTheExportedFileThroughAChooser() {
        open()
        exportSheet(R.id.btnShare, "分享")
        exportClick()
        // The chooser is started from the application context, so it is looked for on the app's
        // shadow.
        TestMediaStore.waitFor { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", send.action to send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI points at the store row that holds the same file as the Download copy.
        assertEquals(download("分享.pdf"), store.rows[uri.lastPathSegment!!.toLong()]!!.first)
    }

    @Test
    fun aSinglePageWithOnlyItsPaperHasNothingToExport() {
        open(1)
        edit.findViewById<View>(R.id.btnExport)!!.performClick()
        // A single page with only its paper shows this toast and opens no ExportPdfDialog.
        assertEquals("无内容可导出", toastText())
        assertEquals(null, edit.supportFragmentManager.findFragmentByTag("ExportPdfDialog"))
        // a selection that marks no page gives no file
        val note = NoteInfo.createDefaultNoteInfo().apply { pageList = listOf(listOf(LayerInfo(3))) }
        // Flag list [0] marks page 0 as unselected, so the flow emits one null and writes no file.
        assertEquals(listOf(null), runBlocking { note.exportToPdf(app, listOf(0), "无页").toList() })
    }

    /** Text scaled by its matrix on a paper lower down the view keeps its place on the paper in the thumbnail. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scaledTextSitsWhereTheEditorShowsItOnThePaper() {
        // The paper is shown from y 100 to 470 in the view, so it is 370 px tall.
        val paper = LayerInfo(3, showRectF = RectF(0f, 100f, 320f, 470f))
        // twice the size, its top 200 px below the paper's top (300 in the view)
        val text = LayerInfo(2, textLayerInfo = TextLayerInfo("口口口", 20f, "#FF0000").apply { matrixArray = floatArrayOf(2f, 0f, 0f, 0f, 2f, 300f, 0f, 0f, 1f) })
        open(first = listOf(paper, text))
        edit.findViewById<View>(R.id.tvViewCatalog)!!.performClick()
        catalog { _, list ->
            val thumb = (cell(list, 0).findViewById<ImageView>(R.id.pvsEditView)!!.drawable as BitmapDrawable).bitmap
            // The first row with a strongly red, low-green pixel marks the top of the #FF0000
            // text.
            val top = (0 until thumb.height).first { y -> (0 until thumb.width).any { x -> Color.red(thumb.getPixel(x, y)) > 200 && Color.green(thumb.getPixel(x, y)) < 80 } }
            // The expected ratio is (300 − 100) / 370 ≈ 0.54. The 0.5 to 0.7 range leaves room for
            // the glyph's top inset and for thumbnail scaling.
            assertTrue("text top at $top of ${thumb.height}", top.toFloat() / thumb.height in 0.5f..0.7f)
            // Tapping closes the catalog so that catalog can read its result.
            cell(list, 0).performClick()
        }
    }
}
