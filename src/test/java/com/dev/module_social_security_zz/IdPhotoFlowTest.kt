/*
 * Runs the ID-photo flow end to end through the My* screens, VipPayActivity and
 * MakeSuccessActivity, with the user API and the object store pointed at the local TestHost
 * server. The helpers chain together: spec opens DescActivity with the first DataProvider card,
 * and pickFromAlbum taps the first media entry and returns the next intent. previewIntent carries
 * that intent through MyMakeActivity and the overlay to the preview, and exportIntent opens the
 * preview and returns the VipPayActivity intent. setUp must run before each test: it repoints the
 * URLs, clears the signed-in user, grants permissions, empties the three save folders and
 * registers one portrait. Each test then checks a screen's files, uploads, dialogs or started
 * intents.
 */
package com.dev.module_social_security_zz

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvirix.module_zjz.ZjzTestKit
import com.alvirix.module_zjz.ZjzTestKit.waitUntil
import com.alvirix.module_zjz.activity.MakeActivity
import com.alvirix.module_zjz.activity.PostureMakeActivity
import com.alvirix.module_zjz.activity.SkillActivity
import com.alvirix.module_zjz.data.DataProvider
import com.alvirix.module_zjz.data.PiCutDataProvider
import com.alvirix.module_zjz.entity.Card
import com.alvirix.module_zjz.picup.PiCupClient
import com.alvirix.module_zjz.view.WaterMarkBg
import com.ll.module_baishanyun_ll.upload.BSUpload
import com.torvato.lib_ad.activity.MyOverlayActivity
import com.torvato.lib_base.TestHost
import com.torvato.lib_base.user.UserInfoUtils
import com.dev.module_social_security_zz.utils.UserHttpHelper
import com.yalantis.ucrop.UCropActivity
import com.zaltabex.lib_pictureselect_my.activity.PhotoSelectActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class IdPhotoFlowTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Every URL in these tests is built on this base, so user calls, /s3 uploads and stored()
     * reads all reach the same local server.
     */
    private val host = "http://127.0.0.1:${TestHost.server.port()}"
    private lateinit var photo: File

    @Before
    fun setUp() {
        ZjzTestKit.useStandInServer()
        // These URLs are static settings, so setUp sets them again for each test. The last test
        // changes BSUpload.endpoint and PiCupClient.BASE_URL partway through.
        UserHttpHelper.serverUrl = "$host/api/"
        BSUpload.endpoint = "$host/s3"
        // With no user entity, the preview shows its non-VIP bar until a test sets a VIP user.
        UserInfoUtils.getInstance().userInfoEntity = null
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        // Clearing these folders means that later file counts and single() calls see only the
        // files written by the current test.
        listOf(MakeActivity.ZJZ_SAVE_DIR, MakeActivity.ZJZ_SAVE_DIRS, PostureMakeActivity.POSTURE_SAVE_DIR).forEach { File(it).deleteRecursively() }
        photo = ZjzTestKit.portrait(File(app.filesDir, "DCIM/me.jpg"))
        ZjzTestKit.mediaStore(photo)
    }

    /** The spec page as the home tab opens it (first card, types 0); returns what [test] returns. */
    private fun <T> spec(type: String = "ZhengJianZhao", test: (DescActivity) -> T): T {
        // onActivity runs the block before launch returns, so out is set by the time it is read.
        // out!! fails loudly if the block never ran.
        var out: T? = null
        ActivityScenario.launch<DescActivity>(Intent(app, DescActivity::class.java).putExtra("type", type)
            .putExtra("card", DataProvider.getListOne()[0]).putExtra("types", 0)).onActivity { out = test(it) }
        return out!!
    }

    /** Album button and the picker: the first picture; returns the next screen's intent. */
    private fun pickFromAlbum(from: Activity): Intent {
        from.findViewById<View>(R.id.desc_btn_album)!!.performClick()
        val picker = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        picker.findViewById<RecyclerView>(com.zaltabex.lib_pictureselect.R.id.rvMedia)!!.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(com.zaltabex.lib_pictureselect.R.id.checkbox)!!.performClick()
        picker.findViewById<View>(com.zaltabex.lib_pictureselect.R.id.tvDone)!!.performClick()
        // The start is read from the same activity that clicked, because the picker's done step is
        // what makes that activity start the next screen.
        return shadowOf(from).nextStartedActivity
    }

    /**
     * findViewById!! fails if the view is missing, while the safe cast returns null when the
     * drawable is absent or is not a bitmap.
     */
    private fun image(activity: Activity, id: Int): Bitmap? = (activity.findViewById<ImageView>(id)!!.drawable as? BitmapDrawable)?.bitmap

    /** Make screen from the spec page: the photo, then save after the reward ad; returns the preview's intent. */
    private fun previewIntent(): Intent {
        var preview: Intent? = null
        // spec returns the intent from pickFromAlbum, and that intent is launched as
        // MyMakeActivity.
        ActivityScenario.launch<MyMakeActivity>(spec { pickFromAlbum(it) }).onActivity { make ->
            waitUntil("the ID photo") { image(make, R.id.iv_main) != null }
            make.findViewById<View>(R.id.next)!!.performClick()
            // The overlay scenario is idled for 800 ms of main-looper time and then closed by use.
            // After that, the make screen is expected to save and finish.
            ActivityScenario.launch<MyOverlayActivity>(shadowOf(make).nextStartedActivity)
                .use { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)) }
            waitUntil("the save") { make.isFinishing }
            // The overlay's intent was already taken at the launch above, so the next recorded
            // start is the preview, which is returned for launching later.
            preview = shadowOf(make).nextStartedActivity
        }
        return preview!!
    }

    /** The preview's save button: the export screen's intent (the preview stays open behind it). */
    private fun exportIntent(): Intent {
        // This scenario is not closed, so the preview is still alive while VipPayActivity runs.
        // The export test relies on this to check that the preview is finished at the end.
        val preview = ActivityScenario.launch<MyPrepareViewActivity>(previewIntent())
        var pay: Intent? = null
        preview.onActivity {
            waitUntil("the sheet") { image(it, R.id.iv_paiban) != null }
            it.findViewById<View>(R.id.save_container)!!.performClick()
            pay = shadowOf(it).nextStartedActivity
        }
        return pay!!
    }

    /**
     * URL.readBytes throws if the object is absent, so callers wrap it when polling for an upload.
     */
    private fun stored(file: File) = URL("$host/s3/ijj-static/an-static/ocr-file/${file.name}").readBytes()

    /**
     * Returns false when no dialog was ever shown, as well as when the latest dialog is closed.
     */
    private fun dialogShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun specPageStartsCameraAlbumAndTips() = spec { desc ->
        assertEquals("25*35mm", desc.findViewById<android.widget.TextView>(R.id.desc_tv_chongyin)!!.text)
        desc.findViewById<View>(R.id.desc_iv_xiaojiqiao)!!.performClick()
        assertEquals(SkillActivity::class.java.name, shadowOf(desc).nextStartedActivity.component!!.className)
        desc.findViewById<View>(R.id.desc_btn_camera)!!.performClick()
        val camera = shadowOf(desc).nextStartedActivity
        assertEquals(MyCameraActivity::class.java.name, camera.component!!.className)
        // The card reaches the camera as a Serializable extra, and its name is read back from that
        // extra.
        assertEquals("一寸", (camera.getSerializableExtra("card") as Card).name)
        // The pair compares both extras at once, expecting mode 0 and types 1, each with -1 as the
        // default when missing.
        assertEquals(0 to 1, camera.getIntExtra("mode", -1) to camera.getIntExtra("types", -1))
        // the album closes the spec page, so it goes last
        val make = pickFromAlbum(desc)
        assertEquals(MyMakeActivity::class.java.name, make.component!!.className)
        assertEquals(photo.path, make.getStringExtra("path"))
    }

    @Test
    fun makeShowsWatermarkedPhotoAndFailureLeadsBackThroughRetryScreen() {
        ActivityScenario.launch<MyMakeActivity>(spec { pickFromAlbum(it) }).onActivity { make ->
            waitUntil("the ID photo") { image(make, R.id.iv_main)?.width == 295 }
            assertEquals(413, image(make, R.id.iv_main)!!.height)
            assertTrue(make.findViewById<ImageView>(R.id.iv_main)!!.foreground is WaterMarkBg)
        }
        val broken = File(app.filesDir, "DCIM/notes.jpg").apply { writeText("not a picture") }
        // The test expects the picker's first entry to be this unreadable file now, which drives
        // MyMakeActivity to its retry screen.
        ZjzTestKit.mediaStore(broken)
        ActivityScenario.launch<MyMakeActivity>(spec { pickFromAlbum(it) }).onActivity { make ->
            waitUntil("the retry screen") { make.isFinishing }
            val retry = shadowOf(make).nextStartedActivity
            assertEquals(MyCherryActivity::class.java.name, retry.component!!.className)
            // each button closes the retry screen
            val cherry = Robolectric.buildActivity(MyCherryActivity::class.java, retry).setup().get()
            assertEquals(MyMakeActivity::class.java.name, pickFromAlbum(cherry).component!!.className)
            // A second instance is built from the same retry intent so the camera button can be
            // tried on a fresh screen.
            val again = Robolectric.buildActivity(MyCherryActivity::class.java, retry).setup().get()
            again.findViewById<View>(R.id.desc_btn_camera)!!.performClick()
            assertEquals(MyCameraActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun makeClosesItsDialogWhenThePhotoCannotBeFetched() = ZjzTestKit.withLostResultImage {
        // the service makes the photo but its picture cannot be fetched: the wait dialog closes and the screen stays
        ActivityScenario.launch<MyMakeActivity>(spec { pickFromAlbum(it) }).onActivity { make ->
            waitUntil("the dialog to close") { !dialogShowing() }
            assertFalse(make.isFinishing)
        }
    }

    @Test
    fun previewShowsPhotoSheetAndTheBottomBarOfNonVipAndVip() {
        val intent = previewIntent()
        assertEquals(MyPrepareViewActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<MyPrepareViewActivity>(intent).onActivity { preview ->
            waitUntil("the sheet and the goods") { image(preview, R.id.iv_paiban) != null && preview.findViewById<View>(R.id.rela_novip)!!.visibility == View.VISIBLE }
            assertEquals(View.GONE, preview.findViewById<View>(R.id.rela_vip)!!.visibility)
            val one = image(preview, R.id.iv_main)!!
            val sheet = image(preview, R.id.iv_paiban)!!
            // 15.2 x 10.2 cm at the photo's 118 px/cm; 4 columns x 2 rows, margins white
            assertEquals(1793 to 1203, sheet.width to sheet.height)
            // -1 is 0xFFFFFFFF, which is opaque white, so (60, 60) lies in the margin before the
            // first copy.
            assertEquals(-1, sheet.getPixel(60, 60))
            // Each pair is a copy's top-left corner. Adding (147, 206), the centre of a 295 x 413
            // photo, compares that copy's centre with the single photo's centre, for two copies in
            // the top row and one in the second row.
            for ((x, y) in listOf(123 to 126, 541 to 126, 1376 to 664)) assertTrue(ZjzTestKit.isNear(sheet.getPixel(x + 147, y + 206), one.getPixel(147, 206)))
            assertTrue(preview.findViewById<ImageView>(R.id.iv_main)!!.foreground is WaterMarkBg)
        }
        // A user entity whose last argument is true must switch the preview to the VIP bar when
        // the same intent is launched again.
        UserInfoUtils.getInstance().userInfoEntity = UserInfoUtils.UserInfoEntity("7", "13800000000", "t", true)
        ActivityScenario.launch<MyPrepareViewActivity>(intent).onActivity { preview ->
            waitUntil("the VIP bar") { preview.findViewById<View>(R.id.rela_vip)!!.visibility == View.VISIBLE }
            assertEquals(View.GONE, preview.findViewById<View>(R.id.rela_novip)!!.visibility)
        }
    }

    @Test
    fun exportOneBackgroundSavesScansUploadsAndSucceeds() {
        ActivityScenario.launch<VipPayActivity>(exportIntent()).onActivity { pay ->
            waitUntil("the sheet") { image(pay, R.id.iv_pai) != null }
            pay.findViewById<View>(R.id.btn_send)!!.performClick()
            waitUntil("the success screen") { pay.isFinishing }
            assertEquals(MakeSuccessActivity::class.java.name, shadowOf(pay).nextStartedActivity.component!!.className)
            // The preview left open by exportIntent is reached through its static aActivity, and
            // the export must have finished it.
            assertTrue(MyPrepareViewActivity.aActivity!!.isFinishing)
            // Sorting by size puts the single photo before the larger sheet, so the widths are
            // checked as 295 and then 1793.
            val saved = File(MakeActivity.ZJZ_SAVE_DIR).listFiles()!!.sortedBy { it.length() }
            assertEquals(listOf(295, 1793), saved.map { BitmapFactory.decodeFile(it.path).width })
            // This is polled because uploads may finish after the success screen appears.
            // runCatching turns an object that is not stored yet into another try.
            waitUntil("the uploads") { saved.all { runCatching { stored(it) }.getOrNull()?.contentEquals(it.readBytes()) == true } }
            // Every saved file, and only those files, must have been passed to the media scanner.
            assertEquals(saved.map { it.path }.toSet(), org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().toSet())
        }
    }

    @Test
    fun exportAllSixBackgroundsZipsAndUploads() {
        ActivityScenario.launch<VipPayActivity>(exportIntent()).onActivity { pay ->
            pay.findViewById<View>(R.id.rela_six)!!.performClick()
            waitUntil("six backgrounds", 60) { pay.findViewById<RecyclerView>(R.id.recyc_pb)!!.adapter!!.itemCount == 6 }
            // recyc_pb and recyc_dz each get one row per background, and both must reach 6 before
            // the send.
            assertEquals(6, pay.findViewById<RecyclerView>(R.id.recyc_dz)!!.adapter!!.itemCount)
            // The wait dialog must already be closed before the send button is pressed.
            assertFalse(dialogShowing())
            pay.findViewById<View>(R.id.btn_send)!!.performClick()
            waitUntil("the success screen", 60) { pay.isFinishing }
            assertEquals(MakeSuccessActivity::class.java.name, shadowOf(pay).nextStartedActivity.component!!.className)
            val zip = File(MakeActivity.ZJZ_SAVE_DIRS).listFiles()!!.single()
            assertTrue(zip.name.matches(Regex("com\\.syzw\\.zjz_\\d+\\.zip")))
            // The bytes stored on the object store must match the local zip exactly.
            assertArrayEquals(zip.readBytes(), stored(zip))
            // Each zip entry is decoded as a bitmap. Sheets are told apart from single photos by
            // width, 1793 against 295.
            val pictures = ZipFile(zip).use { z -> z.entries().toList().map { BitmapFactory.decodeStream(z.getInputStream(it)) } }
            assertEquals(6, pictures.count { it.width == 1793 })
            val photos = pictures.filter { it.width == 295 }
            val colours = PiCutDataProvider.getColorData().map { ZjzTestKit.hex(it.color) }
            // Every colour from PiCutDataProvider.getColorData() must appear in the corner pixel
            // of at least one single photo.
            assertTrue(colours.all { c -> photos.any { ZjzTestKit.isNear(it.getPixel(3, 3), c) } })
        }
    }

    @Test
    fun portraitIsSavedOnce() {
        // spec returns the intent that the crop result led to.
        val crop = spec("XingXiangZhao") { desc ->
            pickFromAlbum(desc)
            val crop = shadowOf(desc).nextStartedActivityForResult
            val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
            // Feeding the cropper's result back is what makes the spec page start the posture
            // screen.
            shadowOf(desc).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
            shadowOf(desc).nextStartedActivity
        }
        assertEquals(MyPostureMakeActivity::class.java.name, crop.component!!.className)
        ActivityScenario.launch<MyPostureMakeActivity>(crop).onActivity { posture ->
            waitUntil("the cut-out") { image(posture, R.id.iv_main) != null }
            posture.findViewById<View>(R.id.next)!!.performClick()
            waitUntil("the save") { posture.isFinishing }
            // A further second of looper time lets any repeated save run before the files and
            // toasts are counted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(1, File(PostureMakeActivity.POSTURE_SAVE_DIR).listFiles()!!.size)
            // One toast as well as one file shows that the save ran once.
            assertEquals(1, ShadowToast.shownToastCount())
        }
    }

    @Test
    fun exportClosesItsDialogWhenTheSheetCannotBeBuiltOrTheZipUploadFails() {
        // 40 x 55 mm does not fit twice on the 10.2 cm sheet
        val big = Card().apply { name = "大"; w = 40; h = 55; setwPx(472); sethPx(650) }
        // This base intent is copied with Intent(pay) for each launch, so each run adds its own
        // card without changing the others.
        val pay = Intent(app, VipPayActivity::class.java).putExtra("path", photo.path)
        ActivityScenario.launch<VipPayActivity>(Intent(pay).putExtra("card", big)).onActivity {
            waitUntil("the photo") { image(it, R.id.iv_one) != null }
            it.findViewById<View>(R.id.btn_send)!!.performClick()
            waitUntil("the dialog to close") { !dialogShowing() }
            // A sheet that fails to build must leave the screen without starting the success
            // screen.
            assertNull(shadowOf(it).nextStartedActivity)
        }
        BSUpload.endpoint = host  // no object store there: the PUT is refused
        ActivityScenario.launch<VipPayActivity>(Intent(pay).putExtra("card", ZjzTestKit.card())).onActivity {
            it.findViewById<View>(R.id.rela_six)!!.performClick()
            waitUntil("six backgrounds", 60) { it.findViewById<RecyclerView>(R.id.recyc_pb)!!.adapter!!.itemCount == 6 }
            it.findViewById<View>(R.id.btn_send)!!.performClick()
            // The zip appearing shows the export got as far as packaging before the refused PUT.
            waitUntil("the zip") { File(MakeActivity.ZJZ_SAVE_DIRS).list()?.isNotEmpty() == true }
            waitUntil("the dialog to close", 30) { !dialogShowing() }
            assertNull(shadowOf(it).nextStartedActivity)
        }
        PiCupClient.BASE_URL = "$host/none"  // no ID-photo service there: each background request is refused
        ActivityScenario.launch<VipPayActivity>(Intent(pay).putExtra("card", ZjzTestKit.card())).onActivity {
            it.findViewById<View>(R.id.rela_six)!!.performClick()
            waitUntil("the dialog to close", 30) { !dialogShowing() }
            // With every background request refused, no row reaches the list.
            assertEquals(0, it.findViewById<RecyclerView>(R.id.recyc_pb)!!.adapter!!.itemCount)
        }
    }
}
