/*
 * Drives PolicyActivity under Robolectric and checks that its city grid and its policy text stay
 * in step. Each test starts the activity with a "title" extra. The content and the selection
 * change in posted work, so the tests wait with idleUntil before they check anything. cell returns
 * a grid row's tvCity view, which is what the tests tap and inspect.
 */
package com.dev.module_social_security_zz

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.module_lzq_shuiwutwo.activity.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PolicyActivityTest {

    @Test
    fun policyShowsTheTappedCitysText() {
        launch("买房政策").onActivity { activity ->
            val content = activity.findViewById<TextView>(R.id.tvContent)!!
            // The text fills in after launch, so reading it before this wait would find an empty
            // view.
            idleUntil { content.text.isNotEmpty() }
            assertEquals("买房政策", activity.findViewById<TextView>(R.id.tv)!!.text)
            assertTrue(content.text.startsWith("北京买房政策"))
            val grid = activity.findViewById<RecyclerView>(R.id.rvCities)!!
            // Eleven cities are expected, so position 10 is the last cell.
            assertEquals(11, grid.adapter!!.itemCount)

            cell(grid, 10).performClick()
            // Waiting on isSelected rather than on the text ensures the click has been handled
            // before both the new content and the old selection are checked.
            idleUntil { cell(grid, 10).isSelected }
            assertTrue(content.text.startsWith("长沙买房政策"))
            // Picking a new city must clear the old one, so only one cell is selected at a time.
            assertFalse(cell(grid, 0).isSelected)
        }
    }

    @Test
    fun unknownOrMissingTitleShowsNoPolicy() {
        // An unknown title and a missing title must both leave the content empty, even after a
        // city is tapped.
        for (title in listOf("租房政策", null)) {
            launch(title).onActivity { activity ->
                idleUntil { activity.policyList != null }
                val grid = activity.findViewById<RecyclerView>(R.id.rvCities)!!
                cell(grid, 3).performClick()
                idleUntil { cell(grid, 3).isSelected }
                assertEquals("", activity.findViewById<TextView>(R.id.tvContent)!!.text.toString())
            }
        }
    }

    private fun launch(title: String?) = ActivityScenario.launch<PolicyActivity>(
        Intent(ApplicationProvider.getApplicationContext(), PolicyActivity::class.java).putExtra("title", title)
    )

    /**
     * Throws if the row at position has no holder, so only laid-out positions can be used.
     */
    private fun cell(grid: RecyclerView, position: Int): View =
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tvCity)!!
}
