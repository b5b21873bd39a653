/*
 * Tests the settings tab as MainActivity shows it, and the screens its rows open. onSettings
 * launches MainActivity, switches to the settings tab and runs the test body inside the activity.
 * click returns the intent a view's click started; some tests then build that screen from the
 * intent with Robolectric.buildActivity to check it. Login state lives in the UserInfoUtils
 * singleton and is cleared after every test. Two tests wait in real time with Thread.sleep, then
 * idle the main looper so work posted back to it runs before the checks.
 */
package com.torvato.module_home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.torvato.lib_base.constant.AppConfig
import com.torvato.lib_base.user.UserInfoUtils
import com.torvato.module_setting.activity.ModuleSettingAboutActivity
import com.torvato.module_setting.activity.ModuleSettingPrivacyManageActivity
import com.torvato.module_setting.activity.ModuleSettingWebViewActivity
import com.torvato.module_setting.activity.opinion.ModuleSettingHelpCenterActivity
import com.torvato.module_setting.activity.opinion.ModuleSettingOpinionDetailActivity
import com.zenvatro.lib_pdf_editor.utils.CacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The settings tab (Fragment_settings) as MainActivity shows it, and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    /**
     * Runs after every test, so a user set in one test is not still logged in for the next.
     */
    @After
    fun logout() = UserInfoUtils.getInstance().setUserInfoEntity(null)

    /**
     * The block's value is carried out of onActivity; result!! throws if the block returns null.
     */
    private fun <T> onSettings(block: (MainActivity) -> T): T {
        var result: T? = null
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            activity.findViewById<View>(R.id.tv_main_tab_settings)!!.performClick()
            idle()
            result = block(activity)
        }
        return result!!
    }

    /** utilcode's toasts carry their text in a custom view. */
    private fun toastText(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toastText(view.getChildAt(it)) }
        else -> null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles after the click so posted work runs, then returns the next recorded start and removes
     * it from the queue.
     */
    private fun click(activity: Activity, id: Int): Intent {
        activity.findViewById<View>(id)!!.performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun rowsOpenPrivacyHelpAndAbout() = onSettings { activity ->
        assertEquals(ModuleSettingPrivacyManageActivity::class.java.name, click(activity, R.id.rl_settings_ss).component!!.className)
        assertEquals(ModuleSettingHelpCenterActivity::class.java.name, click(activity, R.id.rl_settings_yj).component!!.className)
        val about = click(activity, R.id.rl_settings_gy)
        // The about screen is built from the intent the row started, so it receives whatever
        // extras the row put there.
        val screen = Robolectric.buildActivity(ModuleSettingAboutActivity::class.java, about).setup().get()
        assertTrue(screen.findViewById<TextView>(R.id.tv_setting_version)!!.text.contains("1.0"))
    }

    @Test
    fun customerServiceOpensWebPageWithUserOnlyWhenLoggedIn() {
        val guest = onSettings { click(it, R.id.rl_settings_lxkf) }
        assertEquals("联系客服", guest.getStringExtra("webViewTitle"))
        val url = guest.getStringExtra("webViewUrl")!!
        // For a guest the URL is USER_SERVICE_URL, then &name=, then APP_NAME followed by
        // APPLICATION_ID in brackets.
        assertEquals(AppConfig.USER_SERVICE_URL + "&name=" + AppConfig.APP_NAME + "(" + AppConfig.APPLICATION_ID + ")", url)
        val page = Robolectric.buildActivity(ModuleSettingWebViewActivity::class.java, guest).setup().get()
        assertEquals("联系客服", page.findViewById<TextView>(R.id.tv_setting_title)!!.text.toString())
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.wv_setting)).lastLoadedUrl)

        // Logs in a user with id 42. The second launch must append &desc= to the guest URL,
        // followed by the phone number with the id in brackets.
        UserInfoUtils.getInstance().setUserInfoEntity(UserInfoUtils.UserInfoEntity("42", "13800000000", "t", false))
        val user = onSettings { click(it, R.id.rl_settings_lxkf) }
        assertEquals("$url&desc=13800000000(42)", user.getStringExtra("webViewUrl"))
    }

    @Test
    fun clearCacheAsksThenDeletesCachedFilesAndToasts() = onSettings { activity ->
        val cached = File(CacheUtils.pdfCachePath, "a.pdf").apply { writeText("x") }
        activity.findViewById<View>(R.id.rl_settings_ql)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("你确定要清除缓存吗？", confirm.findViewById<TextView>(R.id.tv_base_dialog_message)!!.text.toString())
        confirm.findViewById<View>(R.id.tv_base_dialog_negtive)!!.performClick()
        assertFalse(confirm.isShowing)
        assertTrue(cached.exists())

        activity.findViewById<View>(R.id.rl_settings_ql)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_base_dialog_positive)!!.performClick()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        // Waits 2.5 s of real time. The idle then runs what was posted to the main looper before
        // the dialog and toast are checked.
        Thread.sleep(2500)
        idle()
        assertFalse(progress.isShowing)
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(cached.exists())
        assertTrue(File(CacheUtils.pdfCachePath).isDirectory)
    }

    @Test
    fun feedbackFormFromHelpCentreNeedsAllFieldsThenSubmits() {
        val help = onSettings { click(it, R.id.rl_settings_yj) }
        val helpScreen = Robolectric.buildActivity(ModuleSettingHelpCenterActivity::class.java, help).setup().get()
        val form = click(helpScreen, R.id.tv_setting_opinion)
        assertEquals(ModuleSettingOpinionDetailActivity::class.java.name, form.component!!.className)

        val app = helpScreen.application
        // Media permissions are granted before the form is built, for the picture picker used
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val screen = Robolectric.buildActivity(ModuleSettingOpinionDetailActivity::class.java, form).setup().get()
        screen.findViewById<EditText>(R.id.tv_wt3)!!.setText("无法保存照片")
        screen.findViewById<EditText>(R.id.tv_wx)!!.setText("13800000000")
        // Only the problem and contact fields are filled and no picture is added, so the form
        // refuses with the incomplete-information toast.
        screen.findViewById<View>(R.id.tv_commit)!!.performClick()
        assertEquals("请填写完整信息", toastText(ShadowToast.getLatestToast().view!!))

        // Moves the main looper's clock on by two seconds, running any callbacks due in that time,
        // before the picture button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val picker = click(screen, R.id.image_chose)
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.component!!.className)
        // Instead of running the picker activity, the test calls the listener held in
        // SelectorProviders' config directly with one local image.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia("/sdcard/Pictures/a.jpg", "image/jpeg")))
        idle()
        assertEquals(1, screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pic_list)!!.adapter!!.itemCount)

        // With a picture added, submission goes ahead. A dialog shows, and after 2 s of real time
        // and an idle, the form must have finished with a success toast and started no other
        // screen.
        screen.findViewById<View>(R.id.tv_commit)!!.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        Thread.sleep(2000)
        idle()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
