package com.sy.module_layer_note

import android.os.Looper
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

/** Shared by the notes tests: a fresh database per test, waiting on background work. */
object NoteTestKit {
    fun freshDb(): NoteDatabase {
        NoteDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // ARouter names a path it cannot route in a toast once debugging is on.
        ARouter.openDebug()
        return NoteDatabase.getInstance(ApplicationProvider.getApplicationContext())
    }

    /** Room refuses the main thread, which is the test's. */
    fun <T> offMain(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun insert(db: NoteDatabase, name: String, modifyTime: Long) =
        offMain { db.noteDao().insert(NoteInfo(noteName = name, cover = "module_note_aa_pic_fm_001", modifyTime = modifyTime)) }

    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    /** utilcodex ToastUtils shows its text in a custom view. */
    fun toastText(): String {
        fun find(v: View): TextView? = v as? TextView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(ShadowToast.getLatestToast().view!!)!!.text.toString()
    }
}
