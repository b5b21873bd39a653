/*
 * Robolectric test of the photo picker from start to finish: it grants image-read permission,
 * writes two pictures with ZjzTestKit, and configures PhotoSelectorBuilder for exactly one photo
 * copied to private storage. It then builds the picker from the intent the host started. Cells are
 * clicked only after the main looper idles so the list is bound, toasts are read back through
 * toast(), and the listener's result is checked last, after Done.
 */
package com.zaltabex.lib_pictureselect_my

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alvirix.module_zjz.ZjzTestKit
import com.zaltabex.lib_pictureselect.R
import com.zaltabex.lib_pictureselect_my.activity.MaterialPreviewActivity
import com.zaltabex.lib_pictureselect_my.activity.PhotoSelectActivity
import com.zaltabex.lib_pictureselect_my.config.PhotoConfig
import com.zaltabex.lib_pictureselect_my.entity.SelectMediaEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PhotoSelectorTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Reads the latest toast's text from its own view when that is a TextView, else from its
     * android.R.id.message child; it throws if no toast has been shown yet.
     */
    private fun toast() = (ShadowToast.getLatestToast().view as? TextView)?.text?.toString()
        ?: ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun picksWithinCountsPreviewsAndCopiesToPrivate() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val a = ZjzTestKit.portrait(File(app.filesDir, "DCIM/a.jpg"))
        val b = ZjzTestKit.portrait(File(app.filesDir, "DCIM/b.jpg"))
        ZjzTestKit.mediaStore(a, b, File(app.filesDir, "DCIM/deleted.jpg"))
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var result: List<SelectMediaEntity>? = null
        PhotoSelectorBuilder.builder(host).mode(PhotoConfig.Mode.PHOTO).maxCount(1).minCount(1).isCopyToPrivate(true)
            .listener { result = it }
        // The builder chain itself starts the picker from host, so its intent is taken from the
        // host's next started activity.
        val picker = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rv = picker.findViewById<RecyclerView>(R.id.rvMedia)!!
        // Three entries go to ZjzTestKit.mediaStore, but portrait writes only two files; the
        // picker is expected to list just those two.
        assertEquals(2, rv.adapter!!.itemCount)
        fun cell(i: Int): View {
            // Idling runs pending layout so the view holder for position i exists; the !! fails
            // when that position is not laid out.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return rv.findViewHolderForAdapterPosition(i)!!.itemView
        }

        picker.findViewById<View>(R.id.tvDone)!!.performClick()
        assertTrue(toast().contains("至少选择1"))
        cell(0).findViewById<View>(R.id.checkbox)!!.performClick()
        cell(1).findViewById<View>(R.id.checkbox)!!.performClick()
        // With maxCount 1, the first check is kept and the second is refused with a toast.
        assertEquals("已达到最大选择数量", toast())

        // preview of the second picture: choosing it there is refused too, as the cap is reached
        cell(1).findViewById<View>(R.id.ivThumb)!!.performClick()
        // The thumbnail of cell 1 opens the preview with a type extra of 2, showing the second of
        // two items.
        val preview = shadowOf(picker).nextStartedActivity
        assertEquals(2, preview.getIntExtra("type", -1))
        val pager = Robolectric.buildActivity(MaterialPreviewActivity::class.java, preview).setup().get()
        assertEquals("2/2", pager.findViewById<TextView>(R.id.tvPosition)!!.text.toString())
        pager.findViewById<View>(R.id.selectContainer)!!.performClick()
        assertEquals("已达到最大选择数量", toast())

        picker.findViewById<View>(R.id.tvDone)!!.performClick()
        // Only the first picture was kept, so Done returns it alone, with the file's length as its
        // size and a copy of the same length under filesDir/select.
        assertEquals(1, result!!.size)
        assertEquals(a.path, result!![0].path)
        assertEquals(a.length(), result!![0].size)
        assertTrue(result!![0].targetPath.startsWith(File(app.filesDir, "select").path))
        assertEquals(a.length(), File(result!![0].targetPath).length())
        assertTrue(picker.isFinishing)
    }
}
