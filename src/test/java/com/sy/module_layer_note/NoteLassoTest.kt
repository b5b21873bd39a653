/*
 * Robolectric tests drive the note editor's lasso tool end to end. Each draws a pen stroke or a
 * line and sends synthetic touch gestures to the lasso ComposeView. Its Compose menu items are
 * clicked through their semantics actions, and the layers stored in the database are checked.
 * Every gesture step is followed by frame(), which idles the main looper 17 ms and then draws the
 * view, so recomposition and the Canvas run between events. The editor saves after a delay, so
 * checks on stored layers go through waitSaved, which keeps idling the looper until the condition
 * holds.
 */
package com.sy.module_layer_note

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.graphics.BitmapFactory
import java.io.File
import androidx.datastore.preferences.core.edit
import com.sy.module_layer_note.NoteTestKit.toastText
import com.sy.module_layer_note.func_extension.layerNoteStore
import com.sy.module_layer_note.func_extension.nooseLayerTypes
import com.sy.module_layer_note.func_extension.nooseType
import com.sy.module_layer_note.layer.type.NooseLayerType
import com.zenvatro.modulepdf.TestMediaStore
import android.view.ViewGroup
import android.widget.GridLayout
import android.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import com.sy.module_layer_note.fragment.NoteEditFragment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.sy.module_layer_note.NoteTestKit.clickMenu
import com.sy.module_layer_note.NoteTestKit.composeNode
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.openStoredNote
import com.sy.module_layer_note.NoteTestKit.storedPages
import com.sy.module_layer_note.NoteTestKit.stroke
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.func_extension.MATERIAL_URL
import com.torvato.lib_base.TestHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The large-screen qualifier gives the layout room for the gesture coordinates used below, which
 * reach 1000 by 700.
 */
@Config(qualifiers = "w1600dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class NoteLassoTest {
    private lateinit var db: NoteDatabase
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // A fresh database per test, so saved() starts from the note's initial page.
        db = freshDb()
        // MATERIAL_URL is a mutable global, pointed at the local test server on its current port
        // before any editor opens.
        MATERIAL_URL = "http://127.0.0.1:${TestHost.server.port()}/api/v1/"
        // the DataStore instance outlives the test's app: the lasso settings start from their defaults
        runBlocking { app.layerNoteStore.edit { it.clear() } }
    }

    /**
     * After one stroke the first page holds two layers, so tests read the stroke at index 1 and a
     * pasted layer at index 2.
     */
    private fun saved(): List<LayerInfo> = storedPages(db)[0]

    private fun openEditor() = openStoredNote(db)

    /** Touches the lasso's ComposeView; its Canvas reads each event when it draws, so it draws after each. */
    private fun lasso(v: View, vararg points: Pair<Float, Float>) {
        // All events share one downTime, and event times advance 20 ms per point: five points give
        // DOWN at t, MOVE at t+20, t+40 and t+60, and UP at t+80. Two points give DOWN then UP, a
        // tap; a single point matches index 0 first and sends only DOWN.
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, y, 0))
            frame(v)
        }
    }

    /** One Compose frame: recomposition and layout run on the choreographer, then the Canvas draws. */
    private fun frame(v: View) {
        // 17 ms is roughly one 60 Hz frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
        // createBitmap throws on a zero width or height, which is why callers first wait for
        // nooseView.width > 0.
        v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))
    }

    /** A pen stroke, then the lasso tool drawn around it (free mode). */
    private fun selectStroke(a: NoteEditActivity): NoteEditFragment {
        val f = strokeThenLasso(a)
        // The lasso needs both its view state and a laid-out view before it takes gestures.
        waitFor("lasso") { f.model.nooseViewState.value != null && f.binding.nooseView.width > 0 }
        // A closed loop 650..850 by 250..450 around the stroke's points (700,300)..(800,400),
        // ending just below the start to close the loop.
        lasso(f.binding.nooseView, 650f to 250f, 850f to 250f, 850f to 450f, 650f to 450f, 650f to 260f)
        waitFor("selected") { f.model.nooseSelectState.value?.selectLayers?.size == 1 }
        return f
    }

    private fun menu(f: NoteEditFragment, label: String) {
        // A frame is drawn on each try so the semantics tree reflects the latest recomposition.
        // The click is made through the node's OnClick action instead of a touch, and a final
        // frame applies its result.
        waitFor(label) { frame(f.binding.nooseView); composeNode(f.binding.nooseView, label) != null }
        composeNode(f.binding.nooseView, label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        frame(f.binding.nooseView)
    }

    /** The editor saves bulk changes 500 ms after the last one. */
    private fun waitSaved(what: String, condition: () -> Boolean) =
        waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /**
     * The x of the first point of the stroke's first path, as stored.
     */
    private fun x0() = saved()[1].pathLayerInfo.pathList[0].pointFList[0].x

    @Test
    fun lassoSelectsAStrokeAndMovesItUndoably() {
        openEditor().onActivity { a ->
            val f = selectStroke(a)
            // All three of the colour, cut and delete actions must appear once something is
            // selected.
            assertEquals(listOf(true, true, true), listOf("颜色", "剪切", "删除").map { label -> frame(f.binding.nooseView); composeNode(f.binding.nooseView, label) != null })
            val before = x0()
            // dragged inside the selection frame
            lasso(f.binding.nooseView, 750f to 350f, 800f to 350f, 850f to 350f, 850f to 350f)
            // what is saved is what is shown
            val live = f.binding.pvsEditView.pvsTimeLine.layerList[1].layerInfo.pathLayerInfo.pathList[0].pointFList[0]
            // Compares the stored x with the in-memory point of the layer on the timeline, not
            // with a computed offset.
            waitSaved("moved") { live.x > before && x0() == live.x }
            clickMenu(a, "撤销")
            // Undo must put the stored point back exactly.
            waitSaved("undone") { x0() == before }
        }
    }

    @Test
    fun menuCopiesPastesRecoloursAndDeletes() {
        openEditor().onActivity { a ->
            val f = selectStroke(a)
            menu(f, "复制")
            // a tap with something copied offers paste there
            lasso(f.binding.nooseView, 1000f to 700f, 1000f to 700f)
            menu(f, "粘贴")
            waitSaved("pasted") { saved().size == 3 }
            // The offset 250 equals the tap's x of 1000 minus the stroke's centre x of 750.
            assertEquals(x0() + 250f, saved()[2].pathLayerInfo.pathList[0].pointFList[0].x)
            // The stroke is lassoed again before each of the next two menu actions.
            lasso(f.binding.nooseView, 650f to 250f, 850f to 250f, 850f to 450f, 650f to 450f, 650f to 260f)
            menu(f, "颜色")
            val picker = ShadowDialog.getLatestDialog() as AlertDialog
            // the first swatch is red
            grid(picker.window!!.decorView)!!.getChildAt(0).performClick()
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Lower-casing and matching only the suffix makes the check independent of case and of
            // any alpha prefix.
            waitSaved("recoloured") { saved()[1].pathLayerInfo.pathList[0].pathColor.lowercase().endsWith("ff0000") }
            lasso(f.binding.nooseView, 650f to 250f, 850f to 250f, 850f to 450f, 650f to 450f, 650f to 260f)
            menu(f, "删除")
            waitSaved("deleted") { saved().size == 2 }
        }
    }

    /**
     * Returns an empty list when the folder does not exist, because listFiles() then returns null.
     */
    private fun exported(): List<File> = File(app.filesDir, "storage/Download/note").listFiles()?.filter { it.extension == "png" }.orEmpty()

    /**
     * Decodes only the bounds, so no pixels are allocated. A file that fails to decode gives -1 to
     * -1.
     */
    private fun size(path: String) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(path, this) }.let { it.outWidth to it.outHeight }

    private fun paste(f: NoteEditFragment) {
        // The paste item is only offered once the copy live data holds something.
        waitFor("copied") { f.model.copyLayerLiveData.value != null }
        lasso(f.binding.nooseView, 1000f to 700f, 1000f to 700f)
        menu(f, "粘贴")
        waitSaved("pasted") { saved().size == 3 }
    }

    @Test
    fun screenshotIsExportedToDownloadsAndPastedAsAPicture() {
        TestMediaStore.install()
        openEditor().onActivity { a ->
            val f = selectStroke(a)
            menu(f, "截图")
            waitFor("exported") { exported().size == 1 && ShadowToast.getLatestToast() != null }
            assertEquals("已导出到Download/note文件夹", toastText())
            paste(f)
            // Layer type 1 is the picture layer that selectPicture also waits for.
            assertEquals(1, saved()[2].layerType)
            // The pasted picture keeps the exported screenshot's pixel size.
            assertEquals(size(exported()[0].path), size(saved()[2].imageLayerInfo.imgPath))
        }
    }

    /** A pen stroke, then the lasso tool opened, with [labels] tapped in its settings sheet. */
    private fun strokeThenLasso(a: NoteEditActivity, vararg labels: String): NoteEditFragment {
        clickMenu(a, "画笔")
        val f = a.getCurrentEditFragment()!!
        // Three points from (700,300) to (800,400); the later lasso loops are drawn around this
        // span.
        stroke(f.getDragRectView(), 700f to 300f, 750f to 350f, 800f to 400f)
        // The stroke is stored as the page's second layer before the tool is switched.
        waitFor("saved") { saved().size == 2 }
        clickMenu(a, "套索")
        val sheet = a.binding.includeBottomNooseConfig.nooseConfig
        labels.forEach { label ->
            waitFor(label) { frame(sheet); composeNode(sheet, label) != null }
            composeNode(sheet, label)!!.config[SemanticsActions.OnClick].action!!.invoke()
            frame(sheet)
        }
        return f
    }

    @Test
    fun lassoSettingsAreKeptInDataStoreAndUsed() {
        TestMediaStore.install()
        openEditor().onActivity { a ->
            val f = strokeThenLasso(a, "矩形套索", "画笔")
            // Both settings must reach DataStore, since setUp clears it and a later editor reads
            // them from there.
            waitFor("kept") { runBlocking { app.nooseType.first() == "RECTANGLE" && NooseLayerType.PEN_DRAW !in app.nooseLayerTypes.first() } }
            // the pen's type is off: nothing is selected, and the screenshot is the dragged rectangle, not the path's bounds
            lasso(f.binding.nooseView, 650f to 250f, 900f to 300f, 850f to 450f)
            waitFor("none selected") { f.model.nooseSelectState.value?.selectLayers?.isEmpty() == true }
            menu(f, "截图")
            // the toast follows the finished copy into Downloads
            waitFor("exported") { exported().size == 1 && ShadowToast.getLatestToast() != null }
            assertEquals(200 to 200, size(exported()[0].path))
        }
    }

    @Test
    fun rectangleLassoSelectsOnlyWhatTheShownRectangleHolds() {
        openEditor().onActivity { a ->
            val f = strokeThenLasso(a, "矩形套索")
            waitFor("kept") { runBlocking { app.nooseType.first() == "RECTANGLE" } && f.model.nooseViewState.value != null && f.binding.nooseView.width > 0 }
            // a rectangle dragged over the stroke, then pulled back to a small one beside it: the stroke is not selected
            lasso(f.binding.nooseView, 900f to 450f, 650f to 250f, 880f to 430f, 880f to 430f)
            waitFor("none selected") { f.model.nooseSelectState.value?.selectLayers?.isEmpty() == true }
        }
    }

    /** A screenshot of the stroke pasted as a picture layer, then lassoed. */
    private fun selectPicture(a: NoteEditActivity): Pair<NoteEditFragment, LayerInfo> {
        val f = selectStroke(a)
        menu(f, "截图")
        paste(f)
        val r = saved()[2].showRectF
        // A loop 20 px outside the pasted picture's stored rectangle, closed 10 px below its
        // top-left corner.
        lasso(f.binding.nooseView, r.left - 20 to r.top - 20, r.right + 20 to r.top - 20, r.right + 20 to r.bottom + 20, r.left - 20 to r.bottom + 20, r.left - 20 to r.top - 10)
        // Exactly one layer must be selected, and it must be the picture.
        waitFor("picture selected") { f.model.nooseSelectState.value?.selectLayers?.singleOrNull()?.layerInfo?.layerType == 1 }
        return f to saved()[2]
    }

    @Test
    fun scalingASelectionByItsCornerKeepsItsCentre() {
        openEditor().onActivity { a ->
            val (f, picture) = selectPicture(a)
            // This rectangle is read from the stored layer before the scale, so the comparisons
            // below are against the unscaled picture.
            val r = picture.showRectF
            // the bottom-right handle of the frame (12 px outside the picture)
            lasso(f.binding.nooseView, r.right + 8 to r.bottom + 8, r.right + 28 to r.bottom + 28, r.right + 48 to r.bottom + 48, r.right + 48 to r.bottom + 48)
            // The width must grow by more than 10 px, a margin that the 0.5 px centre tolerance
            // below cannot hide.
            waitSaved("scaled") { saved()[2].showRectF.width() > r.width() + 10 }
            assertEquals(r.centerX(), saved()[2].showRectF.centerX(), 0.5f)
            assertEquals(r.centerY(), saved()[2].showRectF.centerY(), 0.5f)
        }
    }

    @Test
    fun scaledLineKeepsItsDirection() {
        openEditor().onActivity { a ->
            clickMenu(a, "图形")
            clickMenu(a, "直线")
            val f = a.getCurrentEditFragment()!!
            // drawn from top-right to bottom-left
            stroke(f.getDragRectView(), 800f to 300f, 700f to 400f, 700f to 400f)
            waitFor("saved") { saved().size == 2 }
            clickMenu(a, "套索")
            waitFor("lasso") { f.model.nooseViewState.value != null && f.binding.nooseView.width > 0 }
            lasso(f.binding.nooseView, 650f to 250f, 850f to 250f, 850f to 450f, 650f to 450f, 650f to 260f)
            waitFor("selected") { f.model.nooseSelectState.value?.selectLayers?.size == 1 }
            // The drag starts 8 px beyond the line's bounding corner at (800,400) and moves 40 px
            // outward.
            lasso(f.binding.nooseView, 808f to 408f, 828f to 428f, 848f to 448f, 848f to 448f)
            waitSaved("scaled") { saved()[1].shapeLayerInfo.pathList[0].pointFList[0].x > 800f }
            val (p0, p1) = saved()[1].shapeLayerInfo.pathList[0].pointFList
            // p0 must stay to the right of and above p1, so the top-right to bottom-left direction
            // survives the scale.
            assertEquals(listOf(true, true), listOf(p0.x > p1.x, p0.y < p1.y))
            // (800+700)/2 = 750; the midpoint must not move while scaling.
            assertEquals(750f, (p0.x + p1.x) / 2, 0.01f)
            assertEquals(350f, (p0.y + p1.y) / 2, 0.01f)
        }
    }

    @Test
    fun pictureLayerIsCroppedToTheRectangle() {
        openEditor().onActivity { a ->
            val (f, picture) = selectPicture(a)
            menu(f, "裁剪")
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            waitFor("crop") { frame(dialog); composeNode(dialog, "确定") != null }
            composeNode(dialog, "确定")!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Frames keep the dialog's Compose content running while the cropped file is written
            // under a new path.
            waitSaved("cropped") { frame(dialog); saved()[2].imageLayerInfo.imgPath != picture.imageLayerInfo.imgPath }
            // the crop rectangle starts as the middle half of the picture
            val (w, h) = size(picture.imageLayerInfo.imgPath)
            // Integer division: a 201 px wide picture must crop to 100.
            assertEquals(w / 2 to h / 2, size(saved()[2].imageLayerInfo.imgPath))
        }
    }
}

/**
 * Returns the view itself when it is a GridLayout; otherwise it searches children in order. A
 * non-group leaf gives null.
 */
private fun grid(v: View): GridLayout? =
    v as? GridLayout ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { grid(g.getChildAt(it)) } }
