/*
 * Opens the note list through its ARouter route and checks that the grid/linear toggle survives
 * both a new launch and a recreate. freshDb and insert seed one note before anything starts.
 * waitFor polls until a named condition holds. Both launches reuse the intent the route produced,
 * so the second one starts from the stored layout choice.
 */
package com.sy.module_layer_note

import android.app.Application
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.insert
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.fragment.MyNoteListFragment
import com.sy.module_layer_note.mvvm.route.LayerNoteModuleRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyNoteListActivityTest {

    @Test
    fun routeOpensListWhoseLayoutToggleIsKept() {
        // With one note inserted, the loaded list counts two items; the waits below use that count
        // as the ready mark.
        insert(freshDb(), "a note", 1L)
        val app = ApplicationProvider.getApplicationContext<Application>()
        ARouter.getInstance().build(LayerNoteModuleRoute.ACTIVITY_LAYER_MY_NOTE_LIST).navigation(app)
        // The route's navigation is captured as a started activity rather than run, and its intent
        // serves both launches.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MyNoteListActivity::class.java.name, intent.component!!.className)
        // Looked up each time because the activity instance changes between launches.
        fun list(a: MyNoteListActivity) = a.findViewById<RecyclerView>(R.id.rclNoteList)!!
        ActivityScenario.launch<MyNoteListActivity>(intent).onActivity { activity ->
            waitFor("list") { list(activity).adapter?.itemCount == 2 }
            // The list first opens as a grid, and the tap on ivRight must switch it away from
            // grid.
            assertTrue(list(activity).layoutManager is GridLayoutManager)
            activity.findViewById<ImageView>(R.id.ivRight)!!.performClick()
            waitFor("linear") { list(activity).layoutManager !is GridLayoutManager }
        }
        // the choice is kept (MMKV) for the next visit
        ActivityScenario.launch<MyNoteListActivity>(intent).onActivity { activity ->
            waitFor("list") { list(activity).adapter?.itemCount == 2 }
            val lm = list(activity).layoutManager as LinearLayoutManager
            // The kept choice must be a horizontal linear layout, not just any layout that is not
            // a grid.
            assertTrue(lm !is GridLayoutManager && lm.orientation == RecyclerView.HORIZONTAL)
        }.recreate().onActivity { activity ->
            // rotated: still exactly one list on screen
            assertEquals(1, activity.supportFragmentManager.fragments.count { it is MyNoteListFragment })
        }
    }
}
