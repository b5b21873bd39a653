/*
 * Screen that lists cloud note records in a RecyclerView. Each row shows name, formatted size and
 * creation time, and its buttons run a download or a delete action for that record. The record
 * list and the used storage are loaded by two loaders started in separate coroutines.
 */
package com.sy.module_layer_note

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dorvevo.common.mvvm.base.BaseActivity
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.sy.module_layer_note.databinding.ModuleNoteCloudListBinding
import com.sy.module_layer_note.databinding.ModuleNoteItemCloudBinding
import com.sy.module_layer_note.func_extension.NoteCloudRecord
import com.sy.module_layer_note.func_extension.byteToFitMemorySize
import com.zaltabex.libbasecoreui.recycler.DefaultDiffCallback
import com.zaltabex.libbasecoreui.recycler.ViewBindAdapter
import com.zaltabex.libbasecoreui.recycler.bindAdapter
import kotlinx.coroutines.launch

/**
 * 云端笔记列表：记录、已用空间，下载与删除
 */
class NoteCloudActivity : BaseActivity() {
    val binding by lazy { ModuleNoteCloudListBinding.inflate(layoutInflater) }
    val data = mutableListOf<NoteCloudRecord>()
    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var adapter: ViewBindAdapter<NoteCloudRecord, ModuleNoteItemCloudBinding>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        MyStatusBarUtils.setStatusBar(this, "#F9FAFB")
        binding.ivBack.setOnClickListener { finish() }
        adapter = binding.rclNoteCloud.bindAdapter<NoteCloudRecord, ModuleNoteItemCloudBinding>(DefaultDiffCallback()) {
            onBindView { holder, itemData, _ ->
                holder.tvName.text = itemData.file_name
                holder.tvSize.text = itemData.size.byteToFitMemorySize(1)
                holder.tvTime.text = itemData.create_time
                // The action object is built and called at once through its invoke operator.
                holder.downImg.setOnClickListener { NoteCloudDownloadAction(this@NoteCloudActivity, itemData)() }
                holder.delImg.setOnClickListener {
                    // Row position is looked up at click time, so it reflects moves since binding;
                    // a detached row gives RecyclerView.NO_POSITION.
                    NoteCloudDeleteAction(this@NoteCloudActivity, itemData, binding.rclNoteCloud.getChildAdapterPosition(holder.root))()
                }
            }
        }
        // Both loaders run in lifecycleScope, so they are cancelled when the activity is
        // destroyed, and they may finish in either order.
        lifecycleScope.launch { RecordListLoader(this@NoteCloudActivity).load() }
        lifecycleScope.launch { StorageUseSizeLoader(this@NoteCloudActivity).load() }
    }
}
