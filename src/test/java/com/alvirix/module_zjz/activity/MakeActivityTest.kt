/*
 * Exercises MakeActivity, which turns the picked portrait and a card into an ID photo shown in
 * iv_main. showIntent builds the launch intent through MakeActivity.show, and shown reads the
 * displayed bitmap back so its pixels can be checked. One test makes a photo and remakes it for
 * each background, outfit and whitening choice. The other two cover a failed request, which must
 * open CherryActivity, and a result picture that cannot be fetched, which must only close the wait
 * dialog.
 */
package com.alvirix.module_zjz.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvirix.module_zjz.R
import com.alvirix.module_zjz.ZjzTestKit
import com.alvirix.module_zjz.ZjzTestKit.waitUntil
import com.alvirix.module_zjz.view.WaterMarkBg
import com.torvato.lib_ad.activity.MyOverlayActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MakeActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() = ZjzTestKit.useStandInServer()

    /**
     * The card defaults to ZjzTestKit.card(), and a test can pass its own card to drive the
     * request to failure.
     */
    private fun showIntent(path: String, card: com.alvirix.module_zjz.entity.Card = ZjzTestKit.card()) =
        ZjzTestKit.startedFromDesc { MakeActivity.show(it, card, path, MakeActivity::class.java) }

    /**
     * Returns null while iv_main has no drawable or a non-bitmap one, so waitUntil conditions can
     * poll it before the photo arrives.
     */
    private fun shown(activity: Activity): Bitmap? =
        (activity.findViewById<ImageView>(R.id.iv_main)?.drawable as? BitmapDrawable)?.bitmap

    @Test
    fun makesIdPhotoAndRemakesOnEachChoice() {
        val path = ZjzTestKit.portrait(File(app.cacheDir, "album/me.jpg")).path
        ActivityScenario.launch<MakeActivity>(showIntent(path)).onActivity { activity ->
            waitUntil("the ID photo") { shown(activity)?.width == 295 }
            assertEquals(413, shown(activity)!!.height)
            // Pixel (3, 3) sits in the corner, outside the portrait, so it shows the background
            // colour, which is white before any choice is made.
            assertTrue(ZjzTestKit.isNear(shown(activity)!!.getPixel(3, 3), ZjzTestKit.hex("#ffffff")))
            assertTrue(activity.findViewById<ImageView>(R.id.iv_main)!!!!.foreground is WaterMarkBg)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.photo_frame)!!!!.visibility)

            // background swatch 2 (red), then outfit man1: each is a new request
            val colors = activity.findViewById<RecyclerView>(R.id.rv_bg_color)!!!!
            // Adapter position 1 is the second swatch. The wait below passes only once a new photo
            // with a red corner has replaced the white one.
            colors.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            waitUntil("the red photo") { ZjzTestKit.isNear(shown(activity)!!.getPixel(3, 3), ZjzTestKit.hex("#b82b24")) }
            // The pixel near the centre of the 295 x 413 photo is kept, so the whitening step has
            // a value to compare against.
            val face = shown(activity)!!.getPixel(147, 200)
            activity.findViewById<View>(R.id.tv_huanzhuang)!!.performClick()
            // Idling lets the outfit list show and bind its rows, so that position 0 has a view
            // holder to click.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            activity.findViewById<RecyclerView>(R.id.rv_fu_zhuang)!!!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            waitUntil("the outfit") { ZjzTestKit.isNear(shown(activity)!!.getPixel(147, 300), 0x2f3a54) }
            // The corner is still red after the outfit change, so the remake keeps the background
            // chosen before it.
            assertTrue(ZjzTestKit.isNear(shown(activity)!!.getPixel(3, 3), ZjzTestKit.hex("#b82b24")))

            // whitening slider: the face gets lighter
            val white = activity.findViewById<SeekBar>(R.id.seekbar_meibai)!!!!
            white.progress = 100
            // Setting progress in code never calls the tracking callbacks, so the listener's
            // onStopTrackingTouch is called by hand to start the remake.
            shadowOf(white).onSeekBarChangeListener.onStopTrackingTouch(white)
            // Both checks must hold: the pixel must change, and its channel sum must rise above
            // the saved face value.
            waitUntil("whitening") { shown(activity)!!.getPixel(147, 200) != face && brightness(shown(activity)!!.getPixel(147, 200)) > brightness(face) }

            activity.findViewById<View>(R.id.iv_xiangpi)!!!!.performClick()
            assertEquals(ZJZGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            activity.findViewById<View>(R.id.next)!!!!.performClick()
            // The first start recorded by the next button must be MyOverlayActivity.
            assertEquals(MyOverlayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun failedRequestOpensRetryScreen() {
        val notAPicture = File(app.cacheDir, "album/notes.jpg").apply { parentFile!!.mkdirs(); writeText("not a picture") }
        // The card has zero width. Paired with a real picture, it makes the second case fail on
        // the card rather than on the file.
        val noSize = ZjzTestKit.card().apply { w = 0 }
        val picture = ZjzTestKit.portrait(File(app.cacheDir, "album/me.jpg")).path
        for ((path, card) in listOf(notAPicture.path to ZjzTestKit.card(), picture to noSize)) {
            ActivityScenario.launch<MakeActivity>(showIntent(path, card)).onActivity { activity ->
                waitUntil("the retry screen") { activity.isFinishing }
                val retry = shadowOf(activity).nextStartedActivity
                assertEquals(CherryActivity::class.java.name, retry.component!!.className)
                assertEquals(path, retry.getStringExtra("path"))
                // MakeActivity passes mode 0 to the retry screen, where PostureMakeActivity passes
                // 1.
                assertEquals(0, retry.getIntExtra("mode", -1))
            }
        }
    }

    @Test
    fun lostResultImageClosesTheWaitDialog() = ZjzTestKit.withLostResultImage {
        // the service makes the photo but its picture cannot be fetched: the wait dialog closes and the screen stays
        val path = ZjzTestKit.portrait(File(app.cacheDir, "album/me.jpg")).path
        ActivityScenario.launch<MakeActivity>(showIntent(path)).onActivity { activity ->
            waitUntil("the dialog to close") { ShadowDialog.getLatestDialog()?.isShowing == false }
            assertFalse(activity.isFinishing)
        }
    }

    /**
     * Sums the red, green and blue bytes and ignores alpha, giving a value from 0 to 765. For
     * example, 0x2f3a54 gives 47 + 58 + 84 = 189.
     */
    private fun brightness(c: Int) = (c shr 16 and 0xff) + (c shr 8 and 0xff) + (c and 0xff)
}
