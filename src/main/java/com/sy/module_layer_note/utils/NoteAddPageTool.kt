/*
 * Runs a bottom sheet for adding or replacing a note page. The user picks an insert mode from a
 * four-item grid and a paper cover from a horizontal list. Save then either changes the current
 * page's background or inserts a new page holding one paper layer. Selection state lives in locals
 * captured by the bind and click lambdas in initBottomAddPageBehavior, so that method must run
 * before the sheet is used; it also starts data loading through initData. The BaseBehavior
 * overrides only forward to the sheet behavior's extension functions.
 */
package com.sy.module_layer_note.utils

import com.bumptech.glide.Glide
import android.view.Gravity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.recycler.BindViewAdapterConfig
import com.zaltabex.libbasecoreui.recycler.ViewBindAdapter
import com.zaltabex.libbasecoreui.recycler.bindAdapter
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.databinding.ModuleItemNoteThumbnailBinding
import com.sy.module_layer_note.databinding.ModuleNoteActivityEditBinding
import com.sy.module_layer_note.databinding.ModuleNoteItemTypePostitionBinding
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.func_extension.MaterialItem
import com.sy.module_layer_note.func_extension.collapsed
import com.sy.module_layer_note.func_extension.expanded
import com.sy.module_layer_note.func_extension.hide
import com.sy.module_layer_note.func_extension.isExpanded
import com.sy.module_layer_note.func_extension.isHide
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.layer.type.PaperSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NoteAddPageTool(private val context: NoteEditActivity, internal val binding: ModuleNoteActivityEditBinding) :
    BaseBehavior {

    /**
     * Assigned inside initBottomAddPageBehavior, so reading it before that call throws
     * UninitializedPropertyAccessException. Its currentList is what the save button reads covers
     * from.
     */
    internal lateinit var notePaperAdapter: ViewBindAdapter<MaterialItem, ModuleItemNoteThumbnailBinding>
    /**
     * Adapter position where the second tab's section of the paper list begins. While it stays 0,
     * any settled scroll marks the second tab, because every first-visible position is >= 0.
     */
    internal var fistIndex = 0
    private var onAddPageChangeListener: OnAddPageChangeListener? = null
    /**
     * Lazy, so BottomSheetBehavior.from runs on first use rather than at construction time.
     */
    private val bottomAddPageBehavior by lazy {
        BottomSheetBehavior.from(binding.includeBottomAddPage.bottomAddPage)
    }

    fun initBottomAddPageBehavior() {
        // Index into the four-item mode grid. The save handler treats 0 as replacing the current
        // page's background, 1 as inserting before it, 2 as inserting after it and 3 as appending
        // at the end.
        var selectTypePosition = 0
        // Index into notePaperAdapter.currentList that save uses to pick the cover; tab clicks and
        // item clicks both change it.
        var paperItemSelectIndex = 0
        val twentyDp = SizeUtils.dp2px(20f)
        val twelveDp = SizeUtils.dp2px(12f)
        // The first tab starts selected to match paperItemSelectIndex 0.
        binding.includeBottomAddPage.tvTitleName.isSelected = true
        // Snaps the paper list so an item's start edge aligns; the tab clicks scroll through this
        // helper.
        val gravitySnapHelper = GravitySnapHelper(Gravity.START)
        gravitySnapHelper.attachToRecyclerView(binding.includeBottomAddPage.rclNotePaper)
        //状态
        binding.includeBottomAddPage.tvTitleName.setOnClickListener {
            binding.includeBottomAddPage.tvTitleName.isSelected = true
            binding.includeBottomAddPage.tvMuban.isSelected = false
            // A tab click also moves the chosen paper to the start of that tab's section, so
            // saving without tapping an item uses that paper.
            paperItemSelectIndex = 0
            gravitySnapHelper.smoothScrollToPosition(paperItemSelectIndex)
        }
        binding.includeBottomAddPage.tvMuban.setOnClickListener {
            binding.includeBottomAddPage.tvMuban.isSelected = true
            binding.includeBottomAddPage.tvTitleName.isSelected = false
            paperItemSelectIndex = fistIndex
            gravitySnapHelper.smoothScrollToPosition(paperItemSelectIndex)
        }
        // With no item animator, the full rebind after a click swaps highlights without change
        // animations.
        binding.includeBottomAddPage.rclTypePosition.itemAnimator = null
        binding.includeBottomAddPage.rclTypePosition.bindAdapter(
            arrayListOf("\u66ff\u6362\u9875\u9762", "\u9875\u9762\u4e4b\u524d", "\u9875\u9762\u4e4b\u540e", "\u6700\u540e\u4e00\u9875"),
            BindViewAdapterConfig<String, ModuleNoteItemTypePostitionBinding>().apply {
                layoutManger = GridLayoutManager(context, 4)
                onBindView { itemBinding, item, position ->
                    itemBinding.tvTypePosition.apply {
                        this.text = item
                        this.isSelected = position == selectTypePosition
                    }
                }
                onItemClick { _, _, position ->
                    selectTypePosition = position
                    // A full rebind is needed so the previously selected cell is redrawn
                    // unselected as well as the new one selected.
                    binding.includeBottomAddPage.rclTypePosition.adapter?.notifyDataSetChanged()
                }
            })
        binding.includeBottomAddPage.rclNotePaper.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The tab highlight is recomputed only once scrolling settles. For example, with
                // fistIndex 5 and first visible item 6, the second tab is selected and the first
                // tab is cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The safe cast yields null for a non-linear layout manager; first is then
                    // null and the tabs stay as they are.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    // 获取第一个可见项的 position
                    val first = layoutManager?.findFirstVisibleItemPosition()
                    if (first != null) {
                        binding.includeBottomAddPage.tvMuban.isSelected = first >= fistIndex
                        binding.includeBottomAddPage.tvTitleName.isSelected =
                            !binding.includeBottomAddPage.tvMuban.isSelected
                    }
                }
            }
        })
        //纸张模板
        notePaperAdapter = binding.includeBottomAddPage.rclNotePaper.bindAdapter(
            config = BindViewAdapterConfig<MaterialItem, ModuleItemNoteThumbnailBinding>().apply {
                layoutManger = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                onBindView { itemBinding, item, position ->
                    Glide.with(itemBinding.ivCover).load(item.cover).into(itemBinding.ivCover)
                    itemBinding.ivCover.isSelected = position == paperItemSelectIndex
                }
                onItemClick { _, _, position ->
                    paperItemSelectIndex = position
                    notePaperAdapter.notifyDataSetChanged()
                }
                // Every item gets 20dp on the left and 12dp below, and the last item also gets
                // 20dp on the right, so the row ends with the same margin it starts with.
                addItemDecoration { outRect, view, parent, state ->
                    val pos = parent.getChildAdapterPosition(view)
                    with(outRect) {
                        if (pos + 1 == state.itemCount) {
                            right = twentyDp
                        }
                        left = twentyDp
                        bottom = twelveDp
                    }
                }
            })
        // The sheet starts hidden; close, cancel and a successful save all return it to this
        // state.
        bottomAddPageBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.includeBottomAddPage.tvClose.setOnClickListener {
            bottomAddPageBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.includeBottomAddPage.tvCancel.setOnClickListener {
            bottomAddPageBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.includeBottomAddPage.tvSave.setOnClickListener {
            // With an empty list there is no cover to read, so save stops here and the sheet stays
            // open.
            if (notePaperAdapter.currentList.isEmpty()) {
                ToastUtils.showShort("\u6570\u636e\u4e3a\u7a7a,\u6dfb\u52a0\u5931\u8d25")
                return@setOnClickListener
            } else {
                val coverUrl = notePaperAdapter.currentList.get(paperItemSelectIndex).cover
                // The target page is whichever page the ViewPager currently shows.
                val pagePosition = binding.vpNotePageList.currentItem
                when (selectTypePosition) {
                    0 -> {
                        // Mode 0 only changes the background of the existing page's fragment. It
                        // does not touch the page list, call the database update or notify the
                        // listener.
                        context.getEditFragmentByIndex(pagePosition)?.updateBg(coverUrl)
                    }
                    else -> {
                        // A new page is a list of layers holding a single PAPER layer with the
                        // chosen cover and automatic size.
                        val layerTypeData: ArrayList<LayerInfo> = arrayListOf()
                        layerTypeData.add(LayerInfo(LayerType.PAPER).apply {
                            paperLayerInfo.paperImg = coverUrl
                            paperLayerInfo.paperSize = PaperSize.SIZE_AUTO
                        })
                        when (selectTypePosition) {
                            1 -> {
                                // The page list is copied, the new page is inserted and the copy
                                // is assigned back before updatePageList. For example, with pages
                                // A, B, C and page 1 showing, mode 1 gives A, new, B, C and
                                // selects index 1, while mode 2 gives A, B, new, C and selects
                                // index 2.
                                val pages = context.noteInfo!!.pageList.toMutableList()
                                pages.add(pagePosition, layerTypeData)
                                context.also {
                                    it.noteInfo!!.pageList = pages
                                    it.updatePageList(it.noteInfo!!.pageList)
                                }
                                binding.vpNotePageList.setCurrentItem(pagePosition)
                                context.updatePageSelect(pagePosition)
                            }
                            2 -> {
                                val pages = context.noteInfo!!.pageList.toMutableList()
                                pages.add(pagePosition + 1, layerTypeData)
                                context.also {
                                    it.noteInfo!!.pageList = pages
                                    it.updatePageList(it.noteInfo!!.pageList)
                                }
                                binding.vpNotePageList.setCurrentItem(pagePosition + 1)
                                context.updatePageSelect(pagePosition + 1)
                            }
                            3 -> {
                                val pages = context.noteInfo!!.pageList.toMutableList()
                                // Inserting at getPageSize() appends the page at the end. The two
                                // getPageSize()-1 reads below run after updatePageList has been
                                // called.
                                pages.add(context.getPageSize(), layerTypeData)
                                context.also {
                                    it.noteInfo!!.pageList = pages
                                    it.updatePageList(it.noteInfo!!.pageList)
                                }
                                binding.vpNotePageList.setCurrentItem(context.getPageSize()-1)
                                context.updatePageSelect(context.getPageSize()-1)
                            }
                        }
                        // The note is saved and the listener is notified only for the three insert
                        // modes.
                        context.dbModel.updataNoteInfo(context.noteInfo!!)
                        onAddPageChangeListener?.onAddPageChange()
                    }
                }
                bottomAddPageBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        initData()
    }

    private fun initData() {
        // The collector starts once the activity reaches CREATED, is cancelled when it falls below
        // that state, and restarts if it reaches CREATED again.
        context.lifecycleScope.launch {
            context.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectPageData()
            }
        }
    }

    /**
     * Delegates loading to launchInitData, passing this tool, and runs inside the scope supplied
     * by repeatOnLifecycle.
     */
    private suspend fun CoroutineScope.collectPageData() = launchInitData(this@NoteAddPageTool)

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnAddPageChangeListener(onAddPageChangeListener: OnAddPageChangeListener){
        this.onAddPageChangeListener = onAddPageChangeListener
    }

    override fun isExpanded(): Boolean {
        return bottomAddPageBehavior.isExpanded()
    }

    /**
     * Reports closed when the sheet behavior's isHide extension returns true.
     */
    override fun isClose(): Boolean {
        return bottomAddPageBehavior.isHide()
    }

    override fun hide() {
        bottomAddPageBehavior.hide()
    }

    override fun expanded() {
        bottomAddPageBehavior.expanded()
    }

    override fun collapsed() {
        bottomAddPageBehavior.collapsed()
    }
    /**
     * Fired after a page has been inserted and the note saved, not after a background replacement.
     */
    interface OnAddPageChangeListener{
        fun onAddPageChange()
    }

}
