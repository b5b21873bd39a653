/*
 * Checks the program's start as the host sees it. It first checks the Application class
 * Robolectric put in place, the base application's static reference and the PDF cache folder. It
 * then checks the launcher activity's default tab and two tab switches. The default screen's texts
 * are printed and its pixels saved as a PNG. Native graphics mode makes that drawing real, and the
 * qualifiers fix the screen at 411 × 891 dp at xxhdpi, which is 1233 × 2673 px at 3× density.
 */
package com.torvato.module_home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.module_lzq_shuiwu_three.fragment.Fragment_shuiwuzixun
import com.example.module_lzq_shuiwutwo.fragment.Fragment_shuiwutwo
import com.torvato.lib_base.BaseApplication
import com.torvato.lib_base.TestHost
import com.torvato.module_home.fragment.Fragment_settings
import com.zenvatro.lib_pdf_editor.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The program's start: the manifest's Application and launcher activity, as the host starts them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {

    @Test
    fun startShowsTabsAndSwitchesFragments() {
        TestHost.server
        val app = ApplicationProvider.getApplicationContext<Context>()
        // TestTestApplication takes the manifest Application's place, so its resets have run
        // before this test.
        assertTrue(app is com.sy.module_layer_note.test.TestTestApplication)
        assertTrue(BaseApplication.getApplication() === app)
        // The cache folder must exist before any activity has started.
        assertTrue(File(CacheUtils.pdfCachePath).isDirectory)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).onActivity { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(current(activity) is Fragment_shuiwutwo)
            println("screen: " + texts(activity.window.decorView).joinToString(" | "))
            screenshot(activity.window.decorView, File("target/start.png"))

            activity.findViewById<View>(R.id.tv_main_tab_shuiwuzixun)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(current(activity) is Fragment_shuiwuzixun)
            val list = activity.findViewById<RecyclerView>(R.id.rlcv_shuiwuzhengce)!!
            // The tab's policy list must hold 16 items right after the switch and one idle.
            assertEquals(16, list.adapter!!.itemCount)

            activity.findViewById<View>(R.id.tv_main_tab_settings)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(current(activity) is Fragment_settings)
            assertTrue(activity.findViewById<View>(R.id.tv_main_tab_settings)!!.isSelected)
        }
    }

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fl_main_content)

    companion object {
        /** The texts that the screen shows, in drawing order. */
        fun texts(view: View): List<String> = when {
            // isShown is false when this view or any of its ancestors is not visible, so hidden
            // branches add nothing.
            !view.isShown -> emptyList()
            // EditText and Button are TextViews too; blank texts are dropped.
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(view: View, file: File) {
            // createBitmap throws when the view has zero width or height, so the view must already
            // be laid out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality value of 100 is ignored. The file's folder must
            // already exist.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
