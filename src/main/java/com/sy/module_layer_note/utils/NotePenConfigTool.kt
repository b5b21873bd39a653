/*
 * Drives the note editor's bottom-sheet pen settings. It holds the current pen type, colour and
 * size and pushes them to the current edit fragment's drag-rect view through updatePenConfig.
 * penClick, lighterPenClick and eraserClick switch the type, copy that pen's stored size and
 * colour from the view, and attach a pen layer, which is removed again when the sheet is hidden.
 * Colours come from a picker dialog that saves each confirmed colour to history, or from history
 * lists fed by a database LiveData. Sizes come from preset buttons or a seek bar that holds the
 * size times ten. initBottomPenConfigBehavior must run before anything else, because it wires the
 * listeners and creates the lateinit adapters.
 */
package com.sy.module_layer_note.utils

import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dingmouren.colorpicker.ColorPickerDialog
import com.dingmouren.colorpicker.OnColorPickerListener
import com.zaltabex.libbasecoreui.recycler.BindViewAdapterConfig
import com.zaltabex.libbasecoreui.recycler.ViewBindAdapter
import com.zaltabex.libbasecoreui.recycler.bindAdapter
import com.zaltabex.libbasecoreui.recycler.hide
import com.zaltabex.libbasecoreui.recycler.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.databinding.ModuleNoteActivityEditBinding
import com.sy.module_layer_note.databinding.ModuleNoteItemHistoryColorBinding
import com.sy.module_layer_note.db.dbsheet.HistoryColor
import com.sy.module_layer_note.func_extension.collapsed
import com.sy.module_layer_note.func_extension.expanded
import com.sy.module_layer_note.func_extension.dp
import com.sy.module_layer_note.func_extension.px2dp
import com.sy.module_layer_note.func_extension.hide
import com.sy.module_layer_note.func_extension.invisible
import com.sy.module_layer_note.func_extension.isExpanded
import com.sy.module_layer_note.func_extension.isHide
import com.sy.module_layer_note.layer.type.PenType
import com.sy.module_layer_note.layer.type.PenType.PEN_DEFAULT
import com.sy.module_layer_note.layer.type.PenType.PEN_ERASER
import com.sy.module_layer_note.layer.type.PenType.PEN_HIGHLIGHTER
import com.sy.module_layer_note.layer.type.PenType.PEN_STEEL
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Implements BaseBehavior by delegating open and close state to the sheet's behaviour, and calls
 * into the activity's dbModel and its current edit fragment.
 */
class NotePenConfigTool(
    private val context: NoteEditActivity,
    private val binding: ModuleNoteActivityEditBinding,
) : BaseBehavior {

    // 底部画笔设置
    private val bottomPenConfigBehavior by lazy { BottomSheetBehavior.from(binding.includeBottomPenConfig.bottomPenConfig) }

    // 最近使用的颜色
    private lateinit var smallAdapter: ViewBindAdapter<HistoryColor, ModuleNoteItemHistoryColorBinding>
    /**
     * Both adapters are assigned only in initHistoryList. The small one shows the first three
     * history entries in a row; the large one shows all of them in a grid with a selection mark.
     */
    private lateinit var largeAdapter: ViewBindAdapter<HistoryColor, ModuleNoteItemHistoryColorBinding>

    //画笔颜色
    var penColor = ColorUtils.string2Int("#F6E503")
        /**
         * The setter only logs. Pushing the colour to the view is left to initCurrentPickColor or
         * updatePenConfig.
         */
        private set(value) {
            field = value
            LogUtils.d("设置画笔颜色: ${ColorUtils.int2ArgbString(value)}")
        }

    //画笔大小
    var penSize = 1.0f
        /**
         * The pen-click methods fill this with px2dp of the view pen's size, and the seek bar
         * holds it times ten, so 4.0 is progress 40. Like the colour, the setter only logs.
         */
        private set(value) {
            field = value
            LogUtils.d("设置画笔大小: $value")
        }

    //画笔类型
    var penType = PEN_DEFAULT
        /**
         * Changing the type also retitles the sheet. Any type other than the three named ones,
         * PEN_ERASER included, gets the last label.
         */
        private set(value) {
            field = value
            binding.includeBottomPenConfig.tvTitleName.text = when (value) {
                PEN_DEFAULT -> "画笔"
                PEN_STEEL -> "钢笔"
                PEN_HIGHLIGHTER -> "荧光笔"
                else -> "橡皮"
            }
        }

    /**
     * Only a confirmed colour has an effect; change and cancel events are ignored, so moving
     * through the picker does not alter the pen.
     */
    private val mOnColorPickerListener: OnColorPickerListener =
        object : OnColorPickerListener {
            override fun onColorChange(dialog: ColorPickerDialog, color: Int) { }

            override fun onColorCancel(dialog: ColorPickerDialog) { }

            override fun onColorConfirm(dialog: ColorPickerDialog, newColor: Int) {
                penColor = newColor
                // Each confirmed colour becomes a history entry stamped with the current time as
                // its createTime.
                context.dbModel.saveHistroyColor(HistoryColor(newColor, createTime = System.currentTimeMillis()))
                // Refreshes both colour previews and, through them, pushes the new colour to the
                // view.
                initCurrentPickColor()
            }
        }

    /**
     * Built once, on first show, with the pen colour current at that moment.
     */
    private val mColorPickerDialog: ColorPickerDialog by lazy {
        ColorPickerDialog(
            context,
            penColor,
            false,
            mOnColorPickerListener
        )
    }

    fun initBottomPenConfigBehavior() {
        binding.includeBottomPenConfig.let {
            // Closing takes two steps: an expanded sheet collapses first, any other state hides
            // it, and hiding triggers the pen-layer removal in the sheet callback.
            it.tvClose.setOnClickListener { _ ->
                //收起或隐藏 底部设置
                if (isExpanded()) {
                    collapsed()
                } else {
                    hide()
                }
            }
            it.tvCancel.setOnClickListener { _ ->
                //隐藏底部设置
                hide()
            }
            // Saving collapses instead of hiding, so the pen layer stays, and then pushes the
            // current config.
            it.tvSave.setOnClickListener { _ ->
                collapsed()
                updatePenConfig()
            }
            // Leaves the history grid for the default colour panel and restores the cancel button
            // that the history view made invisible.
            it.tvBack.setOnClickListener { _ ->
                setColorSelect()
                it.tvCancel.show()
                it.tvBack.hide()
            }
            // The small list stays empty when the database has produced nothing, because the
            // observer never submits an empty list; in that case only a toast is shown.
            it.includeDefaultColor.viewCustom1.setOnClickListener { _ -> //历史颜色
                if (smallAdapter.currentList.isEmpty()) {
                    ToastUtils.showShort("历史记录为空")
                    return@setOnClickListener
                }
                toggleFunc(true)
                it.includeDefaultColor.container.hide()
                it.includeHistoryColor.container.show()
                it.includePenSize.container.hide()
                it.tvCancel.invisible()
                it.tvBack.show()
            }
            it.includeDefaultColor.viewCustom.setOnClickListener { _ -> //自定义颜色
                mColorPickerDialog.show()
            }
            // The presets 1, 4 and 8 map to progress 10, 40 and 80. Setting progress from code
            // reaches the listener with fromUser false, which only relabels, hence the explicit
            // updatePenConfig.
            it.includePenSize.ivbold1.setOnClickListener { _ -> //小笔锋
                penSize = 1f
                it.includePenSize.seekBar.progress = (penSize * 10).toInt()
                updatePenConfig()
            }
            it.includePenSize.ivbold2.setOnClickListener { _ -> //中笔锋
                penSize = 4f
                it.includePenSize.seekBar.progress = (penSize * 10).toInt()
                updatePenConfig()
            }
            it.includePenSize.ivbold3.setOnClickListener { _ -> //大笔锋
                penSize = 8f
                it.includePenSize.seekBar.progress = (penSize * 10).toInt()
                updatePenConfig()
            }
            it.tvColor.setOnClickListener { _ -> //选择颜色
                setColorSelect()
            }
            it.tvThickness.setOnClickListener { _ -> //选择粗细
                selectThickness()
            }
        }

        // Hiding the sheet removes the pen layer that handlePvsPenLayer added in the pen-click
        // methods.
        bottomPenConfigBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    context.getCurrentEditFragment()?.removePvsPenLayer()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        })

        // initSeekBar runs after the listener is attached inside it, so its initial progress
        // assignment also fills the size label.
        initHistoryList()
        initSeekBar()
        toggleFunc(true)
    }

    /**
     * Alpha depends on the type: 255 for default and steel, 100 for highlighter. Any other type,
     * such as the eraser, is sent with colour 0 and alpha 0. With no current edit fragment nothing
     * happens.
     */
    private fun updatePenConfig() {
        context.getCurrentEditFragment()?.let {
            when (penType) {
                PEN_DEFAULT -> it.getDragRectView().updatePen(penColor, penSize, 255, penType)
                PEN_STEEL -> it.getDragRectView().updatePen(penColor, penSize, 255, penType)
                PEN_HIGHLIGHTER -> it.getDragRectView().updatePen(penColor, penSize, 100, penType)
                else -> it.getDragRectView().updatePen(0, penSize, 0, penType)
            }
        }
    }

    /**
     * Shows only the default colour panel and leaves the cancel and back buttons as they are.
     */
    private fun setColorSelect() {
        toggleFunc(true)
        binding.includeBottomPenConfig.includeDefaultColor.container.show()
        binding.includeBottomPenConfig.includeHistoryColor.container.hide()
        binding.includeBottomPenConfig.includePenSize.container.hide()
    }

    /**
     * Also resets cancel and back, since the user may be leaving the history panel.
     */
    private fun selectThickness() {
        toggleFunc(false)
        binding.includeBottomPenConfig.includeDefaultColor.container.hide()
        binding.includeBottomPenConfig.includePenSize.container.show()
        binding.includeBottomPenConfig.includeHistoryColor.container.hide()
        binding.includeBottomPenConfig.tvCancel.show()
        binding.includeBottomPenConfig.tvBack.hide()
    }

    private fun initSeekBar() {
        binding.includeBottomPenConfig.includePenSize.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 is raised to 1 so the size never drops below 0.1; for example 0 gives
                // 0.1 and 25 gives 2.5.
                val newprogress = if (progress < 1) 1 else progress
                val size = newprogress / 10f
                // The label shows size.dp rounded half-up to one decimal; going through the
                // float's string form avoids binary float digits in the BigDecimal.
                val dp = BigDecimal(size.dp.toString()).setScale(1, RoundingMode.HALF_UP)
                binding.includeBottomPenConfig.includePenSize.tvSize.text = "$dp PX"
                // Only user drags write penSize. Progress set by presets and pen clicks just
                // relabels, because those callers already hold the size.
                if (fromUser) {
                    penSize = size
                    updatePenConfig()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // With the default size 1.0 this sets progress 10.
        binding.includeBottomPenConfig.includePenSize.seekBar.progress = (penSize * 10).toInt()
    }

    private fun initHistoryList() {
        smallAdapter = binding.includeBottomPenConfig.includeDefaultColor.rclHistorySmall.bindAdapter(
            config = BindViewAdapterConfig<HistoryColor, ModuleNoteItemHistoryColorBinding> {
                layoutManger = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                onBindView { holder, bean, _, ->
                    if (penType == PenType.PEN_HIGHLIGHTER) {
                        holder.ivColor.setBackgroundColor(
                            ColorUtils.setAlphaComponent(
                                bean.historyColor,
                                0.7f
                            )
                        )
                    } else {
                        holder.ivColor.setBackgroundColor(bean.historyColor)
                    }

                }
            }
        )

        largeAdapter = binding.includeBottomPenConfig.includeHistoryColor.rclHistoryBig.bindAdapter(
            config = BindViewAdapterConfig<HistoryColor, ModuleNoteItemHistoryColorBinding> {
                layoutManger = GridLayoutManager(context,10)
                // The grid dims swatches for every type other than default and steel, so eraser
                // swatches are dimmed here but not in the small row.
                onBindView { holder, bean, _, ->
                    holder.ivColor.setBackgroundColor(
                        if (penType == PenType.PEN_DEFAULT || penType == PenType.PEN_STEEL)
                            bean.historyColor
                        else
                            ColorUtils.setAlphaComponent(bean.historyColor, 0.7f)
                    )
                    // The mark uses exact int equality with penColor, so duplicate history colours
                    // are all marked.
                    if (penColor == bean.historyColor){
                        holder.ivSelect.show()
                    }else{
                        holder.ivSelect.hide()
                    }
                }
                // Picking from the grid changes the colour without adding a history entry;
                // notifyDataSetChanged then redraws every selection mark.
                onItemClick { holder, bean, _, ->
                    penColor = bean.historyColor
                    initCurrentPickColor()
                    largeAdapter.notifyDataSetChanged()
                }

                // 颜色块之间的间距
                addItemDecoration { outRect, _, _, _ ->
                    outRect.set(5, 5, 5, 5)
                }
            }
        )

        // The observer is tied to the activity's lifecycle. An empty emission leaves both adapters
        // unchanged, while initCurrentPickColor runs on every emission and so also re-pushes the
        // pen config.
        context.dbModel.loadAllHistory()
            .observe(context) {
                if (it.isNotEmpty()){
                    // Takes the first three entries in the order the database delivers them.
                    smallAdapter.submitList(it.take(3))
                    largeAdapter.submitList(it)
                }
                initCurrentPickColor()
            }
    }

    /**
     * Types other than default and steel preview the colour at 0.7 alpha. Both panels get the same
     * text and swatch, and the method ends by pushing the config to the view.
     */
    private fun initCurrentPickColor() {
        val color = if (penType == PenType.PEN_DEFAULT || penType == PenType.PEN_STEEL) penColor else
            ColorUtils.setAlphaComponent(
                penColor,
                0.7f
            )
        val argbString = ColorUtils.int2ArgbString(color)

        binding.includeBottomPenConfig.includeDefaultColor.tvCurrentColor.text = argbString
        binding.includeBottomPenConfig.includeDefaultColor.ivCurrentColor.setBackgroundColor(color)
        binding.includeBottomPenConfig.includeHistoryColor.tvHistoryColor.text = argbString
        binding.includeBottomPenConfig.includeHistoryColor.ivvHistoryColor.setBackgroundColor(color)
        updatePenConfig()
    }

    /**
     * Exactly one of the two tabs is marked selected.
     */
    private fun toggleFunc(isSelColor: Boolean) {
        binding.includeBottomPenConfig.tvColor.isSelected = isSelColor
        binding.includeBottomPenConfig.tvThickness.isSelected = !isSelColor
    }

    /**
     * Steel reads getPen(3) and every other type reads getPen(0). penSize is set before progress
     * so the listener only relabels. Without a current fragment, only the title and panels change.
     */
    fun penClick(penTypeEnum: PenType) {
        penType = penTypeEnum
        setColorSelect()
        binding.includeBottomPenConfig.tvThickness.show()
        binding.includeBottomPenConfig.tvColor.show()
        context.getCurrentEditFragment()?.let {
            val pen = it.getDragRectView()
                .getPen(if (penTypeEnum == PenType.PEN_STEEL) 3 else 0)
            penSize = pen.size.px2dp
            binding.includeBottomPenConfig.includePenSize.seekBar.progress = (penSize * 10).toInt()
            penColor = pen.color
            initCurrentPickColor()
            it.handlePvsPenLayer(penTypeEnum)
        }
    }

    /**
     * Follows the same flow as penClick, but reads getPen(13) for the highlighter.
     */
    fun lighterPenClick() {
        penType = PEN_HIGHLIGHTER
        setColorSelect()
        binding.includeBottomPenConfig.tvThickness.show()
        binding.includeBottomPenConfig.tvColor.show()
        context.getCurrentEditFragment()?.let {
            val pen = it.getDragRectView().getPen(13)
            penSize = pen.size.px2dp
            binding.includeBottomPenConfig.includePenSize.seekBar.progress = (penSize * 10).toInt()
            penColor = pen.color
            initCurrentPickColor()
            it.handlePvsPenLayer(PEN_HIGHLIGHTER)
        }
    }

    /**
     * Shows only the size panel and hides both tabs. The colour is copied, but
     * initCurrentPickColor is not called, so the previews and the view's pen are not refreshed
     * here.
     */
    fun eraserClick() {
        penType = PEN_ERASER
        selectThickness()
        binding.includeBottomPenConfig.tvThickness.hide()
        binding.includeBottomPenConfig.tvColor.hide()
        context.getCurrentEditFragment()?.let {
            val pen = it.getDragRectView().getPen(100)
            penSize = pen.size.px2dp
            binding.includeBottomPenConfig.includePenSize.seekBar.progress = (penSize * 10).toInt()
            penColor = pen.color
            it.handlePvsPenLayer(PEN_ERASER)
        }
    }

    /**
     * The BaseBehavior members map directly onto the sheet behaviour's extension functions.
     */
    override fun isExpanded(): Boolean {
        return bottomPenConfigBehavior.isExpanded()
    }

    override fun isClose(): Boolean {
        return bottomPenConfigBehavior.isHide()
    }

    override fun hide() {
        bottomPenConfigBehavior.hide()
    }

    override fun expanded() {
        bottomPenConfigBehavior.expanded()
    }

    override fun collapsed() {
        bottomPenConfigBehavior.collapsed()
    }
}
