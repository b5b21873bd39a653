/*
 * Walks MainActivity's tax-news tab from tap to web page. The main looper is idled by hand, so
 * posted work and the overlay's timer run only when the test asks. Each started intent is taken in
 * turn from the activity's shadow. Once the overlay has closed, a second intent appears, and the
 * web page it builds is checked for the URL it loads.
 */
package com.example.module_lzq_shuiwu_three

import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.example.module_lzq_shuiwu_three.activity.QszxWebViewActivity
import com.torvato.lib_ad.activity.MyOverlayActivity
import com.torvato.module_home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The tax-news tab (Fragment_shuiwuzixun), MainActivity's second tab: a tap plays the reward ad, then opens the article. */
@RunWith(RobolectricTestRunner::class)
class TaxNewsTabTest {

    @Test
    fun tapPlaysRewardAdThenOpensArticle() {
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            val main = shadowOf(Looper.getMainLooper())
            activity.findViewById<android.view.View>(R.id.tv_main_tab_shuiwuzixun)!!.performClick()
            // Idling runs the tab switch and the list setup before the list is looked up.
            main.idle()
            val list = activity.findViewById<RecyclerView>(R.id.rlcv_shuiwuzhengce)!!
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val ad = shadowOf(activity).nextStartedActivity
            assertEquals(MyOverlayActivity::class.java.name, ad.component!!.className)
            assertEquals("reward_video_pop_001", ad.getStringExtra("adId"))
            // At this point only the ad has started; the article must wait for the overlay to
            // close.
            assertNull(shadowOf(activity).peekNextStartedActivity())

            val overlay = Robolectric.buildActivity(MyOverlayActivity::class.java, ad).setup()
            // 900 ms moves the overlay past its timer, after which it must be finishing.
            main.idleFor(Duration.ofMillis(900))
            assertTrue(overlay.get().isFinishing)
            // Destroying the overlay and idling again lets the article start reach the main
            // activity.
            overlay.pause().stop().destroy()
            main.idle()
            val article = shadowOf(activity).nextStartedActivity
            assertEquals(QszxWebViewActivity::class.java.name, article.component!!.className)
            assertEquals("https://mp.weixin.qq.com/s/-NX3nndWHiXDRxU3pscvPA", article.getStringExtra("webViewUrl"))

            val page = Robolectric.buildActivity(QszxWebViewActivity::class.java, article).setup().get()
            // The web view must load exactly the URL given in the webViewUrl extra.
            assertEquals(article.getStringExtra("webViewUrl"), shadowOf(page.findViewById<WebView>(R.id.wv_qszx)).lastLoadedUrl)
        }
    }
}
