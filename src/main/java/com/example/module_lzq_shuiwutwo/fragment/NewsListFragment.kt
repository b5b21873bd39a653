/*
 * Shows an image banner above a vertical list of news items for one category, and opens an article
 * screen from inside a rewarded video ad callback. newInstance stores the category title in the
 * arguments. onViewCreated then builds the banner and the list adapter, and starts collecting the
 * view model's flow for that title. Banner taps and list item taps both go through the same ad
 * call before launching NewsActivity with "title" and "url" extras. The adapter must exist before
 * loadData runs, because the collector writes straight into it.
 */
package com.example.module_lzq_shuiwutwo.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dev.module_social_security_zz.utils.recyclerview.RecyclerViewItemDecoration
import com.dev.module_social_security_zz.viewmodel.NewsViewModel
import com.example.module_lzq_shuiwutwo.R
import com.example.module_lzq_shuiwutwo.activity.NewsActivity
import com.example.module_lzq_shuiwutwo.adapter.NewsListAdapter
import com.example.module_lzq_shuiwutwo.databinding.FragmentNewsListBinding
import com.torvato.lib_ad.AdUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class NewsListFragment : Fragment() {

    companion object {
        private const val ARG_TITLE = "title"

        /**
         * Passing the title through the arguments Bundle lets it survive fragment recreation,
         * which a constructor parameter would not.
         */
        fun newInstance(title: String): NewsListFragment {
            val fragment = NewsListFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentNewsListBinding
    private val model: NewsViewModel by viewModels()
    private var record:Boolean = false

    /**
     * Read lazily from the arguments, falling back to an empty string when none were set, so
     * getNewsByType always receives a non-null value.
     */
    private val title: String by lazy { arguments?.getString(ARG_TITLE) ?: "" }
    lateinit var newsListAdapter: NewsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initRecyclerView assigns the lateinit newsListAdapter, which loadData's
        // collector uses.
        initBanner()
        initRecyclerView()
        loadData()
    }

    private fun initBanner() {
        // The banner is tied to the fragment lifecycle. Indicator dots are 6dp high with 6dp gaps,
        // 6dp wide when unselected and 12dp when selected, in half-transparent versus opaque
        // white. The two drawable ids become pages 0 and 1, which are the positions BannerAdapter
        // handles on click.
        binding.banner.setAdapter(BannerAdapter())
            .setLifecycleRegistry(lifecycle)
            .setIndicatorStyle(4)
            .setIndicatorSlideMode(4)
            .setIndicatorSliderGap(BannerUtils.dp2px(6f))
            .setIndicatorHeight(BannerUtils.dp2px(6f))
            .setIndicatorSliderWidth(BannerUtils.dp2px(6f), BannerUtils.dp2px(12f))
            .setIndicatorSliderColor(Color.parseColor("#7fffffff"), Color.parseColor("#ffffff"))
            .create(
                listOf(
                    R.drawable.ad_01, R.drawable.ad_02
                )
            )
    }

    private fun initRecyclerView() {
        newsListAdapter = NewsListAdapter()
        newsListAdapter.setShowWzListener(object :NewsListAdapter.ShowWzListener{
            // This parameter shadows the fragment's category title, so the article screen receives
            // the tapped item's own title.
            override fun showWz(title: String,url:String) {
                // The article opens after the rewarded video ad
                AdUtils.getInstance().loadRewardVideoAdPop(requireActivity()) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            NewsActivity::class.java
                        ).putExtra("title", title).putExtra("url",url)
                    )
                }
            }

        })
        binding.rvNews.adapter = newsListAdapter
        binding.rvNews.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNews.addItemDecoration(RecyclerViewItemDecoration(requireContext(), 10, 14, 0))
    }

    private fun loadData() {
        // launchWhenResumed suspends the collector while the view is below RESUMED, so adapter
        // updates arrive only when the fragment is on screen.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            model.getNewsByType(title).collect { result ->
                newsListAdapter.list = result
                // Each emission replaces the adapter's list and reports result.size rows inserted
                // at position 0; for example, an emission of 8 items announces rows 0 through 7.
                newsListAdapter.notifyItemRangeInserted(0, result.size)
            }
        }
    }

    /**
     * Declared inner so it can call requireContext and startActivity on the enclosing fragment;
     * each page's data is a drawable resource id loaded by Glide.
     */
    inner class BannerAdapter : BaseBannerAdapter<Int>() {
        override fun bindData(
            holder: BaseViewHolder<Int>,
            data: Int,
            position: Int,
            pageSize: Int
        ) {
            holder.findViewById<ImageView>(R.id.image).apply {
                // Clips the image to the view's outline, so a shaped background in item_banner
                // also shapes the picture.
                clipToOutline = true
                Glide.with(context).load(data).into(this)
                setOnClickListener {
                    // Only positions 0 and 1 open an article; any other position does nothing on
                    // tap.
                    when (position) {
                        0 -> {
                            // The cast requires the fragment's host context to be an Activity,
                            // since the ad helper is given one.
                            AdUtils.getInstance().loadRewardVideoAdPop(requireContext() as Activity){
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        NewsActivity::class.java
                                    )
                                        .putExtra("title", "“隔离险”是个什么险种？")
                                        .putExtra(
                                            "url",
                                            "http://content.example/app-static/2022-11-09/T44XSUYyyNgdDx8R.json"
                                        )
                                )
                            }
                        }
                        1 -> {
                            AdUtils.getInstance().loadRewardVideoAdPop(requireContext() as Activity){
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        NewsActivity::class.java
                                    )
                                        .putExtra("title", "住房公积金怎么用？怎样使用住房公积金？")
                                        .putExtra(
                                            "url",
                                            "http://content.example/app-static/2022-11-09/WKKS9ZashN5t3Ej7.json"
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Every page uses the same item_banner layout whatever the viewType.
         */
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_banner
        }
    }
}
