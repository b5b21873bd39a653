/*
 * Grid screen driven by loadAllNote, with item 0 drawn as a create tile. PDF import checks a
 * permission, launches a picker activity and hands the returned uri string to openpdf. Tapping a
 * cover opens that note, or the create screen at position 0. A tile's edit icon stores its note in
 * currentNoteInfo and expands a bottom sheet whose buttons act on that note.
 */
package com.sy.module_layer_note.notes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dorvevo.common.viewModel.BaseViewModelFragment2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sy.module_layer_note.NoteCloudActivity
import com.sy.module_layer_note.databinding.FragmentNotesBinding
import com.sy.module_layer_note.databinding.ModuleItemNoteBinding
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.dialog.TipDialog
import com.sy.module_layer_note.func_extension.resId
import com.sy.module_layer_note.model.NoteDbViewModel
import com.sy.module_layer_note.model.NoteDbViewModelFactory
import com.sy.module_layer_note.model.openpdf
import com.sy.module_layer_note.mvvm.utils.PermissionUtils
import com.zenvatro.modulepdf.activity.PDFSearchActivity
import com.zaltabex.libbasecoreui.recycler.ViewBindAdapter
import com.zaltabex.libbasecoreui.recycler.bindAdapter
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 笔记首页：笔记列表（第 0 项为新建），底部弹框编辑或删除，云端笔记，导入PDF
 */
class NotesFragment : BaseViewModelFragment2<NoteDbViewModel, FragmentNotesBinding>() {

    /**
     * Scoped to this fragment's ViewModelStore; the factory supplies the Application.
     */
    override fun createViewModel() = ViewModelProvider(this, NoteDbViewModelFactory(requireActivity().application)).get(NoteDbViewModel::class.java)
    override fun createViewBinding() = FragmentNotesBinding.inflate(layoutInflater)

    private val timeFormat = SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.getDefault())
    /**
     * Looked up on first use, which is initBottomNoteEditBehavior during initView.
     */
    private val bottomNoteEditBehavior by lazy { BottomSheetBehavior.from(binding.includeBottomNoteEdit.bottomNoteEdit) }
    private lateinit var noteListAdapter: ViewBindAdapter<NoteInfo, ModuleItemNoteBinding>
    /**
     * The note the bottom sheet acts on. It is set by a tile's edit icon and never cleared, so it
     * keeps the last tapped note after the sheet hides.
     */
    private var currentNoteInfo: NoteInfo? = null

    override fun initView(containerView: View) {
        // Must run before the observer: submitList uses noteListAdapter, a lateinit that throws if
        // read before initNotelist sets it.
        initNotelist()
        initBottomNoteEditBehavior()
        model.loadAllNote().observe(this) {
            noteListAdapter.submitList(it)
        }
        binding.noteCloud.setOnClickListener {
            startActivity(Intent(requireContext(), NoteCloudActivity::class.java))
        }
        binding.importPdf.setOnClickListener {
            // The picker only starts after PermissionUtils reports success; a denial just shows a
            // toast.
            PermissionUtils.applyImagePermission(requireActivity(), object : PermissionUtils.PermissionListener {
                override fun onSuccess(context: Context) {
                    pickPdfLaunch.launch(Intent(context, PDFSearchActivity::class.java))
                }

                override fun onFailed(context: Context) {
                    ToastUtils.showShort("没有存储权限，无法导入PDF")
                }
            })
        }
    }

    /** PDF 选取页以 extra "result" 返回所选 PDF 的 uri，导入为笔记 */
    private val pickPdfLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered as a property initializer, during construction, as registerForActivityResult
        // requires. Results other than RESULT_OK are ignored; a missing or empty result extra
        // shows the failure toast.
        if (it.resultCode == Activity.RESULT_OK) {
            val path = it.data?.getStringExtra("result")
            // openpdf uses this context to start NoteEditActivity and to build PwdDialog.
            if (!path.isNullOrEmpty()) model.openpdf(requireActivity(), path)
            else ToastUtils.showShort("pdf选取失败")
        }
    }

    override fun initData() {

    }

    private fun initNotelist() {
        noteListAdapter = binding.rclNoteList.bindAdapter<NoteInfo, ModuleItemNoteBinding>(NoteInfo.diffCallback) {
            layoutManger = GridLayoutManager(requireContext(), 2)
            onBindView { holder, itemData, position ->
                if (position == 0) {
                    holder.tvName.text = "点击创建新笔记"
                    holder.tvDesc.text = "Create a new note"
                    holder.ivBianji.hide()
                } else {
                    holder.tvName.text = itemData.noteName
                    holder.tvDesc.text = timeFormat.format(itemData.modifyTime)
                    holder.ivBianji.show()
                }
                // 本地文件、内置封面名或封面地址
                val cover = File(itemData.cover)
                // Checked in this order: a readable local file, then the name
                // module_note_aa_pic_cjbj resolved to a resource through resId. Otherwise the
                // cover string goes to Glide as is, which includes an unreadable path.
                if (cover.canRead()) Glide.with(this@NotesFragment).load(cover).into(holder.ivCover)
                else if (itemData.cover == "module_note_aa_pic_cjbj") Glide.with(this@NotesFragment)
                    .load(requireContext().resId(itemData.cover)).into(holder.ivCover)
                else Glide.with(this@NotesFragment).load(itemData.cover).into(holder.ivCover)
                // Listeners are set again on each bind so they capture this itemData; the sheet
                // copies the name and date from the tile text set above.
                holder.ivBianji.setOnClickListener {
                    bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    binding.includeBottomNoteEdit.tvNoteName.text = holder.tvName.text
                    binding.includeBottomNoteEdit.tvNoteDate.text = holder.tvDesc.text
                    currentNoteInfo = itemData
                }
                holder.ivCover.setOnClickListener {
                    // Covers open the note with NOTE_EDITING false; the sheet's edit button passes
                    // true.
                    if (position == 0) createNote()
                    else openNote(itemData, false)
                }
            }
        }
    }

    /**
     * 底部编辑弹框：编辑、删除（确认后）、关闭
     */
    private fun initBottomNoteEditBehavior() {
        // Hidden at start so the sheet appears only after an edit icon is tapped.
        bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.includeBottomNoteEdit.tvClose.setOnClickListener {
            bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.includeBottomNoteEdit.tvEdit.setOnClickListener {
            // Without a prior edit-icon tap this does nothing; the sheet hides either way.
            currentNoteInfo?.let { openNote(it, true) }
            bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.includeBottomNoteEdit.tvDelete.setOnClickListener {
            currentNoteInfo?.let { noteInfo ->
                TipDialog(requireContext(), "是否确认删除" + noteInfo.noteName + "？").setOnComfirmClickListener {
                    model.deleteNote(noteInfo)
                }.show()
            }
            bottomNoteEditBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun openNote(itemData: NoteInfo, noteEditing: Boolean) {
        // Uses the same NOTE_ID and NOTE_EDITING extras that openpdf puts on its direct
        // NoteEditActivity intent.
        ARouter.getInstance().build("/layerNote/route/ACTIVITY_LAYER_NOTE_EDIT").withLong("NOTE_ID", itemData.noteId).withBoolean("NOTE_EDITING", noteEditing).navigation()
    }

    private fun createNote() {
        ARouter.getInstance().build("/layerNote/route/ACTIVITY_LAYER_CREATE_NOTE").navigation()
    }
}
