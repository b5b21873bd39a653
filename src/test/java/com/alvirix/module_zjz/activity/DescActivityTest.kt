/*
 * Launches DescActivity, the spec page, with a "type" and a card, and follows each button to the
 * screen it starts. setUp grants camera and storage permissions and registers one portrait in the
 * media store, so that pickFromAlbum, which taps the picker's first entry, picks it.
 * nextStartedActivity hands out the recorded starts in order and removes each one, so every test
 * reads a start right after the click that caused it. The "ZhengJianZhao" type sends an album pick
 * straight to MakeActivity, while "XingXiangZhao" goes through UCrop first and then to
 * PostureMakeActivity.
 */
package com.alvirix.module_zjz.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvirix.module_zjz.R
import com.alvirix.module_zjz.ZjzTestKit
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zaltabex.lib_pictureselect_my.activity.PhotoSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
class DescActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var photo: File

    @Before
    fun setUp() {
        // Both the legacy storage permissions and READ_MEDIA_IMAGES are granted, so the media
        // permission is held whichever of them the code asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        photo = ZjzTestKit.portrait(File(app.filesDir, "DCIM/me.jpg"))
        ZjzTestKit.mediaStore(photo)
    }

    /**
     * onActivity runs the test block on the main thread against the live activity. The card is
     * ZjzTestKit.card(), which the first test reads back as 25*35mm and 295*413px.
     */
    private fun launch(type: String, test: (DescActivity) -> Unit) {
        ActivityScenario.launch<DescActivity>(Intent(app, DescActivity::class.java)
            .putExtra("type", type).putExtra("card", ZjzTestKit.card())).onActivity(test)
    }

    /** Album button, then the picker as the app starts it: pick the first picture and finish. */
    private fun pickFromAlbum(desc: Activity) {
        desc.findViewById<View>(R.id.desc_btn_album)!!.performClick()
        // Reading the album button's intent also removes it from the queue. After tvDone, the next
        // recorded start on desc is the screen the pick leads to.
        val picker = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(desc).nextStartedActivity).setup().get()
        val rv = picker.findViewById<RecyclerView>(com.zaltabex.lib_pictureselect.R.id.rvMedia)!!
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.zaltabex.lib_pictureselect.R.id.checkbox)!!.performClick()
        picker.findViewById<View>(com.zaltabex.lib_pictureselect.R.id.tvDone)!!.performClick()
    }

    @Test
    fun specPageShowsCardAndStartsCameraTipsAndIdPhoto() = launch("ZhengJianZhao") { desc ->
        assertEquals("一寸", desc.findViewById<TextView>(R.id.desc_type_name)!!.text)
        assertEquals("25*35mm", desc.findViewById<TextView>(R.id.desc_tv_chongyin)!!.text)
        assertEquals("295*413px", desc.findViewById<TextView>(R.id.desc_tv_xiangsu)!!.text)

        // Runs the posted main-looper work, so the tips image has been laid out and given its
        // drawable before its size is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val tipsEntry = desc.findViewById<ImageView>(R.id.desc_iv_xiaojiqiao)!!
        assertTrue(tipsEntry.drawable != null && tipsEntry.width > 0 && tipsEntry.height > 0)
        tipsEntry.performClick()
        val tips = shadowOf(desc).nextStartedActivity
        // The class name is compared first to confirm that the tips entry targets SkillActivity,
        // before the activity is built from that same intent.
        assertEquals(SkillActivity::class.java.name, tips.component!!.className)
        val skill = Robolectric.buildActivity(SkillActivity::class.java, tips).setup().get()
        assertEquals("拍摄小技巧", skill.findViewById<TextView>(R.id.tv_title)!!.text)
        // background, lens, hair, clothes: each tip a picture and a text
        for ((picture, text) in listOf(R.id.img_danz to R.id.text_danz, R.id.img_jingt to R.id.text_jingt,
                R.id.img_toufa to R.id.text_toufa, R.id.img_yifu to R.id.text_yifu)) {
            val image = skill.findViewById<ImageView>(picture)!!
            assertTrue(image.drawable != null && image.width > 0 && image.height > 0)
            assertTrue(skill.findViewById<TextView>(text)!!.text.isNotBlank())
        }

        // each start closes the spec page, so the album goes first
        pickFromAlbum(desc)
        val make = shadowOf(desc).nextStartedActivity
        assertEquals(MakeActivity::class.java.name, make.component!!.className)
        assertEquals(photo.path, make.getStringExtra("path"))

        desc.findViewById<View>(R.id.desc_btn_camera)!!.performClick()
        val camera = shadowOf(desc).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        // The -1 default makes a missing "mode" extra fail the check instead of reading as 0.
        assertEquals(0, camera.getIntExtra("mode", -1))
    }

    @Test
    fun portraitTypeCropsToCardRatioBeforeMaking() = launch("XingXiangZhao") { desc ->
        pickFromAlbum(desc)
        // For this type the pick is started for a result, so it is read from
        // nextStartedActivityForResult rather than from nextStartedActivity.
        val crop = shadowOf(desc).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        // The cropper's recorded result code and intent are fed back to desc as its activity
        // result. This is what makes desc start the next screen.
        shadowOf(desc).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        val make = shadowOf(desc).nextStartedActivity
        assertEquals(PostureMakeActivity::class.java.name, make.component!!.className)
        val cropped = BitmapFactory.decodeFile(make.getStringExtra("path"))
        assertEquals(260, cropped.height)
        // The cropped file keeps the card's 25:35 ratio at 260 px tall. 260 * 25 / 35 is 185 with
        // integer division, and adding 1 gives 186 px wide.
        assertEquals(260 * 25 / 35 + 1, cropped.width)
    }
}
