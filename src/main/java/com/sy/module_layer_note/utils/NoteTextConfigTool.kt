/*
 * Runs the text-style bottom sheet of the note editor, where the user picks a text color, size and
 * font. The current choice lives in textColor, textSize and textFont, and each applied choice is
 * pushed as one triple to context.textToolContainerFragment.updateConfig.
 * initBottomTextConfigBehavior must run first: it wires the buttons, seek bar, history-color lists
 * and font list, so the lateinit adapters exist before any click or updateFontList call. The tab
 * methods swap which sub-container shows. Colors come from a picker dialog or the history in
 * context.dbModel, and fonts may be downloaded on first tap.
 */
package com.sy.module_layer_note.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dingmouren.colorpicker.ColorPickerDialog
import com.dingmouren.colorpicker.OnColorPickerListener
import com.zaltabex.libbasecoreui.recycler.BindViewAdapterConfig
import com.zaltabex.libbasecoreui.recycler.DefaultDiffCallback
import com.zaltabex.libbasecoreui.recycler.ViewBindAdapter
import com.zaltabex.libbasecoreui.recycler.bindAdapter
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.databinding.ModuleNoteActivityEditBinding
import com.sy.module_layer_note.databinding.ModuleNoteItemFontBinding
import com.sy.module_layer_note.databinding.ModuleNoteItemHistoryColorBinding
import com.sy.module_layer_note.db.dbsheet.HistoryColor
import com.sy.module_layer_note.func_extension.FontItem
import com.sy.module_layer_note.func_extension.collapsed
import com.sy.module_layer_note.func_extension.expanded
import com.sy.module_layer_note.func_extension.getFontItemList
import com.sy.module_layer_note.func_extension.download
import com.sy.module_layer_note.func_extension.dp
import com.sy.module_layer_note.func_extension.hide
import com.sy.module_layer_note.func_extension.invisible
import com.sy.module_layer_note.func_extension.isExpanded
import com.sy.module_layer_note.func_extension.isHide
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Holds the view state of the text-style sheet and implements BaseBehavior by delegating open,
 * close and state queries to the sheet's BottomSheetBehavior.
 */
class NoteTextConfigTool(internal val context: NoteEditActivity, private val binding: ModuleNoteActivityEditBinding) :
    BaseBehavior {
    /**
     * Built lazily from the included sheet view, so it is looked up on first use; every
     * BaseBehavior override at the end of the class goes through it.
     */
    private val bottomTextConfigBehavior by lazy {
        BottomSheetBehavior.from(binding.includeBottomTextConfig.bottomTextConfig)
    }
    /**
     * Position in fontAdapter of the selected font, or -1 for none; onBindView draws the black
     * border only on this position.
     */
    private var fontSelectIndex = -1
    internal lateinit var fontAdapter: ViewBindAdapter<FontItem, ModuleNoteItemFontBinding>

    /**
     * Holds the file name of the selected font (File.name, not the full path), or empty for none.
     * initFontList restores by exact name match, while updateFontList matches by material_name
     * being contained in it.
     */
    var textFont = ""
        set(value) {
            field = value
            LogUtils.d("设置文本字体: $value")
        }

    fun initBottomTextConfigBehavior() {

        binding.includeBottomTextConfig.tvClose.setOnClickListener {
            hide()
        }

        binding.includeBottomTextConfig.tvCancel.setOnClickListener {
            hide()
        }

        // Save pushes the current triple and collapses the sheet, while Close and Cancel hide it
        // without pushing anything.
        binding.includeBottomTextConfig.tvSave.setOnClickListener {
            context.textToolContainerFragment.updateConfig(textColor, textSize.dp, textFont)
            collapsed()

        }

        // Returns from the full history grid to the default color panel and swaps Back for Cancel
        // again, undoing what viewCustom1 set up.
        binding.includeBottomTextConfig.tvBack.setOnClickListener {
            setColorSelect()
            binding.includeBottomTextConfig.tvCancel.show()
            binding.includeBottomTextConfig.tvBack.hide()
        }

        // smallAdapter only receives a list when the stored history is non-empty, so an empty
        // history shows a toast here instead of opening an empty grid.
        binding.includeBottomTextConfig.defaultTextConfig.viewCustom1.setOnClickListener {
            if (smallAdapter.currentList.isEmpty()) {
                ToastUtils.showShort("历史记录为空")
                return@setOnClickListener
            }
            toggleFunc(TextConst.TextColor)
            binding.includeBottomTextConfig.defaultTextConfig.container.hide()
            binding.includeBottomTextConfig.includeHistoryColor.container.show()
            binding.includeBottomTextConfig.includeTextSize.container.hide()
            binding.includeBottomTextConfig.tvCancel.invisible()
            binding.includeBottomTextConfig.tvBack.show()
        }

        // The dialog is created on first tap, using the textColor value current at that moment.
        binding.includeBottomTextConfig.defaultTextConfig.viewCustom.setOnClickListener {
            mColorPickerDialog.show()
        }

        // Preset sizes 21, 16, 14 and 12. Setting seekBar.progress fires onProgressChanged with
        // fromUser false, which only updates the label and preset highlight, so updateConfig must
        // be called here explicitly.
        binding.includeBottomTextConfig.includeTextSize.tvTitle.setOnClickListener {
            textSize = 21f
            binding.includeBottomTextConfig.includeTextSize.seekBar.progress = textSize.toInt()
            context.textToolContainerFragment.updateConfig(textColor, textSize.dp, textFont)
        }
        binding.includeBottomTextConfig.includeTextSize.tvSmallTitle.setOnClickListener {
            textSize = 16f
            binding.includeBottomTextConfig.includeTextSize.seekBar.progress = textSize.toInt()
            context.textToolContainerFragment.updateConfig(textColor, textSize.dp, textFont)

        }
        binding.includeBottomTextConfig.includeTextSize.tvSubTitle.setOnClickListener {
            textSize = 14f
            binding.includeBottomTextConfig.includeTextSize.seekBar.progress = textSize.toInt()
            context.textToolContainerFragment.updateConfig(textColor, textSize.dp, textFont)

        }
        binding.includeBottomTextConfig.includeTextSize.tvTextTitle.setOnClickListener {
            textSize = 12f

            binding.includeBottomTextConfig.includeTextSize.seekBar.progress = textSize.toInt()
            context.textToolContainerFragment.updateConfig(textColor, textSize.dp, textFont)

        }

        binding.includeBottomTextConfig.tvTextColor.setOnClickListener {
            setColorSelect()
        }
        binding.includeBottomTextConfig.tvTextSize.setOnClickListener {
            setSizeSelect()
        }
        binding.includeBottomTextConfig.tvTextFont.setOnClickListener {
            setFontSelect()
        }

        bottomTextConfigBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {
            }
            override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) {
            }
        })
        // initHistoryList must run before any viewCustom1 tap, which reads smallAdapter.
        // initSeekBar sets the initial size label, and toggleFunc only marks the size tab as
        // selected without switching containers.
        initHistoryList()
        initSeekBar()
        toggleFunc(TextConst.TextSize)
        initFontList()

    }

    /**
     * Builds the horizontal font list, binds border and preview typeface per item, and feeds it
     * from getFontItemList.
     */
    private fun initFontList() {
        binding.includeBottomTextConfig.includeTextFont.fontList.apply {
            val diffConfig: DiffUtil.ItemCallback<FontItem> = DefaultDiffCallback()
            val config = BindViewAdapterConfig<FontItem, ModuleNoteItemFontBinding>()

            // 设置布局管理器，如果未明确得到，则默认使用线性布局管理器
            config.layoutManger = LinearLayoutManager(this@NoteTextConfigTool.context, LinearLayoutManager.HORIZONTAL, false)
            // 6 dp on each side, so neighbouring items end up 12 dp apart.
            config.addItemDecoration { outRect, _, _, _ -> outRect.set(6.dp.toInt(), 0, 6.dp.toInt(), 0) }
            config.onBindView { itemViewHolder, itemData, position ->
                itemViewHolder.tvName.text = itemData.material_name
                if (fontSelectIndex == position) {
                    itemViewHolder.ivBorder.strokeColor = ColorStateList.valueOf(Color.BLACK)
                } else {
                    itemViewHolder.ivBorder.strokeColor = null
                }

                // Rebinding with a null typeface resets a recycled holder that previously showed a
                // downloaded font; a path whose file is gone falls back the same way.
                if (!itemData.fontPath.isNullOrEmpty() && File(itemData.fontPath).exists()) {
                    itemViewHolder.tvText.typeface = Typeface.createFromFile(itemData.fontPath)

                } else {
                    itemViewHolder.tvText.typeface = null

                }
            }
            config.onItemClick { itemViewHolder, itemData, position ->
                click(itemData, position)
            }
            // From here on, click, fontSelect and updateFontList can use fontAdapter.
            fontAdapter = bindAdapter(config = config, isAddAnim = false, diffCallBack = diffConfig)
            // collectLatest drops work for an older emission when a new list arrives. The restore
            // step goes through fontSelect, so it redraws the border without calling updateConfig.
            this@NoteTextConfigTool.context.lifecycleScope.launchWhenCreated {
                getFontItemList().collectLatest { list ->
                    fontAdapter.submitList(list)
                    // 恢复已选字体（按文件名），不通知文本片段
                    list.indexOfFirst { it.fontPath != null && File(it.fontPath!!).name == textFont }
                        .takeIf { it >= 0 }?.let { fontSelect(list[it], it) }
                }

            }

        }
    }

    /**
     * Handles three cases: tapping the selected item clears the font, an item without fontPath is
     * downloaded first, and any other item is selected at once. needUpdate is false only when
     * called from updateFontList.
     */
    private fun click(itemData: FontItem, position: Int, needUpdate: Boolean = true) {
        // Example: with fontSelectIndex 2, tapping position 2 sets it to -1, clears textFont and
        // rebinds item 2 so its border disappears.
        if (fontSelectIndex == position) {
            fontSelectIndex = -1
            textFont = ""
            fontAdapter.notifyItemChanged(position)
            LogUtils.d("下载的字体 ${itemData.fontPath}")

            if (needUpdate) {
                context.textToolContainerFragment.updateConfig(textColor, textSize.dp, textFont)
            }
            return
        }

        // The download flow may emit several files. Only the one whose name without extension
        // equals material_name is kept, so "Serif" accepts "Serif.ttf". Storing fontPath on the
        // item lets later taps skip the download.
        if (itemData.fontPath.isNullOrEmpty()) {

            context.lifecycleScope.launch {
                itemData.download(context).collectLatest { file ->
                    // 解压出的字体文件中取与素材同名的一个
                    if (file.nameWithoutExtension != itemData.material_name) return@collectLatest
                    itemData.fontPath = file.absolutePath
                    fontSelect(itemData, position)
                    if (needUpdate) {
                        context.textToolContainerFragment.updateConfig(textColor, textSize.dp, textFont)
                    }
                }
            }
            return
        }
        fontSelect(itemData, position)
        LogUtils.d("下载的字体 ${itemData.fontPath}")

        if (needUpdate) {
            context.textToolContainerFragment.updateConfig(textColor, textSize.dp, textFont)
        }

    }

    /**
     * Requires itemData.fontPath to be non-null, because of the !!. Both the old and the new
     * positions are rebound, so selecting 4 after 1 redraws items 1 and 4.
     */
    internal fun fontSelect(itemData: FontItem, position: Int) {
        val name = File(itemData.fontPath!!).name
        textFont = name
        val old = fontSelectIndex
        fontSelectIndex = position
        if (old != -1) {
            fontAdapter.notifyItemChanged(old)
        }
        fontAdapter.notifyItemChanged(fontSelectIndex)

    }

    // 下方菜单
    var textColor: Int = ColorUtils.string2Int("#000000")
        set(value) {
            field = value
            LogUtils.d("设置文本颜色: ${ColorUtils.int2ArgbString(value)}") // 以“#AARRGGBB”格式输出value
        }

    /**
     * The default 12 equals the tvTextTitle preset, so that preset is highlighted once initSeekBar
     * sets the progress.
     */
    var textSize: Float = 12f
        set(value) {
            field = value
            LogUtils.d("设置文本大小: $value")
        }


    /**
     * Shows only the font container; like the other tab methods, it hides the three other
     * sub-containers.
     */
    fun setFontSelect() {
        toggleFunc(TextConst.TextFont)
        binding.includeBottomTextConfig.includeTextFont.container.show()
        binding.includeBottomTextConfig.defaultTextConfig.container.hide()
        binding.includeBottomTextConfig.includeHistoryColor.container.hide()
        binding.includeBottomTextConfig.includeTextSize.container.hide()
    }

    /**
     * Leaves Cancel and Back as they are, so the tvBack handler restores them itself after calling
     * this.
     */
    fun setColorSelect() {
        toggleFunc(TextConst.TextColor)
        binding.includeBottomTextConfig.defaultTextConfig.container.show()
        binding.includeBottomTextConfig.includeHistoryColor.container.hide()
        binding.includeBottomTextConfig.includeTextSize.container.hide()
        binding.includeBottomTextConfig.includeTextFont.container.hide()

    }

    /**
     * Also resets Cancel and Back, because the size tab can be opened while the history grid had
     * made Cancel invisible.
     */
    fun setSizeSelect() {
        toggleFunc(TextConst.TextSize)

        binding.includeBottomTextConfig.defaultTextConfig.container.hide()
        binding.includeBottomTextConfig.includeTextFont.container.hide()
        binding.includeBottomTextConfig.includeTextSize.container.show()
        binding.includeBottomTextConfig.includeHistoryColor.container.hide()
        binding.includeBottomTextConfig.tvCancel.show()
        binding.includeBottomTextConfig.tvBack.hide()
    }

    fun initSeekBar() {
        binding.includeBottomTextConfig.includeTextSize.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Clamps progress 0 to 1, so dragging to the far left shows "1" and sets textSize
                // to 1f.
                val size = if (progress < 1) 1 else progress
                binding.includeBottomTextConfig.includeTextSize.tvSize.text = size.toString()
                // Only user drags push the config. Programmatic changes from the presets and
                // initSeekBar do not, which is why those callers call updateConfig themselves.
                if (fromUser) {
                    textSize = size * 1f
                    context.textToolContainerFragment.updateConfig(
                        textColor,
                        textSize.dp,
                        textFont
                    )

                }
                // At most one preset is highlighted: the one equal to the clamped size. A size
                // such as 15 highlights none.
                binding.includeBottomTextConfig.includeTextSize.tvTitle.isSelected =
                    size == 21
                binding.includeBottomTextConfig.includeTextSize.tvSmallTitle.isSelected =
                    size == 16
                binding.includeBottomTextConfig.includeTextSize.tvSubTitle.isSelected =
                    size == 14
                binding.includeBottomTextConfig.includeTextSize.tvTextTitle.isSelected =
                    size == 12
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // The listener is set first so that this initial assignment updates the label and the
        // preset highlight. The callback only fires if the value differs from the bar's current
        // progress.
        binding.includeBottomTextConfig.includeTextSize.seekBar.progress = textSize.toInt()

    }


    /**
     * Compact row of the three newest history entries as returned by loadAllHistory; it has no
     * click handler.
     */
    private lateinit var smallAdapter: ViewBindAdapter<HistoryColor, ModuleNoteItemHistoryColorBinding>

    /**
     * Full history grid with 10 columns, where the cell matching textColor shows a check mark.
     */
    private lateinit var largeAdapter: ViewBindAdapter<HistoryColor, ModuleNoteItemHistoryColorBinding>

    private fun initHistoryList() {
        binding.includeBottomTextConfig.defaultTextConfig.rclHistorySmall.apply {
            val adapterConfig =
                BindViewAdapterConfig<HistoryColor, ModuleNoteItemHistoryColorBinding>()

            // 设置布局管理器，如果未明确得到，则默认使用线性布局管理器
            adapterConfig.layoutManger = LinearLayoutManager(this@NoteTextConfigTool.context, LinearLayoutManager.HORIZONTAL, false)

            // 使用 adapterConfig 对 databinding 数据更新，通过adapterConfig.onBindView()方法获取注册的回调方法
            adapterConfig.onBindView { itemViewHolder, itemData, _ ->
                itemViewHolder.ivColor.setBackgroundColor(itemData.historyColor)
            }

            // 设置 diff 回调对象，如果不需要 diff 判断数据刷新，可以不用设置，即传入 null
            val diffConfig: DiffUtil.ItemCallback<HistoryColor> = DefaultDiffCallback()

            smallAdapter = bindAdapter(config = adapterConfig, isAddAnim = false, diffCallBack = diffConfig)

        }

        binding.includeBottomTextConfig.includeHistoryColor.rclHistoryBig.apply {
            val adapterConfig =
                BindViewAdapterConfig<HistoryColor, ModuleNoteItemHistoryColorBinding>()

            // 设置布局管理器，如果未明确得到，则默认使用线性布局管理器
            adapterConfig.layoutManger = GridLayoutManager(this@NoteTextConfigTool.context, 10)

            // 使用 adapterConfig 对 databinding 数据更新，通过adapterConfig.onBindView()方法获取注册的回调方法
            adapterConfig.onBindView { itemViewHolder, itemData, position ->
                itemViewHolder.ivColor.setBackgroundColor(itemData.historyColor)
                // Compares against the live textColor, so the mark moves only after the grid is
                // rebound.
                if (textColor == itemData.historyColor) {
                    itemViewHolder.ivSelect.show()
                } else {
                    itemViewHolder.ivSelect.hide()
                }

            }

            // A pick applies the color at once through initCurrentPickColor. notifyDataSetChanged
            // then rebinds every cell, because the old and new checked cells can be anywhere in
            // the grid.
            adapterConfig.onItemClick { itemViewHolder, itemData, position ->
                textColor = itemData.historyColor
                initCurrentPickColor()
                largeAdapter.notifyDataSetChanged()
            }

            // Raw pixel insets, unlike the dp-based spacing of the font list.
            adapterConfig.addItemDecoration { outRect, _, _, _ -> outRect.set(4, 4, 4, 4) }

            // 设置 diff 回调对象，如果不需要 diff 判断数据刷新，可以不用设置，即传入 null
            val diffConfig: DiffUtil.ItemCallback<HistoryColor> = DefaultDiffCallback()

            largeAdapter = bindAdapter(config = adapterConfig, isAddAnim = false, diffCallBack = diffConfig)

        }

        // Observed with the activity as lifecycle owner. An empty result leaves both adapters
        // untouched, which keeps the viewCustom1 guard in effect. The labels are then refreshed
        // with need=false, so loading history never pushes the config.
        val liveData = context.dbModel.loadAllHistory()
        liveData.observe(context) {
            if (it.isNotEmpty()) {
                smallAdapter.submitList(it.take(3))
                largeAdapter.submitList(it)
            }
            initCurrentPickColor(false)

        }
    }

    /**
     * Only confirm acts: cancel and live changes leave textColor alone.
     */
    private val mOnColorPickerListener = object : OnColorPickerListener {
        override fun onColorCancel(dialog: ColorPickerDialog?) {
        }


        override fun onColorConfirm(dialog: ColorPickerDialog?, selectedColor: Int) {
            textColor = selectedColor
            // Each confirmed color is stored in history with the current time, in addition to
            // becoming the active color.
            context.dbModel.saveHistroyColor(HistoryColor(textColor, 0L, System.currentTimeMillis()))
            initCurrentPickColor()

        }


        override fun onColorChange(dialog: ColorPickerDialog?, color: Int) {
        }
    }



    /**
     * Writes the color as an ARGB hex string and swatch into both the default panel and the
     * history panel. need=false skips updateConfig, for refreshes that are not a user choice.
     */
    fun initCurrentPickColor(need: Boolean = true) {
        val colorStr = ColorUtils.int2ArgbString(textColor)
        binding.includeBottomTextConfig.defaultTextConfig.tvCurrentColor.text = colorStr
        binding.includeBottomTextConfig.defaultTextConfig.ivCurrentColor.setBackgroundColor(
            textColor
        )

        binding.includeBottomTextConfig.includeHistoryColor.tvHistoryColor.text = colorStr
        binding.includeBottomTextConfig.includeHistoryColor.ivvHistoryColor.setBackgroundColor(
            textColor
        )

        if (need) {
            context.textToolContainerFragment.updateConfig(textColor, textSize.dp, textFont)
        }
    }

    /**
     * Keeps exactly one of the three tab labels selected.
     */
    private fun toggleFunc(textConst: TextConst) {
        when (textConst) {
            TextConst.TextColor -> {
                binding.includeBottomTextConfig.tvTextColor.isSelected = true
                binding.includeBottomTextConfig.tvTextSize.isSelected = false
                binding.includeBottomTextConfig.tvTextFont.isSelected = false
            }

            TextConst.TextSize -> {
                binding.includeBottomTextConfig.tvTextColor.isSelected = false
                binding.includeBottomTextConfig.tvTextSize.isSelected = true
                binding.includeBottomTextConfig.tvTextFont.isSelected = false
            }

            TextConst.TextFont -> {
                binding.includeBottomTextConfig.tvTextColor.isSelected = false
                binding.includeBottomTextConfig.tvTextSize.isSelected = false
                binding.includeBottomTextConfig.tvTextFont.isSelected = true
            }
        }
    }

    /**
     * Walks the list in order and acts on the first item whose material_name occurs in textFont,
     * so the earliest match wins. A match that is not already selected goes through click without
     * pushing the config, and may start a download. Nothing changes if no name matches.
     */
    fun updateFontList() {
        fontAdapter.currentList.forEachIndexed { index, fontItem ->
            if (textFont.contains(fontItem.material_name)) {
                // If this item is already the selected index, it is left selected rather than
                // clicked again.
                if (fontSelectIndex != index) click(fontItem, index, false)
                // Scrolls even when the item was already selected, so the chosen font comes into
                // view.
                binding.includeBottomTextConfig.includeTextFont.fontList.scrollToPosition(index)
                return
            }

        }
    }

    /**
     * Built once; the initial color comes from textColor at the moment of first use.
     */
    private val mColorPickerDialog by lazy {
        ColorPickerDialog(context, textColor, false, mOnColorPickerListener)
    }

    /**
     * isExpanded, isHide, hide, expanded and collapsed on the behavior are extension functions
     * from func_extension.
     */
    override fun isExpanded(): Boolean {
        return bottomTextConfigBehavior.isExpanded()
    }

    override fun isClose(): Boolean {
        return bottomTextConfigBehavior.isHide()
    }

    override fun hide() {
        bottomTextConfigBehavior.hide()
    }

    override fun expanded() {
        bottomTextConfigBehavior.expanded()
    }

    override fun collapsed() {
        bottomTextConfigBehavior.collapsed()
    }


}
