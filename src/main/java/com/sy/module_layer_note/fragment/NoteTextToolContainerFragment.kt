/*
 * Hosts the note text-editing toolbar and turns its button taps into calls on an
 * OnNoteTextActionListener. It switches between two button groups: content actions (copy, cut,
 * delete, add text) and format actions (bold, italic, underline, strikethrough). Format state is
 * kept in a shared TextData object plus separate bold and italic flags. Format changes and
 * updateConfig send that object back through onTextConfigChange. setUserSelctTextInfo loads an
 * existing TextData and syncs the selected state of the buttons to it. The listener must be set
 * before any taps; until then every callback is skipped.
 */
package com.sy.module_layer_note.fragment

import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ColorUtils
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import com.dorvevo.common.viewModel.BaseViewModel2
import com.dorvevo.common.viewModel.BaseViewModelFragment2
import com.sy.module_layer_note.databinding.ModuleNoteFragmentNoteTextToolBinding
import com.sy.module_layer_note.entity.TextData
import com.sy.module_layer_note.interfaces.OnNoteTextActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoteTextToolContainerFragment :
    BaseViewModelFragment2<BaseViewModel2, ModuleNoteFragmentNoteTextToolBinding>() {
    override fun createViewModel(): BaseViewModel2 {
        return ViewModelProvider(this).get(BaseViewModel2::class.java)
    }

    override fun createViewBinding(): ModuleNoteFragmentNoteTextToolBinding {
        return ModuleNoteFragmentNoteTextToolBinding.inflate(layoutInflater)
    }


    override fun initView(containerView: View) {
        binding.tvCancel.setOnClickListener {
            onNoteTextActionListener?.onActionCloseTextTool()
        }
        binding.tvSave.setOnClickListener {
            onNoteTextActionListener?.onActionCloseTextTool()
        }
        binding.btnFontSize.setOnClickListener {
            onNoteTextActionListener?.onActionTextSizeClick()

        }
        binding.btnTextColor.setOnClickListener {
            onNoteTextActionListener?.onActionTextColorClick()

        }
        binding.btnFont.setOnClickListener {
            onNoteTextActionListener?.onActionTextFontClick()
        }
        binding.btnTextCopy.setOnClickListener {
            onNoteTextActionListener?.onActionTextCopyClick()
        }
        binding.btnTextCut.setOnClickListener {
            onNoteTextActionListener?.onActionTextCutClick()
        }
        binding.btnTextDelete.setOnClickListener {
            onNoteTextActionListener?.onActionTextDeleteClick()
        }
        // When the content group is already showing, a tap sends the listener's current text (an
        // empty string if it returns null) with textData to onActionAddText. When the format group
        // is showing, the tap only switches back to the content group.
        binding.tvEditContent.setOnClickListener {
            if (showEditContent) {
                onNoteTextActionListener?.let {
                    it.onActionAddText(it.onActionGetText()?:"",textData)
                }
            } else {
                showEditContent = true
                updateButtonState()
            }
        }
        binding.tvFontFormat.setOnClickListener {
            showEditContent = false
            updateButtonState()
        }
        // Bold and italic toggle local flags that undateTextFont merges into one textStyle.
        // Underline and strikethrough are flipped directly on textData.
        binding.btnItalic.setOnClickListener {
            textItalic = !textItalic
            undateTextFont()
        }
        binding.btnBold.setOnClickListener {
            textBold = !textBold
            undateTextFont()
        }
        binding.btnUnderline.setOnClickListener {
            textData.underlineText = !textData.underlineText
            undateTextFont()
        }
        binding.btnStrikeThru.setOnClickListener {
            textData.strikeThruText = !textData.strikeThruText
            undateTextFont()
        }

        // showEditContent starts as true, so the view opens with the content toolbar visible and
        // the font toolbar hidden.
        updateButtonState()
    }


    override fun initData() {

    }


    /**
     * textBold and textItalic mirror textData.textStyle as two flags. undateTextFont rebuilds the
     * style from them, and updateViewSate derives them back from the style.
     */
    private var textBold: Boolean = false
    private var textItalic: Boolean = false
    private var showEditContent: Boolean = true
    private var onNoteTextActionListener: OnNoteTextActionListener? = null
    private var textData = TextData()
    /**
     * Syncs each format button's selected state with the current state, then notifies the
     * listener. Passing false skips the callback, but every caller in this file uses the default
     * of true.
     */
    private fun undateTextFont(needUpdateCallback: Boolean = true) {
        // 设置下划线
        binding.btnUnderline.isSelected = textData.underlineText
        // 设置中划线
        binding.btnStrikeThru.isSelected = textData.strikeThruText
        // The four branches cover every flag combination; for example, bold true and italic false
        // selects only btnBold and stores Typeface.BOLD.
        if (textBold && textItalic) {
            binding.btnBold.isSelected = true
            binding.btnItalic.isSelected = true
            textData.textStyle = Typeface.BOLD_ITALIC
        } else if (textBold && !textItalic) {
            binding.btnBold.isSelected = true
            binding.btnItalic.isSelected = false
            textData.textStyle = Typeface.BOLD
        } else if (!textBold && textItalic) {
            binding.btnBold.isSelected = false
            binding.btnItalic.isSelected = true
            textData.textStyle = Typeface.ITALIC
        } else {
            binding.btnBold.isSelected = false
            binding.btnItalic.isSelected = false
            textData.textStyle = Typeface.NORMAL
        }
        if (needUpdateCallback) {
            onNoteTextActionListener?.onTextConfigChange(textData)
        }
    }

    // 更新文字的 颜色 大小、字体
    fun updateConfig(textColor: Int, textSize: Float, fontName: String) {
        // The color int is stored as an ARGB string. The listener receives the same mutable
        // textData instance, not a copy.
        textData.textColor = ColorUtils.int2ArgbString(textColor)
        textData.textSize = textSize
        textData.textFontName = fontName
        onNoteTextActionListener?.onTextConfigChange(textData)
    }

    private fun updateButtonState() {
        binding.tvEditContent.isSelected = showEditContent
        binding.tvFontFormat.isSelected = !showEditContent
        if (showEditContent){
            binding.groupTextFontToolbar.hide()
            binding.groupTextToolbar.show()
        }else{
            binding.groupTextFontToolbar.show()
            binding.groupTextToolbar.hide()
        }
    }

    fun setOnNoteTextActionListener(onNoteTextActionListener: OnNoteTextActionListener) {
        this.onNoteTextActionListener = onNoteTextActionListener
    }

    fun setUserSelctTextInfo(useTextInfo: TextData) {
        // textData now refers to the caller's object, so later toggles in this fragment mutate
        // that same instance.
        this.textData = useTextInfo
        updateViewSate(useTextInfo)
    }

    private fun updateViewSate(data: TextData) {
        // The update runs on the main dispatcher because it touches views. Unlike undateTextFont,
        // it does not call onTextConfigChange.
        CoroutineScope(Dispatchers.Main).launch {
            // give the fragment's views time to appear before updating them
            if (!isVisible) {
                delay(300)
            }
            // 设置下划线
            binding.btnUnderline.isSelected = data.underlineText
            // 设置中划线
            binding.btnStrikeThru.isSelected = data.strikeThruText
            // The cases match the Typeface constants NORMAL 0, BOLD 1, ITALIC 2 and BOLD_ITALIC 3.
            // Any other value leaves textBold and textItalic as they were.
            when (data.textStyle) {
                0 -> {
                    textBold = false
                    textItalic = false
                }

                1 -> {
                    textBold = true
                    textItalic = false
                }

                2 -> {
                    textBold = false
                    textItalic = true
                }

                3 -> {
                    textBold = true
                    textItalic = true

                }
            }
            binding.btnBold.isSelected = textBold
            binding.btnItalic.isSelected = textItalic
            // Cancels the one-off scope created above once the buttons are updated.
            this.cancel()
        }

    }
}
