/*
 * Adapter that lists News items in a RecyclerView, each row showing a random banner image, the
 * title and the view count. A tap hands the row's title and content to the listener registered
 * through setShowWzListener. The list must be set before rows bind, and a listener before any row
 * is tapped, since both are asserted non-null.
 */
package com.example.module_lzq_shuiwutwo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dev.module_social_security_zz.model.News
import com.example.module_lzq_shuiwutwo.R
import com.example.module_lzq_shuiwutwo.databinding.ItemNewsListBinding

class NewsListAdapter : RecyclerView.Adapter<NewsListAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemNewsListBinding) : RecyclerView.ViewHolder(binding.root)

    var list: List<News>? = null
    private var showWzListener: ShowWzListener? = null

    interface ShowWzListener {
        fun showWz(title: String, url: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemNewsListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val bean = list!![position]
            // The image is drawn again on every bind, so a row may show a different picture after
            // scrolling back into view.
            Glide.with(itemView.context)
                .load(getIcon2((0..5).random()))
                .into(binding.ivNewsIcon)
            binding.tvTitle.text = bean.title
            binding.tvHot.text = "浏览量：${bean.hot}"
            binding.item.setOnClickListener {
                // The news content is passed as the url argument.
                showWzListener!!.showWz(bean.title, bean.content)
            }
        }


    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0
    }

    fun setShowWzListener(showWzListener: ShowWzListener?) {
        this.showWzListener = showWzListener
    }

    /**
     * Maps 0 to 5 to six banner images; any other value gets the same image as 4.
     */
    private fun getIcon2(codeDay: Int): Int {
        return when (codeDay) {
            0 -> R.mipmap.a_sqmz_ban_2
            1 -> R.mipmap.a_sqmz_ban_3
            2 -> R.mipmap.a_sqmz_ban_4
            3 -> R.mipmap.a_sqmz_ban_5
            4 -> R.mipmap.a_sqmz_ban_6
            5 -> R.mipmap.a_sqmz_ban_7
            else -> R.mipmap.a_sqmz_ban_6
        }
    }
}
