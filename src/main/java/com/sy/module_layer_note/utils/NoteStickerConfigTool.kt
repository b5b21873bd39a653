/*
 * Runs the sticker bottom sheet in the note editor. It maps the BaseBehavior state calls onto that
 * sheet's BottomSheetBehavior. It also hosts a Compose sticker picker: a chosen sticker is
 * downloaded and added as a sticker image to the current edit fragment.
 * initBottomStickerConfigBehavior must run once before the sheet is used, because it wires the
 * close button and the picker content.
 */
package com.sy.module_layer_note.utils

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.compose.sticker.StickerDataView
import com.sy.module_layer_note.databinding.ModuleNoteActivityEditBinding
import com.sy.module_layer_note.func_extension.collapsed
import com.sy.module_layer_note.func_extension.expanded
import com.sy.module_layer_note.func_extension.hide
import com.sy.module_layer_note.func_extension.isExpanded
import com.sy.module_layer_note.func_extension.isHide
import com.sy.module_layer_note.func_extension.download
import com.sy.module_layer_note.layer.type.ImageType
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 贴纸工具行为栏
 */
class NoteStickerConfigTool(
    val context: NoteEditActivity,
    private val binding: ModuleNoteActivityEditBinding
) : BaseBehavior {

    /**
     * Resolved lazily on first use, so the included sheet view must already be inflated in binding
     * by then; every state method below shares this one instance.
     */
    private val bottomStickerBehavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.includeBottomStickerConfig.bottomStickerConfig)
    }

    fun initBottomStickerConfigBehavior() {
        binding.includeBottomStickerConfig.tvClose.setOnClickListener {
            hide()
        }
        //贴纸
        bottomStickerBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Both callbacks are empty, so state changes and sliding trigger nothing extra.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        binding.includeBottomStickerConfig.stickerConfig.setContent {
            StickerDataView {
                // Runs in the activity's lifecycle scope, so the download is cancelled when the
                // activity is destroyed.
                context.lifecycleScope.launch {
                    it.download(context).onStart {
                        context.loadingDialog.showLoading("加载中...")
                    }.onCompletion {
                        // onCompletion runs on success, failure or cancellation, so the loading
                        // dialog is dismissed in every case.
                        context.loadingDialog.dismiss()
                    }.flowOn(Dispatchers.Main).collectLatest { paths ->
                        LogUtils.d("下载的贴纸 $it")
                        // A null result is reported as a failed download; otherwise the file's
                        // absolute path is added as a STICKER layer, and nothing is added if no
                        // edit fragment is current.
                        if (paths != null){
                            context.getCurrentEditFragment()?.addPicture(
                                paths.absolutePath,
                                ImageType.STICKER
                            )
                        }else{
                            ToastUtils.showShort("下载失败")
                        }
                    }
                }


            }
        }
    }

    override fun isExpanded() = bottomStickerBehavior.isExpanded()

    override fun isClose() = bottomStickerBehavior.isHide()

    override fun hide() {
        bottomStickerBehavior.hide()
    }

    override fun expanded() {
        bottomStickerBehavior.expanded()
    }

    override fun collapsed() {
        bottomStickerBehavior.collapsed()
    }

}
