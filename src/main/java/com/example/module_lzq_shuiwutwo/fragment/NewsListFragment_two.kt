/*
 * Shows one news category as a two-page image banner above an article list, filled from
 * NewsViewModel by the title passed to newInstance. onViewCreated builds the banner, then the list
 * adapter, then starts collecting data, so the adapter exists before the first emission is
 * applied. Tapping a banner page or a list item calls the AdUtils reward-video popup with a
 * callback that starts NewsActivity, passing the article's title and url as extras.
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

import com.bumptech.glide.Glide
import com.dev.module_social_security_zz.utils.recyclerview.RecyclerViewItemDecoration
import com.dev.module_social_security_zz.viewmodel.NewsViewModel
import com.example.module_lzq_shuiwutwo.R
import com.example.module_lzq_shuiwutwo.activity.NewsActivity
import com.example.module_lzq_shuiwutwo.adapter.NewsListAdapter
import com.example.module_lzq_shuiwutwo.databinding.FragmentNewsListBinding
import com.example.module_lzq_shuiwutwo.utils.NoScrollLinearLayoutManager
import com.torvato.lib_ad.AdUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class NewsListFragment_two : Fragment() {
    private lateinit var binding: FragmentNewsListBinding
    /**
     * Read once, on first access; falls back to an empty string when the fragment has no arguments
     * or no title entry, and that value is still passed to getNewsByType.
     */
    private val title: String by lazy {
        arguments?.getString(ARG_TITLE) ?: ""
    }

    /**
     * Scoped to this fragment, so the view model outlives view recreation but not the fragment
     * itself.
     */
    private val model: NewsViewModel by viewModels()
    /**
     * Assigned in initRecyclerView; loadData reads it, so it must run after that call.
     */
    lateinit var newsListAdapter: NewsListAdapter
    private var record = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentNewsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBanner()
        initRecyclerView()
        loadData()


    }

    //初始化banner
    private fun initBanner() {
        // Page data are drawable resource ids, and there are two of them, which is why the click
        // handler below checks only positions 0 and 1.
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
                    R.drawable.ad_01,
                    R.drawable.ad_02
                )
            )
    }
    /**
     * Declared inner so its click handlers can call the fragment's requireContext and
     * startActivity.
     */
    inner class BannerAdapter : BaseBannerAdapter<Int>() {
        override fun bindData(
            holder: BaseViewHolder<Int>,
            data: Int,
            position: Int,
            pageSize: Int
        ) {
            val imageView = holder.findViewById<ImageView>(R.id.image)
            // Clips the image to the view's outline, so the picture follows the shape of the
            // view's background.
            imageView.clipToOutline = true
            // Glide loads the drawable resource id directly; no network request is made for banner
            // images.
            Glide.with(imageView.context).load(data).into(imageView)
            imageView.setOnClickListener {
                // Any position other than 0 or 1 matches no branch, so the tap does nothing.
                when (position) {
                    0 -> {
                        // The cast requires the fragment to be hosted by an Activity; otherwise it
                        // throws ClassCastException.
                        AdUtils.getInstance().loadRewardVideoAdPop(
                            requireContext() as Activity
                        ) {
                            startActivity(
                                Intent(requireContext(), NewsActivity::class.java)
                                    .putExtra("title","“隔离险”是个什么险种？")
                                    .putExtra("url", "http://content-cdn.example/app-static/2022-11-09/T44XSUYyyNgdDx8R.json")
                            )
                        }
                    }
                    1 -> {
                        AdUtils.getInstance().loadRewardVideoAdPop(
                            requireContext() as Activity
                        ) {
                            startActivity(
                                Intent(requireContext(), NewsActivity::class.java)
                                    .putExtra("title", "住房公积金怎么用？怎样使用住房公积金？")
                                    .putExtra("url", "http://content-cdn.example/app-static/2022-11-09/WKKS9ZashN5t3Ej7.json")
                            )
                        }
                    }

                }
            }
        }

        /**
         * Every page uses the same layout whatever the view type.
         */
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_banner
        }
    }
    //初始化RecyclerView
    private fun initRecyclerView() {
        newsListAdapter = NewsListAdapter()
        // Gives the adapter a callback for item taps, so the ad-then-open flow stays in the
        // fragment and matches the banner's.
        newsListAdapter.setShowWzListener(object : NewsListAdapter.ShowWzListener{

            override fun showWz(title:String,url:String){
                AdUtils.getInstance().loadRewardVideoAdPop(requireActivity()){
                    startActivity(Intent(requireActivity(),NewsActivity::class.java)
                        .putExtra("title",title)
                        .putExtra("url",url))
                }
            }
        })
        binding.apply {
            rvNews.adapter = newsListAdapter
            rvNews.layoutManager = NoScrollLinearLayoutManager(requireContext())
            //设置间距
            rvNews.addItemDecoration(
                RecyclerViewItemDecoration(
                    requireContext(), 10, 14, 0
                )
            )
        }
    }
    //加载数据
    private fun loadData() {
        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed and
        // pauses whenever the fragment is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            model.getNewsByType(title).collect {
                newsListAdapter.list = it
                // Each emission replaces the whole list, and only the range 0
                // until it.size is then reported as inserted.
                newsListAdapter.notifyItemRangeInserted(0, it.size)
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "title"

        /**
         * Callers should create the fragment here so the title survives recreation through the
         * arguments bundle.
         */
        fun newInstance(title: String) =
            NewsListFragment_two().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                }
            }
    }
}
