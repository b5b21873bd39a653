/*
 * Gives the notes tests a database built anew for each test, rows to seed it with, and background
 * work they can wait on from the main thread. Room calls go through offMain because the test body
 * runs on the main thread. clickMenu and stroke end by pumping the main looper once through
 * waitFor. freshDb must run before anything asks NoteDatabase for its instance, or the previous
 * test's database is handed back. Compose items are found by walking every Compose host under a
 * view and searching its semantics tree, either by text or by content description.
 */
package com.sy.module_layer_note

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first

/** Shared by the notes tests: a fresh database per test, waiting on background work. */
object NoteTestKit {
    fun freshDb(): NoteDatabase {
        // The static instance field is cleared (set on null), so getInstance below builds the
        // database against this test's application context instead of returning an older one.
        NoteDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // ARouter names a path it cannot route in a toast once debugging is on.
        ARouter.openDebug()
        return NoteDatabase.getInstance(ApplicationProvider.getApplicationContext())
    }

    /** Room refuses the main thread, which is the test's. */
    fun <T> offMain(block: () -> T): T {
        // Each call runs the block on a new thread. join waits for that thread to end, which also
        // makes its write to result visible here.
        var result: T? = null
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Returns the DAO's insert result unchanged; openStoredNote uses that value as the note's id.
     */
    fun insert(db: NoteDatabase, name: String, modifyTime: Long) =
        offMain { db.noteDao().insert(NoteInfo(noteName = name, cover = "module_note_aa_pic_fm_001", modifyTime = modifyTime)) }

    /**
     * loadAll yields a Flow, so runBlocking takes its first emission off the main thread. single
     * then fails unless exactly one note is stored.
     */
    fun storedPages(db: NoteDatabase) = offMain { kotlinx.coroutines.runBlocking { db.noteDao().loadAll().first() } }.single().pageList

    /** A stored note opened the way the notes home opens it (route with NOTE_ID, NOTE_EDITING). */
    fun openStoredNote(db: NoteDatabase): androidx.test.core.app.ActivityScenario<NoteEditActivity> {
        // The generated id becomes the NOTE_ID extra, so the activity opens this row rather than a
        // new note.
        val id = offMain { db.noteDao().insert(NoteInfo.createDefaultNoteInfo().apply { noteName = "p" }) }
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), NoteEditActivity::class.java)
            .putExtra("NOTE_ID", id).putExtra("NOTE_EDITING", true)
        return androidx.test.core.app.ActivityScenario.launch<NoteEditActivity>(intent)
            .onActivity { a -> waitFor("page") { a.getCurrentEditFragment()?.view != null } }
    }

    /**
     * Each round runs what is queued on the main looper, checks the condition, then sleeps 25 ms
     * of real time for background threads. 800 rounds give about 20 s of sleeping before the final
     * check fails. With a condition that is already true, as in waitFor("idle") { true }, it idles
     * once and returns.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    /** utilcodex ToastUtils shows its text in a custom view. */
    fun toastText(): String {
        // Depth-first search returning the first TextView under the toast's view, taking children
        // in index order.
        fun find(v: View): TextView? = v as? TextView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(ShadowToast.getLatestToast().view!!)!!.text.toString()
    }

    /** Clicks the Compose item that shows [label] (tool menu, shape sheet). */
    fun clickMenu(a: android.app.Activity, label: String) {
        // Polls until the item exists, then looks it up again, because the lambda's result is not
        // kept.
        waitFor(label) { composeNode(a.window.decorView, label) != null }
        // Calls the node's click action directly instead of sending touches, so the item needs no
        // laid-out position.
        composeNode(a.window.decorView, label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("idle") { true }
    }

    /**
     * Collects every ViewRootForTest under root, root included, and walks each semantics tree
     * parent first. It returns the first node that has a Text entry exactly equal to label and
     * also has a click action, or null if none matches.
     */
    fun composeNode(root: View, label: String): SemanticsNode? {
        fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return roots(root).flatMap { all(it.semanticsOwner.rootSemanticsNode) }.firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
        }
    }

    /**
     * All events share down time t and are 20 ms apart; three points give DOWN at t, MOVE at t+20
     * and UP at t+40. A single point sends only DOWN, because index 0 is matched before the last
     * index.
     */
    fun stroke(v: View, vararg points: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, y, 0))
        }
        waitFor("idle") { true }
    }

    /** Import button → storage permission → the PDF picker answers extra "result" with [uri]. */
    fun importPdfVia(a: android.app.Activity, button: View, uri: android.net.Uri) {
        // The media permission, an external storage folder and the all-files app op are all
        // granted before the click, so the button goes on to the picker, as the assertion below
        // requires.
        shadowOf(a.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage")
        a.getSystemService(android.app.AppOpsManager::class.java)!!.setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            a.applicationInfo.uid, a.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        button.performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        org.junit.Assert.assertEquals(com.zenvatro.modulepdf.activity.PDFSearchActivity::class.java.name, pick.intent.component!!.className)
        // Drops any other recorded starts, so a caller's later nextStartedActivity sees only what
        // the result leads to.
        shadowOf(a).clearNextStartedActivities()
        shadowOf(a).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("result", uri.toString()))
    }

    /** The clickable Compose node described as [desc] (images such as the sticker sheet's). */
    fun composeNodeDescribed(root: View, desc: String): SemanticsNode? {
        // Same walk as composeNode, but it matches a node whose content descriptions contain desc
        // exactly and that has a click action.
        fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return roots(root).flatMap { all(it.semanticsOwner.rootSemanticsNode) }.firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(desc) == true && n.config.getOrNull(SemanticsActions.OnClick) != null
        }
    }
}
