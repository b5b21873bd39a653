/*
 * Opens the frame screen on a portrait written by ZjzTestKit. It checks that saving is refused
 * until a frame is picked, and that picking the third frame replaces the shown image with a framed
 * bitmap 200 px wide. Saving must then write exactly one file into a 相框 folder under the public
 * Pictures folder.
 */
package com.xinlan.imageeditlibrary.xiangkuang

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvirix.module_zjz.ZjzTestKit
import com.xinlan.imageeditlibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class XiangkuangActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun framesPhotoAndSavesJpeg() {
        // The portrait is written under the app's files folder, and its path reaches the screen
        // through the PIC_PATH extra.
        val photo = ZjzTestKit.portrait(File(app.filesDir, "DCIM/me.jpg"))
        val intent = Intent(app, XiangkuangActivity::class.java).putExtra(XiangkuangActivity.PIC_PATH, photo.path)
        ActivityScenario.launch<XiangkuangActivity>(intent).onActivity { activity ->
            val image = activity.findViewById<ImageView>(R.id.iv_image)!!
            ZjzTestKit.waitUntil("the photo") { image.drawable != null }
            activity.findViewById<View>(R.id.tv_save)!!.performClick()
            assertEquals("请添加相框", ShadowToast.getTextOfLatestToast())

            // Position 2 is the third frame. The framed image is read right after the click, with
            // no wait.
            activity.findViewById<RecyclerView>(R.id.rv)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            val framed = (image.drawable as BitmapDrawable).bitmap
            assertEquals(200, framed.width)
            // The corner pixel must be near the given colour while a central pixel stays near
            // skin, so the photo still shows inside the frame.
            assertTrue(ZjzTestKit.isNear(framed.getPixel(2, 2), 0x9f23c5))
            assertTrue(ZjzTestKit.isNear(framed.getPixel(100, 130), ZjzTestKit.SKIN))

            activity.findViewById<View>(R.id.tv_save)!!.performClick()
            // Polls until the toast reports the save before the folder is inspected.
            ZjzTestKit.waitUntil("the save") { ShadowToast.getTextOfLatestToast() == "已保存" }
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "相框")
            assertEquals(1, dir.listFiles()!!.size)
        }
    }
}
