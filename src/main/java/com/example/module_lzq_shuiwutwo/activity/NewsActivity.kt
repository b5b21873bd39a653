/*
 * Shows one news article. The title and URL arrive as intent extras, and NewsViewModel.readUrl
 * turns the URL into a flow of string lists. Each item is appended to a shared buffer with a blank
 * line after it. The text is shown only when the loading coroutine ends, which also swaps the
 * progress bar for the content group.
 */
package com.example.module_lzq_shuiwutwo.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dev.module_social_security_zz.viewmodel.NewsViewModel
import com.example.module_lzq_shuiwutwo.databinding.ActivityNewsBinding
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import kotlinx.coroutines.flow.collectLatest

class NewsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNewsBinding
    private val model by viewModels<NewsViewModel>()
    /**
     * Grows across every emission and is never cleared, so a second emission's items land after
     * the first's.
     */
    val content = StringBuffer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //初始化沉侵式状态栏
        MyStatusBarUtils.setStatusBar(this, "#00ffffff")
        // The status bar is made transparent, so the top margin of tv grows by the status bar
        // height to keep it below the bar.
        val tvParams = binding.tv.layoutParams as ViewGroup.MarginLayoutParams
        tvParams.topMargin += MyStatusBarUtils.getStatusBarHeight(this@NewsActivity)
        binding.tv.layoutParams = tvParams


        binding.ivBack.setOnClickListener {
            finish()
        }

        val title = intent.getStringExtra("title")
        binding.tvTitle.text = title
        // A missing extra becomes an empty string, which is still passed to readUrl.
        val url = intent.getStringExtra("url") ?: ""

        // Collection is suspended while the activity is stopped and resumes when it starts again.
        lifecycleScope.launchWhenStarted {
            model.readUrl(url).collectLatest {
                it.forEach {
                    content.append(it)
                    content.append("\n\n")

                }
            }
        }.invokeOnCompletion {
            // This handler also runs if the job is cancelled, so partial content can be shown.
            binding.progressBar.visibility = View.GONE
            binding.groupContent.visibility = View.VISIBLE
            binding.tvContent.text = content
        }
    }
}
