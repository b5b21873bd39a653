/*
 * Drives CherryActivity, the retry screen, from an intent that CherryActivity.start itself builds
 * inside ZjzTestKit.startedFromDesc. Before launch it grants permissions and registers one
 * portrait in the media store. The test checks the guide banner and the loaded photo. It then
 * presses the camera button and then the album button, and follows the album into
 * PhotoSelectActivity until the pick ends at a UCrop request.
 */
package com.alvirix.module_zjz.activity

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.alvirix.module_zjz.R
import com.alvirix.module_zjz.ZjzTestKit
import com.alvirix.module_zjz.view.banner.HiBanner
import com.yalantis.ucrop.UCrop
import com.zaltabex.lib_pictureselect_my.activity.PhotoSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CherryActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun retryScreenShowsGuideAndPicksAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val photo = ZjzTestKit.portrait(File(app.filesDir, "DCIM/me.jpg"))
        // Registering the file puts it in the picker's list, because the album step later taps
        // position 0 and expects to get this photo.
        ZjzTestKit.mediaStore(photo)
        val retry = ZjzTestKit.startedFromDesc { CherryActivity.start(it, 1, ZjzTestKit.card(), photo.path, CherryActivity::class.java) }
        ActivityScenario.launch<CherryActivity>(retry).onActivity { cherry ->
            val pages = (cherry.findViewById<HiBanner>(R.id.desc_banner)!!.getChildAt(0) as ViewPager).adapter!!
            // The banner's first child is its ViewPager, and the adapter's count of 4 is the
            // number of guide pages shown.
            assertEquals(4, pages.count)
            ZjzTestKit.waitUntil("the photo") { cherry.findViewById<android.widget.ImageView>(R.id.img_pic)!!.drawable != null }

            cherry.findViewById<View>(R.id.desc_btn_camera)!!.performClick()
            // nextStartedActivity pops the recorded start, so null here means the camera click
            // started no activity at all.
            assertNull(shadowOf(cherry).nextStartedActivity)

            cherry.findViewById<View>(R.id.desc_btn_album)!!.performClick()
            // The picker is built from the intent the album button recorded, so it gets the extras
            // the retry screen set. The first picture is then ticked and confirmed as a user would
            // do it.
            val picker = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(cherry).nextStartedActivity).setup().get()
            picker.findViewById<RecyclerView>(com.zaltabex.lib_pictureselect.R.id.rvMedia)!!.findViewHolderForAdapterPosition(0)!!
                .itemView.findViewById<View>(com.zaltabex.lib_pictureselect.R.id.checkbox)!!.performClick()
            picker.findViewById<View>(com.zaltabex.lib_pictureselect.R.id.tvDone)!!.performClick()
            // With 1 passed as the second argument to start, the retry screen sends the picked
            // picture to cropping under UCrop.REQUEST_CROP.
            assertEquals(UCrop.REQUEST_CROP, shadowOf(cherry).nextStartedActivityForResult.requestCode)
        }
    }
}
