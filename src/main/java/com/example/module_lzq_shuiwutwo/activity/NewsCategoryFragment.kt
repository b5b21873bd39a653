/*
 * Hosts a tabbed pager of news lists with one page per entry in titles. The adapter builds a
 * NewsListFragment for each title, and TabLayoutMediator labels each tab with the same title. The
 * tab count and page count therefore both come from that array.
 */
package com.example.module_lzq_shuiwutwo.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.FragmentManager
import com.example.module_lzq_shuiwutwo.databinding.FragmentNewsCategoryBinding
import com.example.module_lzq_shuiwutwo.fragment.NewsListFragment
import com.google.android.material.tabs.TabLayoutMediator

class NewsCategoryFragment : Fragment() {
    private lateinit var binding: FragmentNewsCategoryBinding
    /**
     * Array order sets both page order and tab order, because the adapter and the mediator index
     * this array by the same position.
     */
    private val titles = arrayOf(
        "社保知识",
        "社保问答",
        "政策法规",
        "办理指南",
        "住房公积金",
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsCategoryBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages are created through childFragmentManager, so this fragment owns them.
        binding.vpNews.adapter =
            NewsVpAdapter(childFragmentManager, lifecycle)
        // Swiping is turned off, so pages change only when a tab is tapped.
        binding.vpNews.isUserInputEnabled = false
        // One page on each side of the current page is kept built.
        binding.vpNews.offscreenPageLimit = 1
        // attach needs the pager adapter to be set first, which is why this step comes after the
        // adapter is assigned.
        TabLayoutMediator(binding.tabLayout, binding.vpNews) { tab, i ->
            tab.text = titles[i]
        }.attach()
    }

    inner class NewsVpAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return titles.size
        }

        override fun createFragment(position: Int): Fragment {
            return NewsListFragment.newInstance(titles[position])
        }
    }
}
