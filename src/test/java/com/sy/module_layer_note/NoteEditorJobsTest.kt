/*
 * Exercises NoteEditActivity's editing tools through its UI under Robolectric. Most tests open a
 * note from a fresh database, drive the editor with menu clicks and synthetic strokes from
 * NoteTestKit, then poll Room until the change is stored. saved() is the stored first page: it
 * starts with one layer, and each drawn item adds one more after it. setUp points MATERIAL_URL at
 * the TestHost server, which the add-page sheet loads papers from. The first test starts on the
 * home list instead, and checks preview/edit switching and that page orientation is kept across
 * launches.
 */
package com.sy.module_layer_note

import android.content.Intent
import android.graphics.Typeface
import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.io.File
import java.time.Duration
import com.alvirix.module_zjz.ZjzTestKit
import com.zaltabex.lib_pictureselect_my.activity.PhotoSelectActivity
import org.robolectric.Robolectric
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.offMain
import com.sy.module_layer_note.NoteTestKit.openStoredNote
import com.sy.module_layer_note.NoteTestKit.storedPages
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.NoteTestKit.clickMenu
import com.sy.module_layer_note.NoteTestKit.stroke
import com.sy.module_layer_note.databinding.ModuleItemNoteBinding
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.MATERIAL_URL
import com.sy.module_layer_note.layer.type.ShapeType
import com.sy.module_layer_note.notes.NotesActivity
import com.torvato.lib_base.TestHost
import com.zaltabex.libbasecoreui.recycler.ViewBindViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

// wide enough for the whole tool menu row
@Config(qualifiers = "w1600dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class NoteEditorJobsTest {
    private lateinit var db: NoteDatabase
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        db = freshDb()
        // Material requests, such as the papers in the add-page sheet, go to the TestHost server.
        MATERIAL_URL = "http://127.0.0.1:${TestHost.server.port()}/api/v1/"
    }

    /**
     * Each call reads Room again, so every waitFor poll sees the latest stored state.
     */
    private fun pages() = storedPages(db)
    private fun saved(): List<LayerInfo> = pages()[0]

    private fun openEditor() = openStoredNote(db)

    @Test
    fun openNoteFromHomeSwitchesPreviewAndEditAndKeepsPageOrientation() {
        // With this one note stored, the home list shows two items; the click at position 1 opens
        // this note.
        offMain { db.noteDao().insert(NoteInfo.createDefaultNoteInfo().apply { noteName = "两页"; pageList = listOf(listOf(LayerInfo(3)), listOf(LayerInfo(3))) }) }
        lateinit var open: Intent
        ActivityScenario.launch<NotesActivity>(Intent(app, NotesActivity::class.java)).onActivity { home ->
            val list = home.findViewById<RecyclerView>(R.id.rclNoteList)!!
            waitFor("list") { list.adapter?.itemCount == 2 }
            // Laid out by hand so the row at position 1 has a holder to click.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (list.findViewHolderForAdapterPosition(1) as ViewBindViewHolder<ModuleItemNoteBinding>).bindView.ivCover.performClick()
            // The home screen only starts the editor; the intent is captured here and launched
            // below.
            open = shadowOf(home).nextStartedActivity
        }
        assertEquals(NoteEditActivity::class.java.name, open.component!!.className)
        // Opened from home, the note is not in edit mode. The default of true makes this check
        // fail if the extra is missing.
        assertFalse(open.getBooleanExtra("NOTE_EDITING", true))
        ActivityScenario.launch<NoteEditActivity>(open).onActivity { a ->
            val pager = a.findViewById<ViewPager2>(R.id.vpNotePageList)!!
            val toggle = a.findViewById<TextView>(R.id.tvPreOrEdit)!!
            waitFor("pages") { pager.adapter?.itemCount == 2 }
            // In preview the toggle reads 编辑 and the pager can be swiped. After the click it reads
            // 预览 and user input on the pager is off.
            assertEquals("编辑" to true, toggle.text.toString() to pager.isUserInputEnabled)
            toggle.performClick()
            assertEquals("预览" to false, toggle.text.toString() to pager.isUserInputEnabled)
            assertEquals(ViewPager2.ORIENTATION_HORIZONTAL, pager.orientation)
            a.findViewById<View>(R.id.btnFanye)!!.performClick()
            // btnFanye switches the pager to vertical; the wait allows the change to apply
            // asynchronously.
            waitFor("vertical") { pager.orientation == ViewPager2.ORIENTATION_VERTICAL }
        }
        // A second launch of the same intent still comes up vertical, so the orientation outlives
        // the first activity.
        ActivityScenario.launch<NoteEditActivity>(open).onActivity { a ->
            val pager = a.findViewById<ViewPager2>(R.id.vpNotePageList)!!
            waitFor("kept") { pager.adapter?.itemCount == 2 && pager.orientation == ViewPager2.ORIENTATION_VERTICAL }
        }
    }

    @Test
    fun penStrokeIsSavedUndoneRedoneAndErased() {
        openEditor().onActivity { a ->
            clickMenu(a, "画笔")
            // The drag rect view is where strokes that draw or move items on the current page are
            // dispatched.
            val drag = a.getCurrentEditFragment()!!.getDragRectView()
            waitFor("pen") { drag.visibility == View.VISIBLE }
            stroke(drag, 100f to 100f, 200f to 200f, 300f to 300f)
            // A finished stroke adds one layer after the page's existing one, and that layer holds
            // exactly one path.
            waitFor("saved") { saved().size == 2 }
            assertEquals(1, saved()[1].pathLayerInfo.pathList.size)
            // Undo removes the stroke's layer from storage and redo restores it, not only on
            // screen.
            clickMenu(a, "撤销")
            waitFor("undone") { saved().size == 1 }
            clickMenu(a, "恢复")
            waitFor("redone") { saved().size == 2 }
            clickMenu(a, "橡皮")
            // The eraser stroke crosses the pen stroke, which removes the pen layer.
            stroke(drag, 300f to 100f, 200f to 200f, 100f to 300f)
            // the editor debounces bulk changes (erase) by 500 ms on the main looper
            waitFor("erased") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); saved().size == 1 }
        }
    }

    @Test
    fun shapeChosenInTheSheetIsDrawn() {
        openEditor().onActivity { a ->
            clickMenu(a, "图形")
            // The shape menu opens first; 圆形 then sets the shape type the next stroke draws.
            clickMenu(a, "圆形")
            val drag = a.getCurrentEditFragment()!!.getDragRectView()
            waitFor("shape layer") { drag.visibility == View.VISIBLE }
            stroke(drag, 100f to 100f, 200f to 200f, 300f to 300f)
            waitFor("saved") { saved().size == 2 }
            assertEquals(ShapeType.CIRCLE, saved()[1].shapeLayerInfo.shapeType)
        }
    }

    @Test
    fun textLayerIsAddedTypedAndStyled() {
        openEditor().onActivity { a ->
            clickMenu(a, "文本")
            // tvEditContent adds the text box that edtContent then edits.
            a.findViewById<View>(R.id.tvEditContent)!!.performClick()
            val edit = a.getCurrentEditFragment()!!.binding.edtContent
            waitFor("text box") { edit.visibility == View.VISIBLE }
            // The text is saved through the layer rather than at once, so the save is polled.
            edit.setText("你好")
            waitFor("saved") { saved().getOrNull(1)?.textLayerInfo?.text == "你好" }
            // typed in the middle: X then Y at the cursor, which stays after X
            edit.setSelection(1)
            edit.text.insert(edit.selectionStart, "X")
            waitFor("typed") { saved()[1].textLayerInfo.text == "你X好" }
            edit.text.insert(edit.selectionStart, "Y")
            waitFor("typed on") { saved()[1].textLayerInfo.text == "你XY好" }
            // Bold is stored as Typeface.BOLD in textStyle, and the assertion below checks the
            // text is unchanged.
            a.findViewById<View>(R.id.btnBold)!!.performClick()
            waitFor("bold") { saved()[1].textLayerInfo.textStyle == Typeface.BOLD }
            assertEquals("你XY好", saved()[1].textLayerInfo.text)
            // back with only the text tool open closes the tool and keeps the editor
            a.onBackPressed()
            waitFor("text tool closed") { !a.textToolContainerFragment.isVisible }
            // The activity is still running after the back press.
            assertFalse(a.isFinishing)
        }
    }

    @Test
    fun pickedPictureIsPlacedAndMovedThroughItsFrame() {
        // The picker lists media only when the image permission is granted. The photo is
        // registered in the media store so it shows up at position 0.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val photo = ZjzTestKit.portrait(File(app.filesDir, "DCIM/a.jpg"))
        ZjzTestKit.mediaStore(photo)
        openEditor().onActivity { a ->
            clickMenu(a, "图片")
            // The picker is built from the intent the editor started, because Robolectric does not
            // launch started activities itself.
            val picker = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
            val rv = picker.findViewById<RecyclerView>(com.zaltabex.lib_pictureselect.R.id.rvMedia)!!
            waitFor("media") { rv.findViewHolderForAdapterPosition(0) != null }
            rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.zaltabex.lib_pictureselect.R.id.checkbox)!!.performClick()
            picker.findViewById<View>(com.zaltabex.lib_pictureselect.R.id.tvDone)!!.performClick()
            // Layer type 1 is the picture; its file path lies under filesDir, so the picture was
            // copied into app storage.
            waitFor("placed") { saved().getOrNull(1)?.layerType == 1 }
            val rect = saved()[1].showRectF
            assertTrue(saved()[1].imageLayerInfo.imgPath.startsWith(app.filesDir.path))
            // dragged by its frame
            stroke(a.getCurrentEditFragment()!!.getDragRectView(), rect.centerX() to rect.centerY(), rect.centerX() + 100f to rect.centerY(), rect.centerX() + 100f to rect.centerY())
            waitFor("moved") { saved()[1].showRectF.left == rect.left + 100f }
            // dragged straight down by its frame: the move is saved too
            stroke(a.getCurrentEditFragment()!!.getDragRectView(), rect.centerX() + 100f to rect.centerY(), rect.centerX() + 100f to rect.centerY() + 100f, rect.centerX() + 100f to rect.centerY() + 100f)
            // The vertical move is compared within 0.01 to allow for float rounding.
            waitFor("moved down") { Math.abs(saved()[1].showRectF.top - (rect.top + 100f)) < 0.01f }
        }
    }

    @Test
    fun pageAddedLastWithTheServersPaperThenDeletedAndZoomed() {
        openEditor().onActivity { a ->
            val pager = a.findViewById<ViewPager2>(R.id.vpNotePageList)!!
            a.findViewById<View>(R.id.tvAddPage)!!.performClick()
            val papers = a.binding.includeBottomAddPage.rclNotePaper
            waitFor("papers") { (papers.adapter?.itemCount ?: 0) > 0 }
            val types = a.binding.includeBottomAddPage.rclTypePosition
            types.measure(0, 0); types.layout(0, 0, 1080, 200)
            // Position 3 in the placement list appends the page after the last one, and the pager
            // moves to it.
            types.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
            a.binding.includeBottomAddPage.tvSave.performClick()
            waitFor("added") { pager.adapter?.itemCount == 2 && pager.currentItem == 1 }
            waitFor("saved") { pages().size == 2 }
            // The new page's paper layer carries the image from the server's paper.
            assertTrue(pages()[1][0].paperLayerInfo.paperImg.isNotEmpty())
            a.findViewById<View>(R.id.tvDelPage)!!.performClick()
            // Deleting a page asks for confirmation first; the click on tvConfirm completes it.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm)!!.performClick()
            waitFor("deleted") { pager.adapter?.itemCount == 1 && pages().size == 1 }
            // a double tap zooms the page to double_click_zoom, the next one back to min_zoom
            val zoom = a.binding.zoomLayout
            fun doubleTap() {
                // Taps at 0–50 ms and 150–200 ms. The second pair uses t + 150 as its down time,
                // so each tap is its own gesture and the two fall close enough together to count
                // as a double tap.
                val t = SystemClock.uptimeMillis()
                listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
                    .forEach { (d, action) -> zoom.dispatchTouchEvent(MotionEvent.obtain(if (d < 150) t else t + 150, t + d, action, 400f, 400f, 0)) }
            }
            doubleTap()
            // The zoom layout's first child is scaled to 2 by one double tap and back to 1 by the
            // next.
            assertEquals(2f, zoom.getChildAt(0).scaleX)
            doubleTap()
            assertEquals(1f, zoom.getChildAt(0).scaleX)
        }
    }
}
