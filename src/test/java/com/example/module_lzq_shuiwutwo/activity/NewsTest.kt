/*
 * Holds the helpers idleUntil and playRewardAd, which tests in other packages reuse, plus tests
 * for the news centre and the article screen. The news centre fills five category tabs, each with
 * its own list. A tap on a row goes through the reward ad before NewsActivity starts with title
 * and url extras. NewsActivity fetches that url and shows the paragraphs, or blank text when the
 * fetch fails. TestHost.server is touched first, before any screen makes a request.
 */
package com.example.module_lzq_shuiwutwo.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.module_lzq_shuiwutwo.R
import com.example.module_lzq_shuiwutwo.adapter.NewsListAdapter
import com.google.android.material.tabs.TabLayout
import com.torvato.lib_ad.activity.MyOverlayActivity
import com.torvato.lib_base.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Idles the main looper (and lets IO work finish) until [done] holds. */
fun idleUntil(done: () -> Boolean) {
    // 200 rounds of 20 ms simulated time plus 10 ms real sleep cap the wait at about 4 s of
    // simulated time, or at least 2 s of wall time.
    repeat(200) {
        // idleFor moves the main looper's clock forward and runs tasks that fall due, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        // The real sleep gives background threads time to finish and post their results back.
        Thread.sleep(10)
    }
    // Thrown as an AssertionError so JUnit reports a timeout as a plain test failure.
    throw AssertionError("timed out")
}

/** Plays the reward ad that [activity] just started: the overlay runs its 800 ms and closes; returns the screen the reward opens. */
fun playRewardAd(activity: Activity): Intent {
    val ad = shadowOf(activity).nextStartedActivity
    assertEquals(MyOverlayActivity::class.java.name, ad.component!!.className)
    // The overlay is launched from the captured intent and idled for its 800 ms so it closes
    // itself; use closes the scenario afterwards.
    ActivityScenario.launch<MyOverlayActivity>(ad).use { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)) }
    // This final idle runs what the overlay's close posted, which starts the reward's target
    // screen.
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(activity).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Test
    fun newsCentreShowsCategoriesAndOpensArticleAfterAd() {
        TestHost.server
        ActivityScenario.launch(TuWenActivity::class.java).onActivity { activity ->
            val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
            // Both the five tabs and a bound first row must exist; rows returns null until the
            // shown page's list is attached.
            idleUntil { tabs.tabCount == 5 && rows(activity)?.findViewHolderForAdapterPosition(0) != null }
            assertEquals(listOf("社保知识", "社保问答", "政策法规", "办理指南", "住房公积金"), (0 until 5).map { tabs.getTabAt(it)!!.text })
            val adapter = rows(activity)!!.adapter as NewsListAdapter
            assertEquals(listOf("社会保险包括哪几种？", "社保断缴会有什么影响？", "灵活就业人员怎样参保？"), adapter.list!!.map { it.title })

            // Position 1 is the second article; its title and url must come through as extras of
            // the started NewsActivity.
            rows(activity)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val article = playRewardAd(activity)
            assertEquals(NewsActivity::class.java.name, article.component!!.className)
            assertEquals("社保断缴会有什么影响？", article.getStringExtra("title"))
            assertEquals("http://content.example/app-static/news/2.json", article.getStringExtra("url"))
        }
    }

    @Test
    fun newsCentreRecreatedKeepsOneCategoryFragment() {
        ActivityScenario.launch(TuWenActivity::class.java).use { scenario ->
            scenario.recreate()
            // After recreate exactly one category fragment must be present, not a restored one
            // next to a newly added one.
            scenario.onActivity { assertEquals(1, it.supportFragmentManager.fragments.count { f -> f is NewsCategoryFragment }) }
        }
    }

    @Test
    fun articleShowsParagraphs() {
        TestHost.server
        launchArticle("http://content.example/app-static/news/1.json").onActivity { activity ->
            val content = activity.findViewById<TextView>(R.id.tvContent)!!
            // The content becomes visible only after the fetch ends, so isShown marks the end of
            // loading.
            idleUntil { content.isShown }
            // Each paragraph is followed by a blank line, including the last one.
            assertEquals("社会保险通常包括养老保险、医疗保险、失业保险、工伤保险和生育保险。\n\n其中养老、医疗和失业保险由单位和个人共同缴费，工伤保险由单位缴费。\n\n", content.text.toString())
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
        }
    }

    @Test
    fun failedFetchShowsEmptyArticle() {
        TestHost.server
        // A URL the server does not have and an empty URL must both end in visible but blank
        // content.
        for (url in listOf("http://content.example/app-static/news/none.json", "")) {
            launchArticle(url).onActivity { activity ->
                val content = activity.findViewById<TextView>(R.id.tvContent)!!
                idleUntil { content.isShown }
                assertTrue(content.text.isBlank())
            }
        }
    }

    private fun launchArticle(url: String) = ActivityScenario.launch<NewsActivity>(
        Intent(ApplicationProvider.getApplicationContext(), NewsActivity::class.java).putExtra("title", "标题").putExtra("url", url)
    )

    /** The list of the category page that is shown. */
    private fun rows(activity: Activity) =
        allViews(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.rvNews && it.isShown }

    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()
}
