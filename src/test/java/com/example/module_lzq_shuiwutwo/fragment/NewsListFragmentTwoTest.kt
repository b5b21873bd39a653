/*
 * Hosts NewsListFragment_two in a bare FragmentActivity and checks its guide rows and its banner.
 * The rows load from the local test server into a list that is not scrolled vertically by its own
 * layout manager. For each of two banner pages, the test taps the page's image and checks which
 * article opens. The article only starts after playRewardAd has run the ad overlay.
 */
package com.example.module_lzq_shuiwutwo.fragment

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.module_lzq_shuiwutwo.R
import com.example.module_lzq_shuiwutwo.activity.NewsActivity
import com.example.module_lzq_shuiwutwo.activity.idleUntil
import com.example.module_lzq_shuiwutwo.activity.playRewardAd
import com.example.module_lzq_shuiwutwo.adapter.NewsListAdapter
import com.torvato.lib_base.TestHost
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The guide list that the home tab embeds (the home tab itself waits for the ID-photo and notes parts). */
@RunWith(RobolectricTestRunner::class)
class NewsListFragmentTwoTest {

    @Test
    fun guideListShowsRowsAndBannerOpensItsArticles() {
        TestHost.server
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NewsListFragment_two.newInstance("办理指南")).commitNow()
        val rows = activity.findViewById<RecyclerView>(R.id.rvNews)!!
        // Waiting for position 2 ensures all three rows are loaded and bound.
        idleUntil { rows.findViewHolderForAdapterPosition(2) != null }
        assertEquals(listOf("如何查询个人社保缴费记录？", "医保异地就医备案流程", "养老金领取资格认证怎么办？"),
            (rows.adapter as NewsListAdapter).list!!.map { it.title })
        assertFalse(rows.layoutManager!!.canScrollVertically())

        // The ViewPager2 is the banner's first child, and the RecyclerView of pages is the
        // ViewPager2's first child.
        val pager = activity.findViewById<BannerViewPager<Int>>(R.id.banner)!!.getChildAt(0) as ViewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        for ((page, title) in listOf(0 to "“隔离险”是个什么险种？", 1 to "住房公积金怎么用？怎样使用住房公积金？")) {
            // A jump without smooth scrolling lets the page's holder bind during idling rather
            // than after an animation.
            pager.setCurrentItem(page, false)
            idleUntil { pages.findViewHolderForAdapterPosition(page) != null }
            pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<ImageView>(R.id.image)!!.performClick()
            // Each banner tap starts the ad first; the article intent comes only after the overlay
            // closes.
            val article = playRewardAd(activity)
            assertEquals(NewsActivity::class.java.name, article.component!!.className)
            assertEquals(title, article.getStringExtra("title"))
        }
    }
}
