/*
 * Builds a tabbed catalogue of card sizes: a row of top tabs sits above a ViewPager, and each page
 * is a vertical list of cards for one category. Construction inflates the layout, creates the tab
 * list and then wires the tabs and pager together. Each page asks PiCutDataProvider for its cards
 * using the category string for its position. Choosing a tab moves the pager, and swiping moves
 * the tab highlight. Tapping a row passes its Card to the registered listener.
 */
package com.alvirix.module_zjz.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alvirix.module_zjz.R
import com.alvirix.module_zjz.data.PiCutDataProvider
import com.alvirix.module_zjz.databinding.ItemZjzDetailBinding
import com.alvirix.module_zjz.databinding.TabZjzDetailBinding
import com.alvirix.module_zjz.databinding.ViewZjzDetailBinding
import com.alvirix.module_zjz.entity.Card
import com.alvirix.module_zjz.view.tab.common.IHiTabLayout
import com.alvirix.module_zjz.view.tab.top.HiTabTopInfo

class ZjzDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val defaultSelectIndex: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the layout's views become children of this ConstraintLayout before
     * init runs.
     */
    private val binding: ViewZjzDetailBinding =
        ViewZjzDetailBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Declared above the init block, so the list is already filled when initTopTab reads it. A
     * tab's position in this list is its page index, and each title matches the string that
     * getType returns for that position.
     */
    private val tabList: MutableList<HiTabTopInfo<Int?>> = run {
        val color1 = ContextCompat.getColor(context, R.color.default_text_color)
        val color2 = ContextCompat.getColor(context, R.color.tint_text_color)
        val infoList: MutableList<HiTabTopInfo<Int?>> = ArrayList()
        infoList.add(HiTabTopInfo("常规尺寸", color1, color2))
        infoList.add(HiTabTopInfo("职业资格", color1, color2))
        infoList.add(HiTabTopInfo("旅游签证", color1, color2))
        infoList.add(HiTabTopInfo("考试所需", color1, color2))
        infoList.add(HiTabTopInfo("生活常用", color1, color2))
        infoList
    }

    /**
     * Stays null until setDetailItemClickListener is called, and row taps do nothing while it is
     * null.
     */
    private var detailItemClickListener: DetailItemClickListener? = null

    fun setDetailItemClickListener(detailItemClickListener: DetailItemClickListener) {
        this.detailItemClickListener = detailItemClickListener
    }

    interface DetailItemClickListener {
        fun onItemClick(card: Card?)
    }

    /**
     * Runs after the binding and tabList initializers because it comes after them in declaration
     * order.
     */
    init {
        initTopTab()
    }

    /**
     * index is a position in tabList, so valid values run from 0 to 4.
     */
    fun setSelectedItem(index: Int) {
        binding.zjzDetailToptap.defaultSelected(tabList[index])
    }

    private fun initTopTab() {
        val tabTopLayout = binding.zjzDetailToptap
        val tabViewPager = binding.zjzDetailVp
        val tabTopInfoList = tabList
        // Moves the page only when it differs, so a tab update made by onPageSelected does not set
        // the same page again. false switches pages without a smooth scroll.
        val listener = IHiTabLayout.OnTabSelectedListener<HiTabTopInfo<*>?> { index, prevInfo, nextInfo ->
            if (tabViewPager.currentItem != index) {
                tabViewPager.setCurrentItem(index, false)
            }
        }
        tabTopLayout.inflateInfo(tabTopInfoList)
        // This selection happens before the listener is added on the next line, so it does not
        // move the pager.
        tabTopLayout.defaultSelected(tabTopInfoList[defaultSelectIndex])
        tabTopLayout.addTabSelectedChangeListener(listener)
        // Guards against attaching a second adapter and page listener.
        if (tabViewPager.adapter == null) {
            tabViewPager.adapter = DetailPagerAdapter(tabTopInfoList)
            // Tracks the page last pushed to the tabs and starts at 0, the pager's first page. For
            // example, swiping from page 0 to page 2 calls onPageSelected(2), which differs from
            // 0, so tab 2 is selected and this becomes 2.
            var topTabSelectIndex = 0
            // Keep the top tab in sync when the user swipes between pages
            tabViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    if (position != topTabSelectIndex) {
                        tabTopLayout.defaultSelected(tabTopInfoList[position])
                        topTabSelectIndex = position
                    }
                }
            })
        }
    }

    inner class DetailPagerAdapter(val tabList: List<HiTabTopInfo<Int?>>) :
        PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page's root view as its key, so an identity check
            // matches each page to its view.
            return view === `object`
        }

        override fun getCount(): Int {
            return tabList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = TabZjzDetailBinding.inflate(LayoutInflater.from(context), container, false)
            // The list adapter is set inside the provider's callback, and the layout manager below
            // is set either way.
            PiCutDataProvider.getData(context, getType(position)) { cardList ->
                val adapter = DetailAdapter(cardList!!)
                binding.tabZjzDetailRv.adapter = adapter
            }
            binding.tabZjzDetailRv.isNestedScrollingEnabled = true
            binding.tabZjzDetailRv.isFocusable = true
            binding.tabZjzDetailRv.layoutManager =
                LinearLayoutManager(context)
            // The page must be added to the container here, and destroyItem later removes that
            // same view.
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        // Category name used to query the card list of the page
        fun getType(position: Int): String {
            return when (position) {
                0 -> "常规尺寸"
                1 -> "职业资格"
                2 -> "旅游签证"
                3 -> "考试所需"
                4 -> "生活常用"
                else -> ""
            }
        }
    }

    inner class DetailAdapter(val itemList: List<Card>) :
        RecyclerView.Adapter<DetailAdapter.DetailViewHolder>() {
        /**
         * Looks up the two text views once per holder, so binding does not repeat the lookup.
         */
        inner class DetailViewHolder(binding: ItemZjzDetailBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            val title: TextView
            val size: TextView

            init {
                title = binding.itemZjzDetailSubject
                size = binding.itemZjzDetailSize
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
            val binding = ItemZjzDetailBinding.inflate(
                LayoutInflater.from(context), parent,
                false
            )
            return DetailViewHolder(binding)
        }

        override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
            val card = itemList[position]
            holder.title.text = card.name
            // For example, w = 35 and h = 45 give "35mm*45mm".
            holder.size.text = card.w.toString() + "mm*" + card.h + "mm"
            holder.itemView.setOnClickListener {
                // The listener field is read when the row is tapped, so a listener set after
                // binding still gets the click.
                if (detailItemClickListener != null) detailItemClickListener!!.onItemClick(card)
            }
        }

        override fun getItemCount(): Int {
            return itemList.size
        }
    }
}
