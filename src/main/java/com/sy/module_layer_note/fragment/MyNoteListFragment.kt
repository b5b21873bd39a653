/*
 * Shows the user's notes in two RecyclerViews fed the same list from model.loadAllNote(): a main
 * list that switches between a grid and a horizontal row, and a horizontal thumbnail strip inside
 * a bottom sheet. A second bottom sheet offers edit and delete for one note. Because both adapters
 * hold the same list, an index means the same note in each. When either list stops scrolling, the
 * other is scrolled to the same first visible index. Position 0 in both lists acts as a "create
 * note" entry. Opening and creating notes go through ARouter routes.
 */
package com.sy.module_layer_note.fragment

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.zaltabex.libbasecoreui.recycler.ViewBindAdapter
import com.zaltabex.libbasecoreui.recycler.bindAdapter
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvevo.common.viewModel.BaseViewModelFragment2
import com.sy.module_layer_note.R
import com.sy.module_layer_note.databinding.ModuleItemNoteBinding
import com.sy.module_layer_note.databinding.ModuleItemNoteThumbnailBinding
import com.sy.module_layer_note.databinding.ModuleNoteFragmentMynotelistBinding
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.dialog.TipDialog
import com.sy.module_layer_note.func_extension.resId
import com.sy.module_layer_note.func_extension.noteCoverList
import com.sy.module_layer_note.model.NoteDbViewModel
import com.sy.module_layer_note.model.NoteDbViewModelFactory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Relies on the base class to call initView with the bound views before any adapter or sheet
 * behavior is used.
 */
class MyNoteListFragment : BaseViewModelFragment2<NoteDbViewModel, ModuleNoteFragmentMynotelistBinding>() {

    /**
     * Passing `this` scopes the view model to this fragment, and the factory gets the application
     * for its construction.
     */
    override fun createViewModel() = ViewModelProvider(this, NoteDbViewModelFactory(requireActivity().application)).get(NoteDbViewModel::class.java)
    override fun createViewBinding() = ModuleNoteFragmentMynotelistBinding.inflate(layoutInflater)

    /**
     * "HH" is a 24-hour clock, so 14:30 is shown as 14:30.
     */
    private val timeFormat = SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.getDefault())

    /**
     * Order matters here. initNotelist and initNoteThumbnail assign the lateinit adapters before
     * the observer uses them. exchangeLayoutManager(false) runs after initNotelist, so the layout
     * manager it sets replaces the grid set inside bindAdapter.
     */
    override fun initView(containerView: View) {
        binding.include.ivBack.setOnClickListener { requireActivity().finish() }
        binding.include.ivRight.setOnClickListener {
            // Passes fromUser = true so the view model can tell a toggle request apart from the
            // initial read at startup.
            exchangeLayoutManager(true)
        }
        initNotelist()
        initBottomNoteEditBehavior()
        initBottomNoteBehavior()
        initNoteThumbnail()
        // Both adapters get the same list, so indexes line up for the cross-scroll sync in the two
        // scroll listeners.
        model.loadAllNote().observe(this) {
            noteListAdapter.submitList(it)
            noteThumbnailAdapter.submitList(it)
        }
        exchangeLayoutManager(false)
        // 添加这段代码拦截返回操作
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            // The edit sheet is checked first, so if it is expanded, only it is hidden on this
            // press.
            override fun handleOnBackPressed() {
                // 判断bottom sheet的状态
                if (shouldInterceptBackPress()) {
                    // 如果满足要求（比如展开状态），则执行处理逻辑
                    if (bottomNoteEditBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    } else if (bottomNoteBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomNoteBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                } else {
                    // 如果不满足要求，则允许返回操作
                    this.isEnabled = false
                    activity?.onBackPressed()
                }
            }
        })
    }

    private fun shouldInterceptBackPress(): Boolean {
        // Returns true for any list sheet state other than collapsed (expanded, dragging, settling
        // or hidden) and for any edit sheet state other than hidden.
        return bottomNoteBehavior.state != BottomSheetBehavior.STATE_COLLAPSED || bottomNoteEditBehavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Lazy, so the binding is read only once initView has run. BottomSheetBehavior.from requires
     * the view to have a bottom sheet behavior in a CoordinatorLayout.
     */
    private val bottomNoteBehavior by lazy { BottomSheetBehavior.from(binding.includeBottomNoteList.bottomNoteList) }
    private val bottomNoteEditBehavior by lazy { BottomSheetBehavior.from(binding.includeBottomNoteEdit.bottomNoteEdit) }

    /**
     * Set when a row's edit icon is tapped and cleared when the edit sheet becomes hidden. The
     * edit and delete buttons act on it.
     */
    private var currentNoteInfo: NoteInfo? = null

    /**
     * 初始化底部编辑窗口
     */
    private fun initBottomNoteEditBehavior() {
        // Starting hidden keeps shouldInterceptBackPress false for this sheet until a row's edit
        // icon opens it.
        bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.includeBottomNoteEdit.tvClose.setOnClickListener {
            bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.includeBottomNoteEdit.tvEdit.setOnClickListener {
            // Opens the note with editing enabled. Hiding the sheet next fires the callback that
            // clears currentNoteInfo.
            currentNoteInfo?.let { openNote(it, true) }
            bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.includeBottomNoteEdit.tvDelete.setOnClickListener {
            currentNoteInfo?.let {
                // The message is built now, before the hide on the line after this block clears
                // currentNoteInfo through the state callback.
                val dialog = TipDialog(requireContext(), "是否确认删除${currentNoteInfo?.noteName}？")
                dialog.setOnComfirmClickListener {
                    model.deleteNote(it)
                }.show()
            }
            bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        bottomNoteEditBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        currentNoteInfo = null
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Expanding the edit sheet collapses the list sheet, so the two sheets are
                        // never expanded together through this path.
                        bottomNoteBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    else -> {

                    }
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }


    /**
     * Each Boolean collected from the view model's flow swaps the main list between a grid with
     * spanCount columns and a horizontal row. Replacing the layout manager makes the RecyclerView
     * lay its items out again, and onBindView picks the matching item sizes by checking the
     * current manager's type.
     */
    private fun exchangeLayoutManager(fromUser: Boolean) {
        lifecycleScope.launch {
            model.exchangeLayoutManager(fromUser).collect { isGrid ->
                binding.rclNoteList.layoutManager =
                    if (isGrid) GridLayoutManager(requireContext(), spanCount)
                    else LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            }
        }
    }

    /**
     * 初始化底部列表窗口
     */
    private fun initBottomNoteBehavior() {
        // Only collapsed and expanded are toggled; a tap while the sheet is dragging or settling
        // does nothing.
        binding.includeBottomNoteList.tvExpand.setOnClickListener {
            if (bottomNoteBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomNoteBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (bottomNoteBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomNoteBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

        }
        bottomNoteBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // The button's label and right-hand arrow icon follow the sheet. The other states keep
            // the previous label.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.includeBottomNoteList.tvExpand.text = "展开"
                        binding.includeBottomNoteList.tvExpand.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.module_note_aa_icon_zhankai,
                            0
                        )
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.includeBottomNoteList.tvExpand.text = "收起"
                        binding.includeBottomNoteList.tvExpand.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.module_note_aa_icon_shouqi,
                            0
                        )
                    }

                    else -> {

                    }
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

    }

    /**
     * Gap to the right of each thumbnail, 12dp, except the last thumbnail, which gets itemSpacing
     * instead.
     */
    private val thumbnailSpacing = SizeUtils.dp2px(12f)

    /**
     * Initializes the note thumbnail RecyclerView.
     */
    private fun initNoteThumbnail() {
        // The thumbnail strip uses its own horizontal LinearLayoutManager, which the scroll
        // listener below depends on when it casts.
        noteThumbnailAdapter =
            binding.includeBottomNoteList.rclNoteThumbnail.bindAdapter<NoteInfo, ModuleItemNoteThumbnailBinding>(
                NoteInfo.diffCallback
            ) {
                layoutManger = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                onBindView { view, item, position ->
                    if (position == 0) {
                        // The first thumbnail always shows the fixed create-note image, whatever
                        // cover that item holds.
                        view.ivCover.setImageResource(R.mipmap.module_note_aa_pic_cjbj)
                    } else {
                        // A cover that is a readable file path is loaded from disk. Otherwise it
                        // is treated as a mipmap resource name; getIdentifier returns 0 when no
                        // such name exists.
                        val note = File(item.cover)
                        if (note.canRead()) Glide.with(this@MyNoteListFragment).load(note)
                            .into(view.ivCover)
                        else {
                            val id = resources.getIdentifier(item.cover, "mipmap", requireContext().packageName)
                            Glide.with(this@MyNoteListFragment).load(id).into(view.ivCover)
                        }
                    }
                }
                // Index 0 starts note creation. Every other thumbnail opens its note with editing
                // off.
                onItemClick { _, item, position ->
                    if (position == 0) createNote()
                    else openNote(item, false)
                }
                // Example with three thumbnails: item 0 gets left 20dp and right 12dp, item 1 gets
                // left 0 and right 12dp, and item 2 gets left 0 and right 20dp.
                addItemDecoration { outRect, view, parent, _ ->
                    outRect.top = 0
                    outRect.right = thumbnailSpacing
                    outRect.bottom = 0
                    outRect.left = 0
                    val childPosition = parent.getChildAdapterPosition(view)
                    if (childPosition == 0) {
                        outRect.left = itemSpacing
                    }
                    if (childPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                        outRect.right = itemSpacing
                    }
                }
            }.also {
                // When the strip comes to rest, the main list jumps to the strip's first visible
                // index, which is the same note because both adapters share the list.
                binding.includeBottomNoteList.rclNoteThumbnail.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager =
                                recyclerView.layoutManager as LinearLayoutManager
                            val firstVisiblePosition =
                                layoutManager.findFirstVisibleItemPosition()
                            binding.rclNoteList.scrollToPosition(firstVisiblePosition)
                        }
                    }
                })
            }
    }

    /**
     * Builds the main list. Its item sizes and margins depend on whichever layout manager is
     * current at bind time.
     */
    private fun initNotelist() {
        noteListAdapter = binding.rclNoteList.bindAdapter<NoteInfo, ModuleItemNoteBinding>(NoteInfo.diffCallback) {
            // Only the starting manager; exchangeLayoutManager replaces it from the view model's
            // flow.
            layoutManger = GridLayoutManager(requireContext(), spanCount)
            onBindView { holder, itemData, position ->
                if (binding.rclNoteList.layoutManager is GridLayoutManager) {
                    holder.itemContainer.layoutParams = holder.itemContainer.layoutParams
                        .let { it as ViewGroup.MarginLayoutParams }
                        .apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            initGridItem(this, position)
                        }
                    holder.ivCover.layoutParams =
                        holder.ivCover.layoutParams.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = 0
                        }
                } else {
                    // In row mode each item wraps its content, and the cover is fixed at 250dp by
                    // 340dp.
                    holder.itemContainer.layoutParams = holder.itemContainer.layoutParams
                        .let { it as ViewGroup.MarginLayoutParams }
                        .apply {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                            iniLinearItem(this, position)
                        }
                    holder.ivCover.layoutParams =
                        holder.ivCover.layoutParams.apply {
                            width = SizeUtils.dp2px(250f)
                            height = SizeUtils.dp2px(340f)
                        }
                }

                // Index 0 is the create entry: fixed text and no edit icon. Other rows show the
                // note name and its modifyTime formatted with timeFormat.
                if (position == 0) {
                    holder.tvName.text = "点击创建新笔记"
                    holder.tvDesc.text = "Create a new note"
                    holder.ivBianji.hide()
                } else {
                    holder.tvName.text = itemData.noteName
                    holder.tvDesc.text = timeFormat.format(itemData.modifyTime)
                    holder.ivBianji.show()
                }
                /** 优先根据绝对路径加载 */
                val note = File(itemData.cover)

                // Cover lookup order: a readable file, then the create-cover resource, then
                // "module_note" names mapped through noteCoverList, and otherwise the cover string
                // passed to Glide unchanged.
                if (note.canRead()) Glide.with(this@MyNoteListFragment).load(note)
                    .into(holder.ivCover)
                else {
                    // This cover name is loaded as a drawable resource through resId. Any other
                    // name starting with "module_note" is looked up in noteCoverList and loaded
                    // as whatever value that map holds.
                    if (itemData.cover == "module_note_aa_pic_cjbj") {
                        Glide.with(this@MyNoteListFragment)
                            .load(requireContext().resId(itemData.cover))
                            .into(holder.ivCover)
                    } else {
                        if (itemData.cover.startsWith("module_note")) {
                            // Writes the mapped value back into the NoteInfo held by the list, so
                            // later binds see the mapped string. A name missing from the map
                            // becomes "".
                            itemData.cover = noteCoverList[itemData.cover] ?: ""
                        }
                        Glide.with(this@MyNoteListFragment).load(itemData.cover)
                            .into(holder.ivCover)
                    }
                }

                // The tapped row's displayed name and date are copied into the edit sheet, and the
                // row's item becomes the target of edit and delete.
                holder.ivBianji.setOnClickListener {
                    bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    binding.includeBottomNoteEdit.tvNoteName.text = holder.tvName.text
                    binding.includeBottomNoteEdit.tvNoteDate.text = holder.tvDesc.text
                    currentNoteInfo = itemData
                }
                // A cover tap behaves like a thumbnail tap: index 0 creates a note, and other rows
                // open read-only.
                holder.ivCover.setOnClickListener {
                    if (position == 0) createNote()
                    else openNote(itemData, false)
                }

            }
        }.also {
            // The mirror of the thumbnail strip's listener: once the main list is idle, the strip
            // jumps to the main list's first visible index. The cast follows whichever manager is
            // current.
            binding.rclNoteList.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager
                        val firstVisiblePosition =
                            if (recyclerView.layoutManager is GridLayoutManager)
                                (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                            else (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        binding.includeBottomNoteList.rclNoteThumbnail.scrollToPosition(
                            firstVisiblePosition
                        )
                    }
                }
            })
        }
    }

    /**
     * Assigned in initNoteThumbnail and initNotelist. Reading either adapter before initView has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var noteThumbnailAdapter: ViewBindAdapter<NoteInfo, ModuleItemNoteThumbnailBinding>
    private lateinit var noteListAdapter: ViewBindAdapter<NoteInfo, ModuleItemNoteBinding>

    /** 网格管理器：列数 */
    var spanCount = 2

    /** 网格管理器：水平间距 */
    val horizontalSpacing = SizeUtils.dp2px(18f)

    /** 线性管理器：水平间距（item之间） */
    private val itemSpacing = SizeUtils.dp2px(20f)

    val placeholderSize = SizeUtils.dp2px(96f)

    /** 垂直间距 */
    private val topSpacing = SizeUtils.dp2px(14f)
    /**
     * Row mode: 14dp above, 20dp to the right, and an extra 20dp on the left only for index 0. For
     * example, index 0 gets 20/14/20/0 (left/top/right/bottom), and index 3 gets 0/14/20/0.
     */
    private fun iniLinearItem(params: ViewGroup.MarginLayoutParams, position: Int) {
        params.apply {
            topMargin = topSpacing
            rightMargin = itemSpacing
            bottomMargin = 0
            leftMargin = 0
            if (position == 0) leftMargin = itemSpacing
        }
    }

    /**
     * Each cell gets half of horizontalSpacing (9dp) on both sides, so neighbors sit 18dp apart,
     * and each cell gets 20dp below. With spanCount 2, only indexes 0 and 1 form the first row and
     * get the 14dp top margin.
     */
    private fun initGridItem(params: ViewGroup.MarginLayoutParams, position: Int) {
        params.apply {
            topMargin = 0
            rightMargin = horizontalSpacing / 2
            bottomMargin = itemSpacing
            leftMargin = horizontalSpacing / 2
            if (position < spanCount) {
                topMargin = topSpacing
            }
        }
    }

    /**
     * Left empty; the note list is observed in initView instead.
     */
    override fun initData() {

    }

    /**
     * Passes the note's id and whether the edit screen should open in editing mode: true from the
     * edit sheet, false from cover and thumbnail taps.
     */
    private fun openNote(itemData: NoteInfo, noteEditing: Boolean) {
        ARouter.getInstance().build("/layerNote/route/ACTIVITY_LAYER_NOTE_EDIT").withLong("NOTE_ID", itemData.noteId).withBoolean("NOTE_EDITING", noteEditing).navigation()
    }

    /**
     * Navigates with no extras, since the create screen gets no existing note.
     */
    private fun createNote() {
        ARouter.getInstance().build("/layerNote/route/ACTIVITY_LAYER_CREATE_NOTE").navigation()
    }
}
