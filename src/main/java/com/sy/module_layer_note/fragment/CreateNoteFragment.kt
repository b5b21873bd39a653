/*
 * Lets the user name a new note, choose a cover and a paper from two horizontal lists, preview
 * both in a ViewPager2, and then open the editor route with the assembled NoteInfo. A click in
 * either list updates a selection index, writes the choice into the lazily built noteInfo and into
 * one slot of noteVpCovers, then calls notifyCover to refresh the pager. The list contents come
 * from flows collected in initData. coverAdapter and paperAdapter are lateinit and assigned in
 * initView, so collection must not deliver before initView has run. The pager's page parity
 * decides which list is visible.
 */
package com.sy.module_layer_note.fragment

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.zaltabex.libbasecoreui.recycler.BindViewAdapterConfig
import com.zaltabex.libbasecoreui.recycler.DefaultDiffCallback
import com.zaltabex.libbasecoreui.recycler.ViewBindAdapter
import com.zaltabex.libbasecoreui.recycler.bindAdapter
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.dorvevo.common.viewModel.BaseViewModelFragment2
import com.sy.module_layer_note.adapter.CreateNoteVpAdapter
import com.sy.module_layer_note.databinding.ModuleItemNoteThumbnailBinding
import com.sy.module_layer_note.databinding.ModuleNoteFragmentCreateBinding
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.MaterialItem
import com.sy.module_layer_note.func_extension.getCoverState
import com.sy.module_layer_note.func_extension.getPaperState
import com.sy.module_layer_note.func_extension.resId
import com.sy.module_layer_note.layer.type.PaperSize
import com.sy.module_layer_note.model.NoteDbViewModel
import com.sy.module_layer_note.model.NoteDbViewModelFactory
import com.zaltabex.lib_pictureselect_my.PhotoSelectorBuilder
import com.zaltabex.lib_pictureselect_my.config.PhotoConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateNoteFragment:BaseViewModelFragment2<NoteDbViewModel,ModuleNoteFragmentCreateBinding>() {

    /**
     * Assigned in initCoverList and initPaperList; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coverAdapter:ViewBindAdapter<MaterialItem,ModuleItemNoteThumbnailBinding>
    lateinit var paperAdapter:ViewBindAdapter<MaterialItem,ModuleItemNoteThumbnailBinding>
    /**
     * Row highlighted in the paper list. 0 is defaultPaperItem, which collectNoteCovers always
     * puts first.
     */
    private var paperItemSelectIndex:Int = 0
    /**
     * Unselected cover thumbnails are pushed down by this margin; the selected one gets 0, so it
     * appears raised.
     */
    private val coverTopMargin = SizeUtils.dp2px(10f)
    private val edgeMargin = SizeUtils.dp2px(20f) // 首尾 item 左/右外边距
    private val itemGap = SizeUtils.dp2px(12f)   // item 之间的间距

    /**
     * An _id of "-1" marks items whose cover is a drawable resource name, resolved through resId
     * rather than loaded as a path or URL.
     */
    val customCoverItem: MaterialItem =
        MaterialItem("-1", "自定义", "module_note_aa_pic_zjyfm")

    private val defaultCoverItem: MaterialItem =
        MaterialItem("-1", "默认封面", "module_note_aa_pic_fm_001")
    private val defaultPaperItem: MaterialItem =
        MaterialItem("-1", "默认纸张", "module_note_aa_pic_moren")

    /**
     * Starts at 1, which is defaultCoverItem in the submitted list [custom, default, materials…].
     * 0 means the custom cover, which the confirm button and the pager's cover click both check.
     */
    private var coverItemSelectIndex = 1

    /**
     * Pager model: slot 0 holds the chosen cover and slot 1 the chosen paper. The list click
     * handlers overwrite these slots.
     */
    val noteVpCovers = mutableListOf<MaterialItem>(defaultCoverItem, defaultPaperItem)
    val createNoteVpAdapter = CreateNoteVpAdapter().apply {

        submitList(noteVpCovers)
    }

    /**
     * Stays empty until an image is picked from the gallery; confirm refuses a custom cover while
     * it is empty.
     */
    var customCoverPath = ""
    /**
     * Built on first access, so the default cover is applied before any selection writes into it.
     */
    val noteInfo: NoteInfo by lazy { createNoteInfo() }

    override fun createViewModel(): NoteDbViewModel {
        val factory = NoteDbViewModelFactory(requireActivity().application)
        return ViewModelProvider(this, factory)[NoteDbViewModel::class.java]
    }

    override fun createViewBinding(): ModuleNoteFragmentCreateBinding =
        ModuleNoteFragmentCreateBinding.inflate(layoutInflater)

    override fun initView(containerView: View) {

        binding.include.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        binding.include.tvTitle.text = "创建笔记"
        binding.include.ivRight.hide()

        initVpFunc()
        initCoverList()
        initPaperList()

        binding.edtNoteName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clearing the field only deselects the button and leaves noteName at its last
            // non-empty value. Confirm re-checks the field itself, so an empty name cannot get
            // through.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    binding.tvConfirm.isSelected = true
                    noteInfo.noteName = s.toString()
                } else {
                    binding.tvConfirm.isSelected = false
                }
            }
        })

        binding.tvConfirm.setOnClickListener {


            if (binding.edtNoteName.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入笔记名称")
                return@setOnClickListener
            }
            // Selecting the custom tile without picking an image blocks navigation.
            if (coverItemSelectIndex == 0 && customCoverPath.isEmpty()) {
                ToastUtils.showShort("请上传封面")
                return@setOnClickListener
            }

            // The editor receives the note and an editing flag; the host activity then finishes,
            // so going back does not return to this screen.
            ARouter.getInstance().build("/layerNote/route/ACTIVITY_LAYER_NOTE_EDIT")
                .withParcelable("NOTE_INFO", noteInfo)
                .withBoolean("NOTE_EDITING", true)
                .navigation()
            requireActivity().finish()
        }

    }

    override fun initData() {


        lifecycleScope.launch {
            // Collection restarts each time the lifecycle re-enters CREATED and is cancelled when
            // it drops below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectNoteCovers(this@CreateNoteFragment)
            }
        }

    }

    /** 新笔记：一页画纸，默认封面 */
    private fun createNoteInfo(): NoteInfo = NoteInfo.createDefaultNoteInfo().apply {
        cover = defaultCoverItem.cover
    }

    /** 封面列表：自定义、默认、素材封面；信纸列表：默认、素材信纸 */
    private suspend fun CoroutineScope.collectNoteCovers(fragment: CreateNoteFragment) {
        // Covers are collected in a child coroutine so that the paper collection below can run at
        // the same time. Each emission replaces the whole list, with custom and default kept at
        // positions 0 and 1.
        launch {
            getCoverState().collect {
                fragment.coverAdapter.submitList(listOf(customCoverItem, defaultCoverItem) + it)
            }
        }
        // Each paper category arrives on its own, and the list keeps them all.
        val papers = mutableListOf<MaterialItem>()
        getPaperState().collect {
            papers += it
            // For example, an emission of 3 papers followed by one of 2 gives a list of the
            // default paper plus 5 items. Repeated items are not removed.
            fragment.paperAdapter.submitList(listOf(defaultPaperItem) + papers)
        }
    }

    /** 相册选一张图作自定义封面 */
    private fun useGalleryImagesCallback(fragment: CreateNoteFragment): () -> Unit = {
        PhotoSelectorBuilder.builder(fragment.requireActivity())
            .mode(PhotoConfig.Mode.PHOTO)
            .maxCount(1)
            .minCount(1)
            .isCopyToPrivate(true)
            .listener {
                // An empty result changes nothing. Otherwise only the first picked file is used.
                if (it.isNotEmpty()) {
                    fragment.customCoverPath = it[0].targetPath
                    fragment.createNoteVpAdapter.setCustomCoverPath(fragment.customCoverPath)
                    fragment.noteInfo.cover = fragment.customCoverPath
                    // The custom path is already on the pager adapter and the note, so this only
                    // refreshes the visible pages.
                    fragment.notifyCover()
                }
            }
    }

    private fun initPaperList() {
        val paperListView = binding.rclNotePaper
        val config = BindViewAdapterConfig<MaterialItem, ModuleItemNoteThumbnailBinding>()
        config.layoutManger = (
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )


        // Items with id "-1" load a resource found by name, and the rest load cover directly. The
        // label is always shown, and the error text is always hidden in this list.
        config.onBindView { holder, item, position ->

            if (item._id == "-1") {
                Glide.with(holder.ivCover).load(requireContext().resId(item.cover))
                    .into(holder.ivCover)
            } else {
                Glide.with(holder.ivCover).load(item.cover).into(holder.ivCover)
            }
            holder.tvDescribe.show()
            holder.tvCoverError.hide()
            holder.tvDescribe.text = item.material_name
            holder.tvDescribe.isSelected = paperItemSelectIndex == position

        }

        // Only the old and new rows are rebound, which moves the label highlight.
        config.onItemClick { holder, item, position ->

            val last = paperItemSelectIndex
            paperItemSelectIndex = position
            paperListView.adapter?.notifyItemChanged(last)
            paperListView.adapter?.notifyItemChanged(paperItemSelectIndex)

            // The chosen paper is written into the first element of the note's first page list.
            noteInfo.pageList[0][0].paperLayerInfo.paperImg = item.cover

            noteInfo.pageList[0][0].paperLayerInfo.paperSize = PaperSize.SIZE_AUTO

            // Slot 1 of the pager shows the paper.
            noteVpCovers[1] = item
            notifyCover()

        }
        config.addItemDecoration { outRect, view, parent, state ->
            initItemDecoration(outRect, parent, view)
        }

        paperAdapter = paperListView.bindAdapter(
            config = config,
            isAddAnim = false,
            diffCallBack = DefaultDiffCallback()
        )


    }

    private fun initCoverList() {
        val coverListView = binding.rclNoteCover
        val config = BindViewAdapterConfig<MaterialItem, ModuleItemNoteThumbnailBinding>()
        config.layoutManger = (
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        config.onBindView { holder, item, position ->

            if (item._id == "-1") {
                Glide.with(holder.ivCover).load(requireContext().resId(item.cover))
                    .into(holder.ivCover)
            } else {
                Glide.with(holder.ivCover).load(item.cover).into(holder.ivCover)
            }

            // The margin is set on every bind because rows are recycled; a reused row would
            // otherwise keep the previous row's offset.
            if (coverItemSelectIndex == position) {
                (holder.ivCover.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 0
                    holder.ivCover.layoutParams = this
                }
            } else {
                (holder.ivCover.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = coverTopMargin
                    holder.ivCover.layoutParams = this
                }
            }
        }

        config.onItemClick { holder, item, position ->

            val last = coverItemSelectIndex
            coverItemSelectIndex = position
            coverAdapter.notifyItemChanged(last)
            coverAdapter.notifyItemChanged(coverItemSelectIndex)
            // The custom tile uses customCoverPath, which may still be empty until the gallery
            // pick. Any other cover clears the pager's custom path.
            if (position == 0) {
                createNoteVpAdapter.setCustomCoverPath(customCoverPath)
                noteInfo.cover = customCoverPath
            } else {

                noteInfo.cover = item.cover
                createNoteVpAdapter.setCustomCoverPath("")
            }

            // Slot 0 of the pager shows the cover.
            noteVpCovers[0] = item
            notifyCover()
        }
        config.addItemDecoration { outRect, view, parent, state ->
            initItemDecoration(outRect, parent, view)
        }

        coverAdapter =
            coverListView.bindAdapter(
                config = config,
                isAddAnim = false,
                diffCallBack = DefaultDiffCallback()
            )

    }

    /**
     * Example with 3 items: item 0 gets left 20dp and right 12dp, item 1 gets right 12dp, and item
     * 2 gets right 20dp. When the adapter is empty the expected last position is -1, so a view
     * reporting NO_POSITION receives the right edge margin.
     */
    private fun initItemDecoration(outRect: Rect, parent: RecyclerView, view: View) {
        outRect.top = 0
        outRect.left = 0
        outRect.right = itemGap
        outRect.bottom = 0
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = edgeMargin
        }
        if (position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.right = edgeMargin
        }
    }

    /**
     * Pages alternate between cover and paper, so index ± 2 is a page of the same kind as the
     * current one. The upper neighbour is notified only while it is below itemCount.
     */
    fun notifyCover() {

        val index = binding.vpFunc.currentItem
        createNoteVpAdapter.submitList(noteVpCovers)
        createNoteVpAdapter.notifyItemChanged(index)

        if (index + 2 < createNoteVpAdapter.itemCount)
            createNoteVpAdapter.notifyItemChanged(index + 2)

        if (index - 2 > 0)
            createNoteVpAdapter.notifyItemChanged(index - 2)

    }


    private fun initVpFunc() {

        // This local value shadows the field of the same name and has the same 20dp value.
        val edgeMargin = SizeUtils.dp2px(20f)
        // About 28% of the screen width is left as right padding so the next page peeks in; for
        // example, 1080px gives 302px.
        val previewOffset = resources.displayMetrics.widthPixels * 0.28f


        (binding.vpFunc.getChildAt(0) as RecyclerView).apply {
            setPadding(edgeMargin, 0, previewOffset.toInt(), 0)
            clipToPadding = false
        }

        binding.vpFunc.setPageTransformer(
            MarginPageTransformer(edgeMargin) // 页间间距（像素）
        )

        createNoteVpAdapter.setOnCoverClickListener {

            // A tap on the cover page opens the picker, behind the permission use case, only while
            // the custom tile is selected.
            if (coverItemSelectIndex == 0) {
                AllowPermissionUseCase.useGalleryImages(
                    this,
                    useGalleryImagesCallback = useGalleryImagesCallback(this)
                )
            }


        }
        binding.vpFunc.adapter = createNoteVpAdapter

        binding.vpFunc.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Even pages are cover previews and odd pages are paper previews; this switches
                // the title and which list is visible.
                if (position % 2 == 0) {
                    binding.tvCoverTitle.text = "选择封面："
                    binding.rclNoteCover.show()
                    binding.rclNotePaper.hide()
                } else {
                    binding.tvCoverTitle.text = "选择信纸："
                    binding.rclNotePaper.show()
                    binding.rclNoteCover.hide()
                }
            }
        })
    }


}
