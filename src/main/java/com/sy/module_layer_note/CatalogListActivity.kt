/*
 * Shows the pages of one stored note as a three-column thumbnail grid and returns the user's
 * choice to the caller. The note id and an optional name come from the launching intent. initView
 * checks the id, wires the buttons and the adapter, then starts two coroutines: one loads the note
 * and asks NoteEditViewModel to build thumbnails, the other collects thumbnailList while started
 * and submits the results to the adapter. Without a name, tapping a page returns its index under
 * PAGE_POSITION; with a name, taps toggle selection and back returns the flags under SELECT_LIST.
 */
package com.sy.module_layer_note

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.recycler.ViewBindAdapter
import com.zaltabex.libbasecoreui.recycler.bindAdapter
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.dorvevo.common.viewModel.BaseViewModelActivity2
import com.sy.module_layer_note.databinding.ModuleNoteActivityCatalogListBinding
import com.sy.module_layer_note.databinding.ModuleNoteItemCatalogBinding
import com.sy.module_layer_note.entity.ThumbnailData
import com.sy.module_layer_note.model.NoteDbViewModel
import com.sy.module_layer_note.model.NoteDbViewModelFactory
import com.sy.module_layer_note.model.NoteEditViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CatalogListActivity : BaseViewModelActivity2<NoteDbViewModel, ModuleNoteActivityCatalogListBinding>() {

    companion object {
        const val NOTEID = "NOTEID"
        const val NOTE_NAME = "NOTE_NAME"
        const val PAGE_POSITION = "PAGE_POSITION"
        const val SELECT_LIST = "SELECT_LIST"
    }

    lateinit var catalogAdapter: ViewBindAdapter<ThumbnailData, ModuleNoteItemCatalogBinding>
    /**
     * -1 stands for a missing extra; initView returns early on it before the adapter is bound, so
     * catalogAdapter stays uninitialised, which onBackPressed checks for.
     */
    val noteId by lazy { intent.getLongExtra(NOTEID, -1) }
    private val noteName by lazy { intent.getStringExtra(NOTE_NAME)?:"" }
    val editModel by lazy { ViewModelProvider(this)[NoteEditViewModel::class.java] }
    /**
     * Buffer rebuilt on every emission; a copy is submitted, so the list the adapter holds is
     * never the instance cleared on the next emission.
     */
    val catalogList: MutableList<ThumbnailData> = ArrayList()

    override fun createViewModel(): NoteDbViewModel {
        val viewModelFactory = NoteDbViewModelFactory(application)
        return ViewModelProvider(this, viewModelFactory).get(NoteDbViewModel::class.java)
    }

    override fun createViewBinding(): ModuleNoteActivityCatalogListBinding {
        return ModuleNoteActivityCatalogListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#F9FAFB")

        if (noteId == -1L) {
            ToastUtils.showShort("笔记ID无法识别")
            return
        }

        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.tvSelectAll.setOnClickListener {
            // The button's selected state is the single source for the toggle, and every row's
            // flag is set to match it.
            it.isSelected = !it.isSelected
            if (it.isSelected) binding.tvSelectAll.text = "取消全选"
            else binding.tvSelectAll.text = "全选"
            catalogAdapter.currentList.forEach { data ->
                data.select = it.isSelected
            }
            // Rows are mutated in place and the diff compares only filePath, so submitList would
            // find no change; a full refresh is needed to redraw the icons.
            catalogAdapter.notifyDataSetChanged()
        }

        // A note name means the list is opened in multi-select mode
        if(noteName.isNotEmpty()){
            binding.tvNoteName.text = noteName
            binding.tvSelectAll.show()
        }

        catalogAdapter = binding.rclCatalog.bindAdapter<ThumbnailData, ModuleNoteItemCatalogBinding>(
            object : DiffUtil.ItemCallback<ThumbnailData>() {
                override fun areItemsTheSame(oldItem: ThumbnailData, newItem: ThumbnailData): Boolean {
                    // Both checks use filePath alone, so a change to select on the same path is
                    // never detected by DiffUtil; selection redraws rely on the explicit notify
                    // calls.
                    return oldItem.filePath == newItem.filePath
                }

                override fun areContentsTheSame(oldItem: ThumbnailData, newItem: ThumbnailData): Boolean {
                    return oldItem.filePath == newItem.filePath
                }
            }
        ) {
            layoutManger = GridLayoutManager(this@CatalogListActivity, 3)
            onBindView { itemViewHolder, itemData, i ->
                itemViewHolder.pvsEditView.setImageBitmap(BitmapFactory.decodeFile(itemData.thumbFile.absolutePath))
                // Position is zero-based and the label one-based: position 0 shows page 1.
                itemViewHolder.tvPage.text = "第${i + 1}页"
                if(noteName.isNotEmpty()){
                    if(itemData.select) itemViewHolder.ivSelect.setImageResource(R.mipmap.module_note_aa_icon_xuanzhong)
                    else itemViewHolder.ivSelect.setImageResource(R.mipmap.module_note_aa_icon_weixuanzhong)
                    itemViewHolder.ivSelect.show()
                }else{
                    itemViewHolder.ivSelect.hide()
                }
            }
            onItemClick { itemViewHolder, itemData, i ->
                if(noteName.isNotEmpty()){
                    itemData.select = !itemData.select
                    // Redraws only the tapped cell, which re-runs onBindView and swaps its icon.
                    binding.rclCatalog.adapter?.notifyItemChanged(i)
                }else{
                    val intent = Intent()
                    // Zero-based adapter position of the tapped cell, matching the page label
                    // minus one.
                    intent.putExtra(PAGE_POSITION, i)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

        // Thumbnails are drawn from the stored note, three to a row, each shaped like the screen.
        lifecycleScope.launch {
            // first() takes just the current value of the note flow; a null note skips thumbnail
            // loading and the grid stays empty.
            model.loadNoteById(noteId).first()?.let {
                // For a 1080 x 2340 screen, each cell is 360 px wide and 360 * 2340 / 1080 = 780
                // px high.
                val width = resources.displayMetrics.widthPixels / 3f
                editModel.loadThumbnailList(this@CatalogListActivity, it, width, width * resources.displayMetrics.heightPixels / resources.displayMetrics.widthPixels)
            }
        }

        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts when it starts again; clearing
            // catalogList first keeps a re-collection from appending duplicates.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                editModel.thumbnailList.collect { thumbnails ->
                    catalogList.clear()
                    thumbnails.forEach {
                        // Each emitted entry is looked up again by filePath, and the returned
                        // object is what the grid shows and what selection flags are written to.
                        val thumbnail = editModel.getThumbnailData(it.filePath)
                        catalogList.add(thumbnail)
                    }
                    catalogAdapter.submitList(catalogList.toList())
                }
            }
        }
    }

    override fun onBackPressed() {
        // In multi-select mode with a bound grid, going back returns RESULT_OK with the selection
        // flags instead of cancelling.
        if(noteName.isNotEmpty() && ::catalogAdapter.isInitialized){
            var intent = Intent()
            // One flag per page: 1 = selected, 0 = not selected
            var selectIntArrayList = ArrayList<Int>()
            // Flags follow currentList order, so index k matches the cell labelled page k + 1.
            catalogAdapter.currentList.forEach {
                selectIntArrayList.add(if(it.select) 1 else 0)
            }
            intent.putIntegerArrayListExtra(SELECT_LIST, selectIntArrayList)
            setResult(RESULT_OK, intent)
            finish()
        }else{
            super.onBackPressed()
        }
    }
}
