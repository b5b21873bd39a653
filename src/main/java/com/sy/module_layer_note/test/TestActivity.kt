/*
 * Hosts a note list. onCreate inflates the binding, builds a two-column grid adapter and hides the
 * bottom edit sheet. It then observes the view model, so loading events show or hide a
 * non-cancelable progress dialog and each emitted note list is diffed into the adapter. The bottom
 * sheet acts on currentNoteInfo, which it can open for editing through an ARouter route or delete
 * after a confirm dialog. PDF import begins with a permission request, and pickPdfLaunch passes a
 * returned path to the view model's openpdf. The binding is cleared in onDestroy, so every
 * binding!! access and the lazy sheet behavior assume they run between onCreate and onDestroy.
 */
package com.sy.module_layer_note.test

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.common.viewModel.data.LoadingData
import com.zaltabex.libbasecoreui.recycler.BindViewAdapterConfig
import com.zaltabex.libbasecoreui.recycler.DefaultDiffCallback
import com.zaltabex.libbasecoreui.recycler.FooterViewHolder
import com.zaltabex.libbasecoreui.recycler.HeaderViewHolder
import com.zaltabex.libbasecoreui.recycler.ViewBindAdapter
import com.zaltabex.libbasecoreui.recycler.ViewBindViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sy.module_layer_note.NoteCloudActivity
import com.sy.module_layer_note.databinding.ModuleItemNoteBinding
import com.sy.module_layer_note.databinding.ModuleNoteActivityTestBinding
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.dialog.TipDialog
import com.sy.module_layer_note.model.NoteDbViewModel
import com.sy.module_layer_note.model.NoteDbViewModelFactory
import com.sy.module_layer_note.model.openpdf
import com.sy.module_layer_note.mvvm.utils.PermissionUtils
import com.sy.module_layer_note.mvvm.widget.CustomProgressDialog
import java.text.SimpleDateFormat
import java.util.Locale

class TestActivity : AppCompatActivity() {

    /**
     * Set in onCreate and nulled in onDestroy.
     */
    private var binding: ModuleNoteActivityTestBinding?=null
    internal val timeFormat = SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.getDefault())

    /**
     * Lazy, so its first access must come after binding is set; initBottomNoteEditBehavior in
     * onCreate makes that first access.
     */
    internal val bottomNoteEditBehavior : BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding!!.includeBottomNoteEdit.bottomNoteEdit)
    }
    /**
     * Assigned at the end of initNotelist. onCreate must call initNotelist before observing
     * loadAllNote, because that observer calls submitList on this adapter.
     */
    private lateinit var noteListAdapter : ViewBindAdapter<NoteInfo,ModuleItemNoteBinding>

    /**
     * Used both for the grid's column count and by initGridItem to find first-row cells.
     */
    private val spanCount = 2
    /**
     * Pixel values are computed once when the activity object is constructed.
     */
    private val itemSpacing =  SizeUtils.dp2px(20f)
    private val gridSpacing =  SizeUtils.dp2px(18f)
    private val sectionSpacing =  SizeUtils.dp2px(14f)
    private val largeSpacing =  SizeUtils.dp2px(96f)
    private val smallSpacing =  SizeUtils.dp2px(12f)
    /**
     * Created on the first LOADING_START and dropped after it is dismissed, so the next start
     * builds a fresh dialog.
     */
    private var loadingDialog: CustomProgressDialog? = null
    /**
     * Created lazily with a factory that receives the application.
     */
    internal val model by lazy {
        ViewModelProvider(this,NoteDbViewModelFactory(application))[NoteDbViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ModuleNoteActivityTestBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initNotelist(binding!!)
        initBottomNoteEditBehavior(binding!!)
        model.loadingViewData.observe(this){ loadingData ->
            when (loadingData.status){
                // Only LOADING_START and LOADING_STOP change the dialog; any other status is
                // ignored.
                LoadingData.LOADING_START->{
                    showLoadingDialog(loadingData.loadingTips)
                }
                LoadingData.LOADING_STOP->{
                    hideLoadingDialog()
                }
            }
        }
        // submitList compares the new list with the current one using the adapter's diff callback.
        model.loadAllNote().observe(this){
            noteListAdapter.submitList(it)
        }
        binding!!.noteCloud.setOnClickListener {
            startActivity(Intent(this,NoteCloudActivity::class.java))
        }
        binding!!.importPdf.setOnClickListener {
            PermissionUtils.applyImagePermission(this,ImportPdfPermissionListener(this))
        }
    }

    /**
     * The message is applied only when the dialog is created; a second start while the dialog
     * still exists keeps the old text.
     */
    private fun showLoadingDialog(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = CustomProgressDialog(this, msg)
            loadingDialog!!.setCancelable(false)
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * The reference is cleared only if the dialog was showing; a dialog that exists but is hidden
     * stays cached.
     */
    fun hideLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                loadingDialog = null
            }
        }
    }

    private fun initNotelist(binding: ModuleNoteActivityTestBinding) {
        val rcl = binding.rclNoteList
        val config = BindViewAdapterConfig<NoteInfo,ModuleItemNoteBinding>()
        config.apply {
            // A layout manager is always set here, so the LinearLayoutManager fallback further
            // down does not take effect for this config.
            layoutManger = GridLayoutManager(this@TestActivity, spanCount)
            onBindView(NoteItemBinder(binding,this@TestActivity))
        }
        // Falls back to DefaultDiffCallback when NoteInfo provides none.
        val diffCallback: DiffUtil.ItemCallback<NoteInfo> = NoteInfo.diffCallback ?: DefaultDiffCallback()
        val adapter = object : ViewBindAdapter<NoteInfo,ModuleItemNoteBinding>(diffCallback) {
            // item clicks do not force a full list refresh
            private val isRefresh = false

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return when (viewType) {
                    typeHeader -> HeaderViewHolder(headerViewBinding!!)
                    typeFooter -> FooterViewHolder(footerViewBinding!!)
                    else -> ViewBindViewHolder(
                        ModuleItemNoteBinding.inflate(LayoutInflater.from(rcl.context), parent, false)
                    )
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Checks the view type with holder.layoutPosition instead of the position
                // argument, so header and footer rows are skipped.
                if (getItemViewType(holder.layoutPosition) == typeNormal) {
                    val bindPosition = getBindPosition(holder)
                    config.bindView?.invoke(
                        (holder as ViewBindViewHolder<ModuleItemNoteBinding>).bindView,
                        getItem(bindPosition),
                        bindPosition
                    )
                    // A second bind hook that receives the holder itself; it runs only if it is
                    // set.
                    config.bindView2?.invoke(
                        holder as ViewBindViewHolder<ModuleItemNoteBinding>,
                        holder.bindView,
                        getItem(bindPosition)
                    )
                    // Listeners are reattached on every bind. The position is read at click time,
                    // so an item that has moved reports its current index.
                    holder.itemView.setOnClickListener {
                        val clickPosition = getBindPosition(holder)
                        config.mOnItemClick?.invoke(
                            (holder as ViewBindViewHolder<ModuleItemNoteBinding>).bindView,
                            getItem(clickPosition),
                            clickPosition
                        )
                        if (isRefresh) {
                            notifyDataSetChanged()
                        }
                    }
                    holder.itemView.setOnLongClickListener {
                        val clickPosition = getBindPosition(holder)
                        config.mOnItemLongClick?.invoke(
                            (holder as ViewBindViewHolder<ModuleItemNoteBinding>).bindView,
                            getItem(clickPosition),
                            clickPosition
                        )
                        if (isRefresh) {
                            notifyDataSetChanged()
                        }
                        // Returning true consumes the long press, so no plain click follows it.
                        true
                    }
                }
            }

            // layout position shifted past the header row, if any
            fun getBindPosition(holder: RecyclerView.ViewHolder): Int {
                val layoutPosition = holder.layoutPosition
                // For example, with a header present, layoutPosition 3 maps to item index 2.
                return if (headerViewBinding != null) layoutPosition - 1 else layoutPosition
            }
        }
        // Only index 0 is removed before the new decoration is added, so a repeated setup does not
        // stack a second decoration there.
        val itemDecoration = config.itemDecoration
        if (itemDecoration != null) {
            if (rcl.itemDecorationCount > 0) {
                rcl.removeItemDecoration(rcl.getItemDecorationAt(0))
            }
            rcl.addItemDecoration(NoteItemDecoration(itemDecoration))
        }

        val layoutManger = config.layoutManger

        rcl.layoutManager = layoutManger ?: LinearLayoutManager(rcl.context)
        rcl.adapter = adapter
        // The header and footer are added after the adapter is attached to the list.
        if (config.headerViewBinding != null) {
            adapter.addHeader(config.headerViewBinding!!)
        }
        if (config.footerViewBinding != null) {
            adapter.addFooter(config.footerViewBinding!!)
        }
        noteListAdapter = adapter
        binding!!.rclNoteList.addOnScrollListener(NoteScrollListener())
    }

    /**
     * Example: position 0 gets 20dp left and right margins, and later positions get only the 20dp
     * right margin. Every position gets a 14dp top margin.
     */
    internal fun iniLinearItem(params: ViewGroup.MarginLayoutParams, position: Int) {
        params.topMargin = sectionSpacing
        params.rightMargin = itemSpacing
        params.bottomMargin = 0
        params.leftMargin = 0
        if (position == 0) {
            params.leftMargin = itemSpacing
        }
    }

    /**
     * Each cell gets half of gridSpacing, 9dp, on each side, so neighbouring cells are 18dp apart.
     * Positions 0 and 1 (below spanCount 2) also get a 14dp top margin.
     */
    internal fun initGridItem(params: ViewGroup.MarginLayoutParams, position: Int) {
        params.topMargin = 0
        params.rightMargin = gridSpacing / 2
        params.bottomMargin = itemSpacing
        params.leftMargin = gridSpacing / 2
        if (position < spanCount) {
            params.topMargin = sectionSpacing
        }
    }

    /**
     * 处理底部弹框行为
     */
    private fun initBottomNoteEditBehavior(binding: ModuleNoteActivityTestBinding) {
        // The sheet starts hidden until something else expands it.
        bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.includeBottomNoteEdit.tvClose.setOnClickListener {
            bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.includeBottomNoteEdit.tvEdit.setOnClickListener {
            // true opens the note in editing mode.
            currentNoteInfo?.let { openNote(it,true) }
            bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.includeBottomNoteEdit.tvDelete.setOnClickListener {
            currentNoteInfo?.let { noteInfo ->
                val tipDialog = TipDialog(this, "是否确认删除" + currentNoteInfo?.noteName + "？")
                tipDialog.setOnComfirmClickListener {
                    model.deleteNote(noteInfo)
                }.show()
            }
            // The sheet closes right away, before the user answers the dialog.
            bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Internal and not assigned in this class. When it is null, Edit and Delete only close the
     * sheet.
     */
    internal var currentNoteInfo : NoteInfo?= null

    /**
     * The target screen receives the note's id under NOTE_ID and the edit flag under NOTE_EDITING.
     */
    internal fun openNote(itemData: NoteInfo, noteEditing: Boolean) {
        ARouter.getInstance()
            .build("/layerNote/route/ACTIVITY_LAYER_NOTE_EDIT")
            .withLong("NOTE_ID", itemData.noteId)
            .withBoolean("NOTE_EDITING",noteEditing)
            .navigation()
    }

    internal fun createNote() {
        ARouter.getInstance().build("/layerNote/route/ACTIVITY_LAYER_CREATE_NOTE").navigation()
    }


    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * activity starts. A non-OK result is ignored without any message. An OK result with no
     * extras, or a null or empty "result" extra, shows a failure toast instead of calling openpdf.
     */
    val pickPdfLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == Activity.RESULT_OK){
            var path : String?=null
            if (it.data != null && it.data!!.extras != null){
                path = it.data!!.extras!!.getString("result")
            }
            if (path != null && path.isNotEmpty()){
                model.openpdf(this,path)
            }else{
                ToastUtils.showShort("pdf选取失败")
            }
        }

    }

    override fun onDestroy() {
        // The binding is released before super.onDestroy, so later binding!! calls would throw.
        binding = null
        super.onDestroy()
    }
}
