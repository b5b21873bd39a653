/*
 * Tests the editor's pen, shape, text and picture tools and the add-page sheet, checking stored
 * values and drawing calls. The helpers read the live layer list of the current page's
 * pvsEditView. pickedLast waits for the layer a tool adds in the background, drawn replays one
 * layer onto a Canvas that records its calls, pickColor confirms a swatch in the colour dialog,
 * and seek taps a SeekBar at a progress value. Under hdpi the density is 1.5, so stored sizes are
 * the chosen value times 1.5. Pen settings persist in MMKV between picks of a tool.
 */
package com.sy.module_layer_note

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.SeekBar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.alvirix.module_zjz.ZjzTestKit
import com.sy.module_layer_note.NoteTestKit.clickMenu
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.offMain
import com.sy.module_layer_note.NoteTestKit.openStoredNote
import com.sy.module_layer_note.NoteTestKit.storedPages
import com.sy.module_layer_note.NoteTestKit.stroke
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.MATERIAL_URL
import com.sy.module_layer_note.layer.ext.alphaColorFilter
import com.sy.module_layer_note.layer.PvsPenLayer
import com.sy.module_layer_note.layer.PvsShapeLayer
import com.sy.module_layer_note.layer.ext.getPen
import com.sy.module_layer_note.layer.type.PenType
import com.sy.module_layer_note.layer.type.ShapeType
import com.torvato.lib_base.TestHost
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// wide enough for the whole tool menu row; hdpi so that a size growing by the density factor shows
@Config(qualifiers = "w1600dp-h1000dp-hdpi")
@RunWith(RobolectricTestRunner::class)
class NoteEditorToolsTest {
    private lateinit var db: NoteDatabase
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        db = freshDb()
        // The paper list of the add-page sheet loads from the TestHost server.
        MATERIAL_URL = "http://127.0.0.1:${TestHost.server.port()}/api/v1/"
    }

    private fun pages() = storedPages(db)
    private fun saved(): List<LayerInfo> = pages()[0]

    private fun openEditor() = openStoredNote(db)

    /** The page's last layer once it is picked (dimmed) for drawing; a pen's or shape's layer is added in the background first. */
    private fun pickedLast(a: NoteEditActivity) =
        a.getCurrentEditFragment()!!.binding.pvsEditView.pvsTimeLine.layerList.last().takeIf { it.layerAlpha != 1f }

    /** The colour picker's swatch [index] (0 red, 2 green), confirmed. */
    private fun pickColor(index: Int) {
        // The latest dialog is the one the custom swatch just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's view tree depth first and returns the first GridLayout it finds;
        // the swatches are taken as that grid's children.
        fun grid(v: View): GridLayout? = v as? GridLayout ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { grid(g.getChildAt(it)) } }
        grid(dialog.window!!.decorView)!!.getChildAt(index).performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("picked") { true }
    }

    /** What the page's layer [info] draws, by the canvas calls it makes. */
    private fun drawn(a: NoteEditActivity, info: LayerInfo): List<Triple<String, Paint, RectF>> {
        // Each call stores a copy of its Paint, so that assertions run after drawing read the
        // filter and alpha as they were at the time of the call.
        val calls = mutableListOf<Triple<String, Paint, RectF>>()
        val canvas = object : Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            // Only a path's bounds are kept, so shapes can be compared by the box they cover.
            override fun drawPath(path: Path, paint: Paint) { calls += Triple("path", Paint(paint), RectF().also { path.computeBounds(it, true) }) }
            override fun drawLine(x0: Float, y0: Float, x1: Float, y1: Float, paint: Paint) { calls += Triple("line", Paint(paint), RectF(x0, y0, x1, y1)) }
            override fun drawRect(r: RectF, paint: Paint) { calls += Triple("rect", Paint(paint), RectF(r)) }
        }
        val layers = a.getCurrentEditFragment()!!.binding.pvsEditView.pvsTimeLine.layerList
        // single fails the test unless exactly one layer has the id. The new Paint is the base
        // paint that draw receives.
        layers.single { it.layerInfo.layerId == info.layerId }.draw(canvas, layers, Paint())
        return calls
    }

    private fun seek(bar: SeekBar, progress: Int) {
        // Maps progress to an x inside the padding. With width 200, padding 10 on each side and
        // max 100, progress 25 gives 10 + 180 × 25 / 100 = 55.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * progress / bar.max.toFloat()
        val t = SystemClock.uptimeMillis()
        // A down followed by an up at the same point moves the bar's thumb there.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
    }

    @Test
    fun steelPenAndHighlighterKeepTheSheetsColourAndThickness() {
        // 1.5 under hdpi; sizes chosen below are stored multiplied by this value.
        val density = app.resources.displayMetrics.density
        openEditor().onActivity { a ->
            val sheet = a.binding.includeBottomPenConfig
            val drag = a.getCurrentEditFragment()!!.getDragRectView()
            fun picked(type: PenType) = (pickedLast(a) as? PvsPenLayer)?.layerInfo?.pathLayerInfo?.penType == type
            clickMenu(a, "钢笔")
            waitFor("pen") { picked(PenType.PEN_STEEL) }
            sheet.tvThickness.performClick()
            // ivbold3 is the size that MMKV keeps as 8, which gives 8 × density on the stroke.
            sheet.includePenSize.ivbold3.performClick()
            sheet.tvColor.performClick()
            sheet.includeDefaultColor.viewCustom.performClick()
            // Swatch 0 is red, stored on the path as #ff0000 with alpha 255.
            pickColor(0)
            stroke(drag, 100f to 100f, 200f to 200f, 300f to 300f)
            waitFor("steel") { saved().size == 2 }
            val steel = saved()[1].pathLayerInfo
            assertEquals(PenType.PEN_STEEL, steel.penType)
            // getPen maps the steel pen to id 3 and the highlighter to 13.
            assertEquals(3, steel.penType.getPen().id)
            assertEquals(Triple("#ff0000", 8 * density, 255), steel.pathList[0].let { Triple(it.pathColor, it.pathSize, it.pathAlpha) })
            assertTrue(steel.pathList[0].controllerPoint.isNotEmpty())
            // reopened twice, the stored thickness stays what was chosen and the next stroke uses it
            clickMenu(a, "钢笔"); clickMenu(a, "画笔")
            waitFor("drawing pen") { picked(PenType.PEN_DEFAULT) }
            clickMenu(a, "钢笔")
            // The thickness is stored under the pen type's string plus Size, as 8 without the
            // density factor.
            assertEquals(8f, MmkvUtils.get(PenType.PEN_STEEL.toString() + "Size", 0f))
            waitFor("pen") { picked(PenType.PEN_STEEL) }
            stroke(drag, 100f to 300f, 200f to 200f, 300f to 100f)
            // on a new steel layer, as the last layer is no longer the steel one
            waitFor("second") { saved().size == 3 }
            assertEquals(PenType.PEN_STEEL to 8 * density, saved()[2].pathLayerInfo.let { it.penType to it.pathList.single().pathSize })

            clickMenu(a, "荧光笔")
            waitFor("highlighter") { picked(PenType.PEN_HIGHLIGHTER) }
            sheet.tvThickness.performClick()
            // Progress 25 on the bar becomes a size of 2.5 × density, as the assertion below
            // shows.
            seek(sheet.includePenSize.seekBar, 25)
            sheet.tvColor.performClick()
            sheet.includeDefaultColor.viewCustom.performClick()
            // The 5 ms sleeps keep the green pick and the two red picks apart in time. The history
            // below lists red first and only once, then green.
            Thread.sleep(5); pickColor(2)
            Thread.sleep(5); sheet.includeDefaultColor.viewCustom.performClick(); pickColor(0)
            stroke(drag, 100f to 200f, 200f to 200f, 300f to 200f)
            waitFor("mark") { saved().size == 4 }
            val mark = saved()[3].pathLayerInfo
            assertEquals(13, mark.penType.getPen().id)
            // The highlighter stores alpha 100 and a size of 2.5 × density, in the colour picked
            // last.
            assertEquals(Triple("#ff0000", 2.5f * density, 100), mark.pathList[0].let { Triple(it.pathColor, it.pathSize, it.pathAlpha) })
            // drawn see-through with the highlighter's colour filter
            val paint = drawn(a, saved()[3]).single { it.first == "path" }.second
            // The filter must be the same alphaColorFilter instance, not an equal copy.
            assertSame(alphaColorFilter, paint.colorFilter)
            assertEquals(100, paint.alpha)
            // the colours picked, newest first, red once
            val history = offMain { runBlocking { db.noteDao().loadAllHistory().first() } }.map { it.historyColor }
            assertEquals(listOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt()), history)
            // The small history list shows the same two colours.
            assertEquals(2, sheet.includeDefaultColor.rclHistorySmall.adapter!!.itemCount)
        }
    }

    @Test
    fun shapesChosenInTheMenuAreDrawnAndSavedWithTheirType() {
        openEditor().onActivity { a ->
            val drag = a.getCurrentEditFragment()!!.getDragRectView()
            clickMenu(a, "图形")
            // Each shape is paired with the canvas call expected for it: a line, a rect, and a
            // path for the star and for the ring.
            listOf("直线" to "line", "矩形" to "rect", "五角星" to "path", "圆环" to "path").forEachIndexed { i, (name, call) ->
                clickMenu(a, name)
                // The picked layer is recognised by its ShapeType's shapeName, which equals the
                // menu text.
                waitFor("$name layer") { (pickedLast(a) as? PvsShapeLayer)?.layerInfo?.shapeLayerInfo?.shapeType?.shapeName == name }
                stroke(drag, 100f to 100f, 200f to 150f, 300f to 250f)
                // Each shape adds one layer, so after shape i the page holds i + 2 layers.
                waitFor(name) { saved().size == i + 2 }
                val shape = saved()[i + 1].shapeLayerInfo
                assertEquals(ShapeType.values().single { it.shapeName == name }, shape.shapeType)
                // A shape stores one path of exactly two points, the start and end of the drag.
                val (p0, p1) = shape.pathList.single().pointFList
                val calls = drawn(a, saved()[i + 1])
                assertEquals(listOf(call), calls.map { it.first })
                // a line, a rectangle and a ring (its inner oval too) fill the dragged box
                if (name != "五角星") assertEquals(RectF(p0.x, p0.y, p1.x, p1.y), calls[0].third)
            }
        }
    }

    @Test
    fun textColourAndSizeFromTheSheetAreSavedOnTheTextLayer() {
        val density = app.resources.displayMetrics.density
        openEditor().onActivity { a ->
            clickMenu(a, "文本")
            a.findViewById<View>(R.id.tvEditContent)!!.performClick()
            val edit = a.getCurrentEditFragment()!!.binding.edtContent
            waitFor("text box") { edit.visibility == View.VISIBLE }
            edit.setText("字")
            // The text layer has to exist before the format sheet can style it.
            waitFor("saved") { saved().getOrNull(1)?.textLayerInfo?.text == "字" }
            val sheet = a.binding.includeBottomTextConfig
            a.findViewById<View>(R.id.tvFontFormat)!!.performClick()
            a.findViewById<View>(R.id.btnTextColor)!!.performClick()
            sheet.defaultTextConfig.viewCustom.performClick()
            pickColor(0)
            // The text colour is stored with its alpha as #ffff0000, unlike the pen's #ff0000.
            waitFor("colour") { saved()[1].textLayerInfo.textColor == "#ffff0000" }
            a.findViewById<View>(R.id.btnFontSize)!!.performClick()
            // tvTitle picks a preset size, stored as 21 × density.
            sheet.includeTextSize.tvTitle.performClick()
            waitFor("preset size") { saved()[1].textLayerInfo.textSize == 21 * density }
            seek(sheet.includeTextSize.seekBar, 30)
            // Progress 30 gives 30 × density, so the bar maps progress to size one to one.
            waitFor("dragged size") { saved()[1].textLayerInfo.textSize == 30 * density }
            assertEquals("#ffff0000" to "字", saved()[1].textLayerInfo.let { it.textColor to it.text })
        }
    }

    @Test
    fun pictureFrameScalesRotatesCopiesAndDeletesUndoably() {
        val photo = ZjzTestKit.portrait(File(app.filesDir, "p.jpg"))
        openEditor().onActivity { a ->
            val drag = a.getCurrentEditFragment()!!.getDragRectView()
            // addPicture is called directly, skipping the picker.
            a.getCurrentEditFragment()!!.addPicture(photo.path)
            waitFor("placed") { saved().getOrNull(1)?.layerType == 1 }
            val r = RectF(saved()[1].showRectF)
            // handles sit on the corners: copy bottom left, close top left, scale and rotate bottom right
            stroke(drag, r.left - 4f to r.bottom + 4f, r.left - 4f to r.bottom + 4f)
            waitFor("copied") { saved().size == 3 }
            // 10 dp in pixels, which is 15 under hdpi.
            val offset = 10 * app.resources.displayMetrics.density
            assertEquals(RectF(r).apply { offset(offset, offset) }, saved()[2].showRectF)
            val c = RectF(saved()[2].showRectF)
            // The top-left handle of the copy deletes it.
            stroke(drag, c.left - 4f to c.top - 4f, c.left - 4f to c.top - 4f)
            waitFor("deleted") { saved().size == 2 }
            // Undo brings the deleted copy back and redo deletes it again, each change reaching
            // storage.
            clickMenu(a, "撤销")
            waitFor("undone") { saved().size == 3 }
            clickMenu(a, "恢复")
            waitFor("redone") { saved().size == 2 }
            // the original is picked again by a tap on it, then its corner dragged down
            val pvs = a.getCurrentEditFragment()!!.binding.pvsEditView
            val t = SystemClock.uptimeMillis()
            // A tap on the original's centre selects it. The poll below advances the looper 100 ms
            // at a time until the frame shows.
            pvs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0))
            pvs.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0))
            waitFor("selected") { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); drag.visibility == View.VISIBLE }
            // Dragging the bottom-right handle 120 px down both scales and rotates the picture.
            // Its centre stays within 0.5 px.
            stroke(drag, r.right + 4f to r.bottom + 4f, r.right + 4f to r.bottom + 60f, r.right + 4f to r.bottom + 120f)
            waitFor("scaled") { saved()[1].rotation != 0f }
            assertTrue(saved()[1].rotation > 0f)
            assertTrue(saved()[1].showRectF.width() > r.width())
            assertEquals(r.centerX(), saved()[1].showRectF.centerX(), 0.5f)
            // A single undo restores both the rotation and the exact rect, so scaling and rotating
            // form one step.
            clickMenu(a, "撤销")
            waitFor("unscaled") { saved()[1].rotation == 0f }
            assertEquals(r, saved()[1].showRectF)
        }
    }

    @Test
    fun pagesAddedBeforeAndAfterTheCurrentOneAndAPapersReplaced() {
        // Two background colours mark the stored pages. A page with the server's paper reads as P
        // in stored() instead.
        val (A, B) = "#fff0a0" to "#fff0b0"
        val page = { mark: String -> listOf(LayerInfo(3).apply { paperLayerInfo.bgColor = mark }) }
        val id = offMain { db.noteDao().insert(NoteInfo.createDefaultNoteInfo().apply { noteName = "p"; pageList = listOf(page(A), page(B)) }) }
        val intent = Intent(app, NoteEditActivity::class.java).putExtra("NOTE_ID", id).putExtra("NOTE_EDITING", true)
        ActivityScenario.launch<NoteEditActivity>(intent).onActivity { a ->
            waitFor("page") { a.getCurrentEditFragment()?.view != null }
            val pager = a.findViewById<ViewPager2>(R.id.vpNotePageList)!!
            val sheet = a.binding.includeBottomAddPage
            // Opens the sheet, clicks the placement at position type, then saves.
            fun add(type: Int) {
                a.findViewById<View>(R.id.tvAddPage)!!.performClick()
                waitFor("papers") { (sheet.rclNotePaper.adapter?.itemCount ?: 0) > 0 }
                // Laid out by hand so the placement row at position type has a holder.
                sheet.rclTypePosition.measure(0, 0); sheet.rclTypePosition.layout(0, 0, 2400, 300)
                sheet.rclTypePosition.findViewHolderForAdapterPosition(type)!!.itemView.performClick()
                sheet.tvSave.performClick()
                waitFor("idle") { true }
            }
            val paper = "http://material-cdn.example/paper-1.png"
            // Checks paperImg first, so a page that has the server's paper reads as P whatever its
            // bgColor.
            fun stored() = pages().map { it[0].paperLayerInfo.let { p -> if (p.paperImg == paper) "P" else p.bgColor } }
            // Type 2 inserts after the current page 0, and the pager moves to the new page 1.
            add(2)
            waitFor("after") { stored() == listOf(A, "P", B) && pager.currentItem == 1 }
            pager.setCurrentItem(2, false)
            // Type 1 inserts before the current page 2. The new page takes index 2 and the old one
            // moves to 3.
            add(1)
            waitFor("before") { stored() == listOf(A, "P", "P", B) && pager.currentItem == 2 }
            // the current page keeps its place and gets the server's paper
            pager.setCurrentItem(0, false)
            waitFor("first") { a.getCurrentEditFragment()?.view != null }
            add(0)
            waitFor("replaced") { stored() == listOf("P", "P", "P", B) }
            // The replaced page keeps A as its bgColor; only its paperImg changed, which is why
            // stored() reads it as P.
            assertEquals(A, pages()[0][0].paperLayerInfo.bgColor)
        }
    }
}
