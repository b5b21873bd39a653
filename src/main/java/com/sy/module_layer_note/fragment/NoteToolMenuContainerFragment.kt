package com.sy.module_layer_note.fragment

import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import com.zaltabex.lib_pictureselect_my.PhotoSelectorBuilder
import com.zaltabex.lib_pictureselect_my.config.PhotoConfig
import com.zaltabex.libbasecoreui.recycler.show
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.dorvevo.common.viewModel.BaseViewModel2
import com.dorvevo.common.viewModel.BaseViewModelFragment2
import com.sy.module_layer_note.R
import com.sy.module_layer_note.compose.ToolMenu
import com.sy.module_layer_note.compose.ToolMenuItem
import com.sy.module_layer_note.databinding.ModuleNoteFragmentNoteEditToolBinding
import com.sy.module_layer_note.func_extension.NoteEvent
import com.sy.module_layer_note.func_extension.gone
import com.sy.module_layer_note.func_extension.invisible
import com.sy.module_layer_note.interfaces.OnNoteToolActionListener
import kotlinx.coroutines.flow.MutableStateFlow
import android.view.View

/**
 * Hosts the note editing toolbar and page controls, forwarding each action to the listener and to
 * the current edit fragment.
 */
class NoteToolMenuContainerFragment : BaseViewModelFragment2<BaseViewModel2, ModuleNoteFragmentNoteEditToolBinding>() {

    private var noteEditFragment: NoteEditFragment? = null
    private var onNoteToolActionListener: OnNoteToolActionListener? = null

    override fun createViewModel(): BaseViewModel2 {
        return ViewModelProvider(this)[BaseViewModel2::class.java]
    }

    override fun createViewBinding(): ModuleNoteFragmentNoteEditToolBinding {
        return ModuleNoteFragmentNoteEditToolBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    private val undoAndRedoState = MutableStateFlow(Pair(false, false))

    override fun initView(containerView: View) {

        binding.toolMenuList.setContent {
            // The menu observes the undo/redo pair as Compose state, so calls to
            // checkUnDoRedoState from outside recompose the menu without rebuilding the view.
            ToolMenu(undoAndRedoState.collectAsState()) {
                when (it) {
                    ToolMenuItem.UN_DO -> {
                        // Both undo and redo act on the current edit fragment first and notify the
                        // listener afterwards, so the listener sees the page after the change;
                        // with no fragment set, only the listener is called.
                        noteEditFragment?.undo()
                        onNoteToolActionListener?.onActionUndoRedoClick()
                    }

                    ToolMenuItem.RE_DO -> {
                        noteEditFragment?.redo()
                        onNoteToolActionListener?.onActionUndoRedoClick()
                    }

                    ToolMenuItem.PEN_STEEL -> {
                        onNoteToolActionListener?.onActionPenSteelClick()
                    }

                    ToolMenuItem.PEN_DRAW -> {
                        onNoteToolActionListener?.onActionPenClick()

                    }

                    ToolMenuItem.PEN_MARK -> {
                        onNoteToolActionListener?.onActionLighterPenClick()
                    }

                    ToolMenuItem.PEN_ERASER -> {
                        onNoteToolActionListener?.onActionEraseClick()
                    }

                    ToolMenuItem.NOOSE -> {
                        onNoteToolActionListener?.onActionNooseClick()
                        NoteEvent.UseNoose.upload()
                    }

                    ToolMenuItem.PICTURE -> {
                        AllowPermissionUseCase.useGalleryImages(this,
                            successAction = {
                                val builder = PhotoSelectorBuilder.builder(requireActivity())
                                    .mode(PhotoConfig.Mode.PHOTO) //图片模式
                                    .maxCount(1)
                                    .minCount(1)
                                    .isCopyToPrivate(true) //拷贝到应用私有路径
                                builder.listener {
                                    // The selector is limited to exactly one image, so only the
                                    // first result is used; an empty result adds nothing.
                                    if (it.isNotEmpty()) {
                                        noteEditFragment?.addPicture(it[0].targetPath)
                                    }
                                }
                            })
                    }

                    ToolMenuItem.TEXT -> {
                        onNoteToolActionListener?.onActionAddTextClick()
                    }

                    ToolMenuItem.SHAPE -> {
                        onNoteToolActionListener?.onActionShapeClick()
                        NoteEvent.UseShape.upload()
                    }

                    ToolMenuItem.STICKER -> {
                        onNoteToolActionListener?.onActionStickerClick()
                    }
                }
            }
        }

        binding.tvAddPage.setOnClickListener {
            onNoteToolActionListener?.onActionAddPage()
        }

        binding.tvDelPage.setOnClickListener {
            onNoteToolActionListener?.onActionDeletePage()
        }

        binding.tvViewCatalog.setOnClickListener {
            onNoteToolActionListener?.onActionViewCatalog()
        }
    }

    fun checkUnDoRedoState(undoEnable: Boolean, redoEnable: Boolean) {
        // MutableStateFlow.tryEmit always succeeds because a state flow has no buffer to overflow;
        // an emission equal to the current pair is dropped and causes no recomposition.
        undoAndRedoState.tryEmit(undoEnable to redoEnable)
    }

    fun showToolMenuEditing(isEditing: Boolean) {
        if (isEditing) {
            //显示编辑工具菜单及相关操作项
            binding.toolMenuList.show()
            binding.viewLine.show()
            binding.tvDelPage.show()
            binding.tvAddPage.show()
        } else {
            //隐藏编辑工具菜单及相关操作项
            binding.toolMenuList.gone()
            binding.tvDelPage.invisible()
            binding.tvAddPage.invisible()
            binding.viewLine.invisible()
        }
    }

    // 动态设置删除按钮是否可用
    fun exchangeNoteDelete(count: Int) {
        // The delete button is enabled only when more than one page exists, so the last remaining
        // page can never be deleted from here; a count of zero or one disables it.
        if (count > 1) {
            binding.tvDelPage.isEnabled = true
            binding.tvDelPage.setBackgroundResource(R.drawable.module_note_shpe_round15_del_select)
        } else {
            binding.tvDelPage.isEnabled = false
            binding.tvDelPage.setBackgroundResource(R.drawable.module_note_shpe_round15_del_unselect)
        }
    }

    fun setOnNoteToolActionListener(onNoteToolActionListener: OnNoteToolActionListener) {
        this.onNoteToolActionListener = onNoteToolActionListener
    }

    fun setCurrentNoteEditFragment(noteEditFragment: NoteEditFragment?) {
        this.noteEditFragment = noteEditFragment
        // Adopting a new page refreshes the undo/redo buttons from that page's own history;
        // passing null keeps the last shown state.
        noteEditFragment?.getUndoRedo()?.let {
            checkUnDoRedoState(it.first, it.second)
        }
    }

    fun updataPageText(pageText: String) {
        // Posting defers the text change to the view's message queue, so it can be called before
        // layout or off the main thread.
        binding.tvPageNum.post {
            binding.tvPageNum.text = pageText
        }
    }

}
