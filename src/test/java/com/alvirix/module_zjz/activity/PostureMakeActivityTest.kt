/*
 * Exercises PostureMakeActivity, which cuts the portrait out through the service at
 * FgktHelper.BASE_URL and shows the cut-out over a coloured ImageView background. The main test
 * checks, in order, the transparent cut-out, the background swatch, the black-and-white filter and
 * the save. The other two tests check that a lost result picture only closes the wait dialog, and
 * that a failed segmentation opens CherryActivity with mode 1.
 */
package com.alvirix.module_zjz.activity

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvirix.module_zjz.R
import com.alvirix.module_zjz.ZjzTestKit
import com.alvirix.module_zjz.ZjzTestKit.waitUntil
import com.alvirix.module_zjz.view.WaterMarkBg
import com.shangyi.alysjlib.FgktHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PostureMakeActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() = ZjzTestKit.useStandInServer()

    /**
     * Unlike MakeActivity.show, PostureMakeActivity.show takes no activity class, and the card is
     * always ZjzTestKit.card().
     */
    private fun showIntent(path: String) =
        ZjzTestKit.startedFromDesc { PostureMakeActivity.show(it, ZjzTestKit.card(), path) }

    @Test
    fun cutsOutPortraitThenColoursFiltersAndSaves() {
        val path = ZjzTestKit.portrait(File(app.cacheDir, "crop/me.jpg")).path
        ActivityScenario.launch<PostureMakeActivity>(showIntent(path)).onActivity { activity ->
            val image = activity.findViewById<ImageView>(R.id.iv_main)!!
            // This is a local function so that each call reads the current drawable, since the
            // bitmap is replaced when the filter is applied.
            fun shown() = (image.drawable as? BitmapDrawable)?.bitmap
            waitUntil("the cut-out") { shown() != null }
            // Alpha 0 in the corner shows that the background was cut away. The colour seen there
            // therefore comes from the ImageView's own background.
            assertEquals(0, Color.alpha(shown()!!.getPixel(2, 2)))
            assertEquals(Color.WHITE, (image.background as ColorDrawable).color)
            assertTrue(image.foreground is WaterMarkBg)

            activity.findViewById<RecyclerView>(R.id.rv_bg_color)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The new colour is on the background drawable right after the click, so it is checked
            // with no wait.
            assertEquals(ZjzTestKit.hex("#b82b24"), (image.background as ColorDrawable).color)

            activity.findViewById<View>(R.id.tv_lvjing)!!.performClick()
            // Idling lets the filter list show and bind its rows before position 1 is clicked.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            activity.findViewById<RecyclerView>(R.id.rv_lv_jing)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            waitUntil("the black-and-white filter") {
                val c = shown()!!.getPixel(shown()!!.width / 2, shown()!!.height / 2)
                // A grey pixel has equal red, green and blue values, and this is checked at the
                // centre of the bitmap.
                Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c)
            }

            activity.findViewById<View>(R.id.iv_xiangpi)!!.performClick()
            assertEquals(XXZGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            activity.findViewById<View>(R.id.next)!!.performClick()
            // Finishing marks the end of the save, so the toast and the single file in
            // POSTURE_SAVE_DIR are checked only after it.
            waitUntil("the save") { activity.isFinishing }
            assertEquals("您的证件照已保存到系统相册", ShadowToast.getTextOfLatestToast())
            assertEquals(1, File(PostureMakeActivity.POSTURE_SAVE_DIR).listFiles()!!.size)
        }
    }

    @Test
    fun lostCutOutClosesTheWaitDialog() = ZjzTestKit.withLostResultImage {
        // the segmentation succeeds but its picture cannot be fetched: the wait dialog closes and the screen stays
        val path = ZjzTestKit.portrait(File(app.cacheDir, "crop/me.jpg")).path
        ActivityScenario.launch<PostureMakeActivity>(showIntent(path)).onActivity { activity ->
            waitUntil("the dialog to close") { ShadowDialog.getLatestDialog()?.isShowing == false }
            assertFalse(activity.isFinishing)
        }
    }

    @Test
    fun segmentationFailureOpensRetryScreen() {
        // Nothing is expected to answer on port 1 of the loopback address, so the segmentation
        // request fails and the error path runs.
        FgktHelper.BASE_URL = "http://127.0.0.1:1"
        val path = ZjzTestKit.portrait(File(app.cacheDir, "crop/me.jpg")).path
        ActivityScenario.launch<PostureMakeActivity>(showIntent(path)).onActivity { activity ->
            waitUntil("the retry screen") { activity.isFinishing }
            val retry = shadowOf(activity).nextStartedActivity
            assertEquals(CherryActivity::class.java.name, retry.component!!.className)
            // PostureMakeActivity tags the retry screen with mode 1, where MakeActivity uses 0.
            assertEquals(1, retry.getIntExtra("mode", -1))
        }
    }
}
