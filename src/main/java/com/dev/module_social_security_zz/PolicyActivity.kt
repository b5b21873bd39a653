/*
 * Shows a policy screen whose cover image and policy query type are chosen by the "title" extra,
 * with a four-column grid of cities above the policy text. A ViewModel flow delivers the policies
 * for that type, and the activity keeps them sorted by id in policyList. Tapping a city moves the
 * adapter's highlight, shows the policy at the same index as the city, and loads an
 * information-flow ad that is released in onDestroy.
 */
package com.dev.module_social_security_zz

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.module_social_security_zz.databinding.ActivityPolicyBinding
import com.dev.module_social_security_zz.databinding.ItemCityBinding
import com.dev.module_social_security_zz.db.entity.PolicyEntity
import com.dev.module_social_security_zz.utils.recyclerview.RecyclerViewItemDecoration
import com.dev.module_social_security_zz.viewmodel.PolicyViewModel
import com.torvato.lib_ad.AdUtils
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class PolicyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPolicyBinding
    /**
     * The order of this array sets the grid order, and a city's index is also the index looked up
     * in the id-sorted policyList, so reordering it changes which text each city shows.
     */
    private val cities = arrayOf("北京","上海","深圳","广州","杭州","成都","天津","重庆","南京","武汉","长沙")
    /**
     * Stays null until the flow first emits, and each new emission replaces it; changeCity reads
     * it on every tap.
     */
    var policyList: List<PolicyEntity>? = null

    private val model: PolicyViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyStatusBarUtils.setStatusBar(this, "#00ffffff")

        // Adds the status bar height to the margin already set in the layout, because the status
        // bar colour given above has zero alpha; for example, 16 + 24 gives a top margin of 40.
        binding.tv.layoutParams = (binding.tv.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin += MyStatusBarUtils.getStatusBarHeight(this@PolicyActivity)
        }
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rvCities.apply {
            adapter = PolicyAdapter().also { it.onItemClickListener = object : OnItemClickListener {
                override fun onClick(position: Int) {
                    changeCity(position)
                }
            } }
            // With 11 cities and 4 columns, the grid has rows of 4, 4 and 3 items.
            layoutManager = GridLayoutManager(this@PolicyActivity, 4)
            // With no item animator, notifyItemChanged redraws the highlight at once instead of
            // cross-fading the old and new item views.
            itemAnimator = null
            addItemDecoration(RecyclerViewItemDecoration(this@PolicyActivity,8,8,0))
        }

        val title = intent.getStringExtra("title") ?: ""
        Log.d("TAG", "onCreate: $title")
        // -1 is used for any title not matched below (no rows), and the cover image keeps its
        // layout default.
        var type = 0
        when (title) {
            "买房政策" -> {
                type = 1
                binding.ivCover.setImageResource(R.drawable.img_house)
            }
            "买车政策" -> {
                type = 0
                binding.ivCover.setImageResource(R.drawable.img_car)
            }
            "上学政策" -> {
                type = 2
                binding.ivCover.setImageResource(R.drawable.img_school)
            }
            "养老政策" -> {
                type = 3
                binding.ivCover.setImageResource(R.drawable.img_aged)
            }
            else -> type = -1
        }
        binding.tv.text=title
        // Collection runs only while the activity is started, and collectLatest drops an
        // unfinished block when a newer list arrives.
        lifecycleScope.launchWhenStarted {
            model.getPolicyByType(type).collectLatest {
                policyList = it.sortedBy { it.id }
                withContext(Dispatchers.Main){
                    // Only the first entry is shown on load, which matches the first city being
                    // selected by default; an empty result shows no text.
                    binding.tvContent.setText(it.firstOrNull()?.content)
                }

            }
        }
    }

    private fun changeCity(position: Int) {
        // The clicked position indexes straight into policyList, which holds one entry per city
        // (11); before the first emission, or with no rows, no text is shown.
        binding.tvContent.text = policyList?.getOrNull(position)?.content

        // Each tap loads an ad into the same container, so changing the city several times loads
        // the ad several times.
        AdUtils.getInstance().loadInformationFlowAd(this,binding.informationFlowContainer)
    }


    inner class PolicyAdapter: RecyclerView.Adapter<PolicyAdapter.ViewHolder>() {

        var onItemClickListener: OnItemClickListener? = null

        /**
         * Starts at 0, so the first city is highlighted before any tap, the same city whose text
         * is shown on load.
         */
        private var currentPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.tvCity.apply {
                // Recomputed on every bind, so a recycled view never keeps a stale highlight.
                isSelected = currentPosition == holder.layoutPosition
                text = cities[position]
                setOnClickListener {
                    // Rebinds both the old and the new item so that only one stays selected; going
                    // from 0 to 5 rebinds items 0 and 5, and tapping the selected item rebinds it
                    // twice.
                    val oldPosition = currentPosition
                    currentPosition = holder.layoutPosition
                    notifyItemChanged(oldPosition)
                    notifyItemChanged(currentPosition)
                    onItemClickListener?.onClick(position)
                }
            }
        }

        override fun getItemCount(): Int {
            return cities.size
        }

        inner class ViewHolder(val binding: ItemCityBinding): RecyclerView.ViewHolder(binding.root)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad loaded by changeCity when the screen is torn down.
        AdUtils.getInstance().destroyInformationFlowAd()
    }

    /**
     * The single callback the adapter uses to pass a tapped position back to the activity.
     */
    interface OnItemClickListener {
        fun onClick(position: Int)
    }

}
