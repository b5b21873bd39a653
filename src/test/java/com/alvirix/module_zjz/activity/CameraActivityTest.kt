/*
 * Drives CameraActivity through Robolectric with a fake surface and a shadowed camera whose
 * shutter returns the portrait from ZjzTestKit. Each test enters the camera the way DescActivity
 * starts it, through intents captured by startedFromDesc, then clicks through the size, pose,
 * delay, flash and lens controls. Outcomes are checked on the next started intent and on the
 * screens it opens. Popups are read after a short looper idle, and countdowns are advanced by
 * idling the main looper in whole seconds.
 */
package com.alvirix.module_zjz.activity

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvirix.module_zjz.R
import com.alvirix.module_zjz.ZjzTestKit
import com.alvirix.module_zjz.ZjzTestKit.waitUntil
import com.alvirix.module_zjz.entity.Card
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * NATIVE graphics gives real bitmap pixels and decoding; the qualifiers fix the screen size and
 * density, and DeviceCamera replaces the camera shadow in every test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [CameraActivityTest.DeviceCamera::class])
class CameraActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The device's camera: Robolectric's, whose takePicture hands out an empty JPEG, gives the picture in [jpeg]. */
    @Implements(Camera::class)
    class DeviceCamera : ShadowCamera() {
        // Shared by all tests and reset in setUp; empty until then.
        companion object { var jpeg = ByteArray(0) }
        @Implementation
        override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            // Calls the shutter callback, then the JPEG callback at once on the calling thread;
            // the raw callback is never called.
            shutter?.onShutter()
            jpeg?.onPictureTaken(Companion.jpeg, null)
        }
    }

    @Before
    fun setUp() {
        // Base URLs return to TestHost before each test, so no test starts with a URL another test
        // set.
        ZjzTestKit.useStandInServer()
        // Granted up front, so the screen never waits on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Every media source reports a 300 ms length and no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        // Exactly one camera, id 0, facing back with orientation 90, until a test adds more.
        ShadowCamera.clearCameraInfo()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // Each shot returns the bytes of the 200x260 portrait.
        DeviceCamera.jpeg = ZjzTestKit.portrait(File(app.cacheDir, "lens.jpg")).readBytes()
    }

    /** Starts the camera screen with the spec page's intent, closes the guide, and the host brings up the preview surface. */
    private fun camera(intent: Intent, test: (CameraActivity) -> Unit) {
        ActivityScenario.launch<CameraActivity>(intent).onActivity { cam ->
            cam.findViewById<View>(R.id.cameraguide_close)?.performClick()
            // Robolectric's fake holder never creates a surface itself, so every registered
            // callback is told one was created, as the system would after layout.
            val holder = shadowOf(cam.findViewById<SurfaceView>(R.id.surfaceView)).fakeSurfaceHolder
            holder.callbacks.forEach { it.surfaceCreated(holder) }
            test(cam)
        }
    }

    /**
     * The intent that CameraActivity.show sends from the spec page with ZjzTestKit.card().
     */
    private fun portraitCamera() = ZjzTestKit.startedFromDesc { CameraActivity.show(it, ZjzTestKit.card(), 1, CameraActivity::class.java) }

    /** The popup just shown, once its window is laid out. */
    private fun popup(): View {
        // The 100 ms idle runs posted work, so the popup is shown and laid out before its views
        // are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return shadowOf(app).latestPopupWindow.contentView
    }

    /**
     * The !! fails the test if the row at position has no laid-out holder.
     */
    private fun clickRow(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun idPhotoFromSpecPageInChosenSizeReachesPiCup() {
        // Entered through the spec page's own camera button rather than CameraActivity.show.
        val intent = ZjzTestKit.startedFromDesc { it.findViewById<View>(R.id.desc_btn_camera)!!.performClick() }
        lateinit var make: Intent
        camera(intent) { cam ->
            cam.findViewById<View>(R.id.tv_size)!!.performClick()
            val sizes = popup().findViewById<ViewGroup>(R.id.zjz_detail_vp)!!.findViewById<RecyclerView>(R.id.tab_zjz_detail_rv)!!
            // Row 3 of the size list; the label then reads the chosen size.
            clickRow(sizes, 3)
            assertEquals("二寸", cam.findViewById<TextView>(R.id.tv_size)!!.text)
            cam.findViewById<View>(R.id.img_camera)!!.performClick()
            make = shadowOf(cam).nextStartedActivity
            // The shutter hands over to MakeActivity and closes the camera.
            assertTrue(cam.isFinishing)
        }
        assertEquals(MakeActivity::class.java.name, make.component!!.className)
        // The saved file keeps the portrait's 260 px height.
        assertEquals(260, BitmapFactory.decodeFile(make.getStringExtra("path")).height)
        ActivityScenario.launch<MakeActivity>(make).onActivity { activity ->
            val main = activity.findViewById<ImageView>(R.id.iv_main)!!
            // The bitmap arrives asynchronously, so the test waits for width 413 before checking
            // for height 579.
            waitUntil("the ID photo") { (main.drawable as? BitmapDrawable)?.bitmap?.width == 413 }
            assertEquals(579, (main.drawable as BitmapDrawable).bitmap.height)
        }
    }

    @Test
    fun portraitReachesPortraitScreen() {
        lateinit var posture: Intent
        camera(portraitCamera()) { cam ->
            cam.findViewById<View>(R.id.img_camera)!!.performClick()
            posture = shadowOf(cam).nextStartedActivity
        }
        assertEquals(PostureMakeActivity::class.java.name, posture.component!!.className)
        assertEquals("一寸", (posture.getSerializableExtra("card") as Card).name)
        ActivityScenario.launch<PostureMakeActivity>(posture).onActivity { activity ->
            val main = activity.findViewById<ImageView>(R.id.iv_main)!!
            waitUntil("the cut-out") { main.drawable is BitmapDrawable }
        }
    }

    @Test
    fun sizeAndPoseChosenThenDelayedShutterCountsDown() = camera(portraitCamera()) { cam ->
        cam.findViewById<View>(R.id.tv_size)!!.performClick()
        // The size popup here lists its rows in R.id.rv; row 0 selects the label checked next.
        clickRow(popup().findViewById(R.id.rv)!!, 0)
        assertEquals("半身照五寸", cam.findViewById<TextView>(R.id.tv_size)!!.text)

        cam.findViewById<View>(R.id.tv_posture)!!.performClick()
        clickRow(popup().findViewById(R.id.rv)!!, 2)
        // Drawables are compared by constantState, which matches when both come from the same
        // resource.
        assertEquals(app.getDrawable(R.mipmap.aa_xingxiang_pose_nan_1_3)!!.constantState,
            cam.findViewById<ImageView>(R.id.iv_posture)!!.drawable.constantState)

        cam.findViewById<View>(R.id.camera_delayed_num)!!.performClick()
        // Picks the delay option that the next assertions show counts down from 3.
        popup().findViewById<View>(R.id.popupwindow_text2)!!.performClick()
        cam.findViewById<View>(R.id.img_camera)!!.performClick()
        val count = cam.findViewById<TextView>(R.id.camera_delayed_num)!!
        assertEquals("3", count.text)
        assertEquals(View.VISIBLE, cam.findViewById<View>(R.id.cameraactivity_daojishi)!!.visibility)
        // Each idle second ticks the count down once and starts nothing.
        for (left in listOf("2", "1")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(left, count.text)
            assertNull(shadowOf(cam).nextStartedActivity)
        }
        // The third second fires the shot and opens the posture screen with the chosen size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val posture = shadowOf(cam).nextStartedActivity
        assertEquals("半身照五寸", (posture.getSerializableExtra("card") as Card).name)
        assertEquals(View.GONE, cam.findViewById<View>(R.id.cameraactivity_daojishi)!!.visibility)
    }

    @Test
    fun leavingDuringTheCountdownTakesNoPicture() = camera(portraitCamera()) { cam ->
        // the user starts a 3 s shot and leaves before it ends: the countdown neither crashes nor opens the next screen
        cam.findViewById<View>(R.id.camera_delayed_num)!!.performClick()
        popup().findViewById<View>(R.id.popupwindow_text2)!!.performClick()
        cam.findViewById<View>(R.id.img_camera)!!.performClick()
        // Tears the surface down through the same fake holder, as leaving the screen would.
        val holder = shadowOf(cam.findViewById<SurfaceView>(R.id.surfaceView)).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceDestroyed(holder) }
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertNull(shadowOf(cam).nextStartedActivity)
    }

    @Test
    fun guideOpensOnFirstUseOnlyAndClosesWithItsButton() {
        val intent = portraitCamera()
        ActivityScenario.launch<CameraActivity>(intent).onActivity { cam ->
            val guide = cam.findViewById<ViewGroup>(R.id.camera_guidelayout)!!
            assertEquals(View.VISIBLE, guide.visibility)
            guide.findViewById<View>(R.id.cameraguide_close)!!.performClick()
            // Closing removes the guide's content as well as hiding it.
            assertEquals(0, guide.childCount)
            assertEquals(View.GONE, guide.visibility)
        }
        // A second launch with the same intent expects no guide, so the first-use state outlives
        // the first activity.
        ActivityScenario.launch<CameraActivity>(intent).onActivity { cam ->
            val guide = cam.findViewById<ViewGroup>(R.id.camera_guidelayout)!!
            assertEquals(0, guide.childCount)
            cam.findViewById<View>(R.id.pai_she_zhi_nan)!!.performClick()
            assertEquals(1, guide.childCount)
        }
    }

    @Test
    fun flashAndFrontCameraAndNoCamera() = camera(portraitCamera()) { cam ->
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        cam.findViewById<View>(R.id.flash_light)!!.performClick()
        cam.findViewById<View>(R.id.camera_frontback)!!.performClick()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        // the front camera keeps the flash and writes its own orientation into the JPEG
        val front = Camera.open(1).parameters
        assertEquals(Camera.Parameters.FLASH_MODE_ON, front.flashMode)
        // ShadowParameters exposes the rotation set on the parameters.
        assertEquals(270, Shadow.extract<ShadowCamera.ShadowParameters>(front).rotation)

        // a camera that cannot be opened: the screen says so and the shutter does nothing
        ShadowCamera.clearCameraInfo()
        cam.findViewById<View>(R.id.camera_frontback)!!.performClick()
        // The toast's text is read from its view's standard message TextView.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!
        assertEquals(app.getString(R.string.need_permission_camera), toast.text.toString())
        cam.findViewById<View>(R.id.img_camera)!!.performClick()
        // No next screen opens, since there is no camera to take the shot.
        assertNull(shadowOf(cam).nextStartedActivity)
    }
}
