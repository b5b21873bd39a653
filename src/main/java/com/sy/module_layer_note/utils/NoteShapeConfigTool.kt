/*
 * Drives the bottom-sheet panel of the note editor where the user picks a shape type, a stroke
 * size and a stroke color, and pushes each change to the current edit fragment's drag rectangle
 * view. initBottomShapeConfigBehavior must be called first: it wires every click listener, builds
 * the shape menu, the two history color lists and the seek bar, then starts collecting the
 * activity's ShapeData flow. The mutable shapeData field is the shared state that the color
 * picker, the history grid, the seek bar and the shape menu all edit before it is handed to
 * context.saveShapeData or to setShapeConfig.
 */
package com.sy.module_layer_note.utils

import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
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
import com.sy.module_layer_note.compose.ShapeMenu
import com.sy.module_layer_note.databinding.ModuleNoteActivityEditBinding
import com.sy.module_layer_note.databinding.ModuleNoteItemHistoryColorBinding
import com.sy.module_layer_note.db.dbsheet.HistoryColor
import com.sy.module_layer_note.entity.ShapeData
import com.sy.module_layer_note.func_extension.collapsed
import com.sy.module_layer_note.func_extension.dp
import com.sy.module_layer_note.func_extension.expanded
import com.sy.module_layer_note.func_extension.shapeData
import com.sy.module_layer_note.func_extension.hide
import com.sy.module_layer_note.func_extension.invisible
import com.sy.module_layer_note.func_extension.isExpanded
import com.sy.module_layer_note.func_extension.isHide
import com.sy.module_layer_note.func_extension.saveShapeData
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements BaseBehavior by delegating its open, close and state queries to the
 * BottomSheetBehavior of the included shape config layout.
 */
class NoteShapeConfigTool(internal val context: NoteEditActivity, private val binding: ModuleNoteActivityEditBinding) :
    BaseBehavior {

    /**
     * Lazy, so the behavior is looked up from the view only when the sheet is first used.
     */
    private val bottomShapeConfigBehavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.includeBottomShapeConfig.bottomShapeConfig)
    }

    /**
     * Read by both the lifecycle collector and the Compose shape menu, so the two views of the
     * same settings stay in step.
     */
    private val shapeDataFlow: Flow<ShapeData> = context.shapeData

    /**
     * Replaced wholesale on each flow emission, so edits made to it before the next emission are
     * what later save calls write.
     */
    internal var shapeData: ShapeData = ShapeData()

    /**
     * Lateinit adapters are assigned in initHistoryList; any listener touching them before
     * initBottomShapeConfigBehavior runs would throw UninitializedPropertyAccessException.
     */
    private lateinit var smallAdapter: ViewBindAdapter<HistoryColor, ModuleNoteItemHistoryColorBinding>

    private lateinit var largeAdapter: ViewBindAdapter<HistoryColor, ModuleNoteItemHistoryColorBinding>

    private val mOnColorPickerListener = object : OnColorPickerListener {
        override fun onColorCancel(dialog: ColorPickerDialog) {

        }

        override fun onColorChange(dialog: ColorPickerDialog, colorInt: Int) {

        }

        // Stores the chosen color as an RGB string, records it with the current time in the
        // history table, then refreshes the swatches and the drag view preview; it does not call
        // saveShapeData itself.
        override fun onColorConfirm(dialog: ColorPickerDialog, colorInt: Int) {
            shapeData.pathColor = ColorUtils.int2RgbString(colorInt)
            context.dbModel.saveHistroyColor(HistoryColor(colorInt, createTime = System.currentTimeMillis()))
            initCurrentPickColor()
        }

    }
    /**
     * Created once and reused, with the listener above receiving the confirmed color.
     */
    private val mColorPickerDialog: ColorPickerDialog by lazy {
        ColorPickerDialog(context, 0, false, mOnColorPickerListener)
    }

    fun initBottomShapeConfigBehavior() {
        // Close only steps an expanded sheet down to collapsed; a sheet that is already collapsed
        // is hidden.
        binding.includeBottomShapeConfig.tvClose.setOnClickListener {
            if (isExpanded()) {
                collapsed()
            } else {
                hide()
            }
        }
        binding.includeBottomShapeConfig.tvCancel.setOnClickListener {
            hide()
        }
        // Collapses the sheet, applies shapeData to the drag view, then hands the same object to
        // saveShapeData.
        binding.includeBottomShapeConfig.tvSave.setOnClickListener {
            collapsed()
            updateShapeConfig()
            context.saveShapeData(shapeData)
        }
        // Returns from the full history grid to the default color view and restores the cancel
        // button that the history view made invisible.
        binding.includeBottomShapeConfig.tvBack.setOnClickListener {
            selectColor()
            binding.includeBottomShapeConfig.tvCancel.show()
            binding.includeBottomShapeConfig.tvBack.hide()
        }
        // Opens the full history grid only when at least one history color exists, judged by the
        // small adapter's list; otherwise it shows a short toast and stays put.
        binding.includeBottomShapeConfig.includeDefaultColor.viewCustom1.setOnClickListener {
            if (smallAdapter.currentList.isEmpty()) {
                ToastUtils.showShort("历史记录为空")
                return@setOnClickListener
            }
            toggleFunc(true)
            binding.includeBottomShapeConfig.includeDefaultColor.container.hide()
            binding.includeBottomShapeConfig.includeHistoryColor.container.show()
            binding.includeBottomShapeConfig.includeShape.container.hide()
            binding.includeBottomShapeConfig.tvCancel.invisible()
            binding.includeBottomShapeConfig.tvBack.show()
        }
        binding.includeBottomShapeConfig.includeDefaultColor.viewCustom.setOnClickListener {
            mColorPickerDialog.show()
        }

        binding.includeBottomShapeConfig.tvColor.setOnClickListener {
            selectColor()
        }
        binding.includeBottomShapeConfig.tvShape.setOnClickListener {
            setShapeSelect()
        }
        // Hiding the sheet by any path, including swipe, removes the preview shape layer from the
        // current edit fragment.
        bottomShapeConfigBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    context.getCurrentEditFragment()?.removePvsShapeLayer()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        })
        initShapList()
        initHistoryList()
        initSeekBar()
        toggleFunc(true)
        // Started last, after the seek bar listener is set, so the progress assignment below
        // reaches the listener with fromUser false and only refreshes the size label.
        context.lifecycleScope.launch {
            // Keep the panel in sync with the stored shape settings
            shapeDataFlow.collectLatest {
                shapeData = it
                initCurrentPickColor()
                binding.includeBottomShapeConfig.includeShape.seekBar.progress = (it.pathSize * 10.0f).toInt()
            }
        }

    }

    /**
     * Hosts the Compose ShapeMenu; nothing is drawn until the flow has delivered its first
     * ShapeData, because the initial state is null.
     */
    private fun initShapList() {
        binding.includeBottomShapeConfig.includeShape.rclShapeList.setContent {
            val shapeData = shapeDataFlow.collectAsState(null).value
            shapeData?.shapeType?.let {
                // A tap writes the new type into the shared shapeData, previews it on the drag
                // view and the shape layer, then saves it.
                ShapeMenu(shapeType = it, action = { type ->
                    this@NoteShapeConfigTool.shapeData.shapeType = type
                    shapeClick()
                    context.saveShapeData(this@NoteShapeConfigTool.shapeData)
                })
            }
        }

    }

    /**
     * Silently does nothing when there is no current edit fragment or it has no drag rect view.
     */
    private fun updateShapeConfig() {
        context.getCurrentEditFragment()?.getDragRectView()?.setShapeConfig(shapeData)
    }

    /**
     * Shows only the shape section and marks the shape tab selected.
     */
    private fun setShapeSelect() {
        toggleFunc(true)
        binding.includeBottomShapeConfig.includeDefaultColor.container.hide()
        binding.includeBottomShapeConfig.includeHistoryColor.container.hide()
        binding.includeBottomShapeConfig.includeShape.container.show()
        binding.includeBottomShapeConfig.tvCancel.show()
        binding.includeBottomShapeConfig.tvBack.hide()
    }

    /**
     * Shows only the default color section; the cancel and back buttons are left as they are.
     */
    private fun selectColor() {
        toggleFunc(false)
        binding.includeBottomShapeConfig.includeDefaultColor.container.show()
        binding.includeBottomShapeConfig.includeShape.container.hide()
        binding.includeBottomShapeConfig.includeHistoryColor.container.hide()
    }

    private fun initSeekBar() {
        binding.includeBottomShapeConfig.includeShape.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is ten times the path size and is clamped to at least 1, so progress 0
                // gives 0.1 and progress 25 gives 2.5.
                val pathSize = progress.coerceAtLeast(1).toFloat() / 10
                binding.includeBottomShapeConfig.includeShape.tvSize.text =
                        "${BigDecimal("${pathSize.dp}").setScale(1, RoundingMode.HALF_UP)} PX"
                // Only user drags change and save the size; programmatic progress changes just
                // update the label.
                if (fromUser) {
                    shapeData.pathSize = pathSize
                    updateShapeConfig()
                    context.saveShapeData(shapeData)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
        // Seeds the bar from the default ShapeData before any flow emission arrives.
        binding.includeBottomShapeConfig.includeShape.seekBar.progress = (shapeData.pathSize * 10.0f).toInt()
    }


    /**
     * Both lists show the same history data: a horizontal strip with the first three entries and a
     * ten-column grid with all of them.
     */
    private fun initHistoryList() {
        smallAdapter = binding.includeBottomShapeConfig.includeDefaultColor.rclHistorySmall.bindAdapter(config = BindViewAdapterConfig<HistoryColor, ModuleNoteItemHistoryColorBinding> {
            layoutManger = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            onBindView { itemView, itemData, _ ->
                itemView.ivColor.setBackgroundColor(itemData.historyColor)
            }
        })
        largeAdapter = binding.includeBottomShapeConfig.includeHistoryColor.rclHistoryBig.bindAdapter(config = BindViewAdapterConfig<HistoryColor, ModuleNoteItemHistoryColorBinding> {
            layoutManger = GridLayoutManager(context, 10)
            onBindView { itemView, itemData, _ ->
                itemView.ivColor.setBackgroundColor(itemData.historyColor)
                // Marks the cell whose color equals the current pathColor after converting that
                // string back to an int.
                if (ColorUtils.string2Int(shapeData.pathColor) == itemData.historyColor)
                    itemView.ivSelect.show()
                else
                    itemView.ivSelect.hide()
            }
            // Picking a history color updates shapeData and the preview but does not save; the
            // save button does that.
            onItemClick { _, itemData, _ ->
                shapeData.pathColor = ColorUtils.int2RgbString(itemData.historyColor)
                initCurrentPickColor()
                // The whole grid is rebound so the selection marker moves to the newly picked
                // cell.
                largeAdapter.notifyDataSetChanged()
            }
            // Adds a fixed four-pixel inset on every side of each grid cell.
            addItemDecoration { outRect, _, _, _ ->
                outRect.set(4, 4, 4, 4)
            }
        })
        // An empty result is ignored, so both lists keep whatever they last showed.
        context.dbModel.loadAllHistory().observe(context) {
            if (it.isNotEmpty()) {
                smallAdapter.submitList(it.take(3))
                largeAdapter.submitList(it)
            }
        }
    }


    /**
     * Writes pathColor to both the default and the history color views and previews it on the drag
     * view; pathColor must be a string Color.parseColor accepts, or the call throws
     * IllegalArgumentException.
     */
    internal fun initCurrentPickColor() {
        binding.includeBottomShapeConfig.includeDefaultColor.tvCurrentColor.text = shapeData.pathColor
        binding.includeBottomShapeConfig.includeDefaultColor.ivCurrentColor.setBackgroundColor(Color.parseColor(shapeData.pathColor))
        binding.includeBottomShapeConfig.includeHistoryColor.tvHistoryColor.text = shapeData.pathColor
        binding.includeBottomShapeConfig.includeHistoryColor.ivvHistoryColor.setBackgroundColor(Color.parseColor(shapeData.pathColor))
        updateShapeConfig()
    }

    /**
     * Exactly one of the two tabs is selected at any time.
     */
    private fun toggleFunc(showShapePick: Boolean) {
        binding.includeBottomShapeConfig.tvShape.isSelected = showShapePick
        binding.includeBottomShapeConfig.tvColor.isSelected = !showShapePick
    }

    /**
     * Unlike updateShapeConfig, this also tells the fragment to rebuild its preview layer for the
     * chosen shape type.
     */
    fun shapeClick() {
        context.getCurrentEditFragment()?.let {
            it.getDragRectView().setShapeConfig(shapeData)
            it.handlePvsShapeLayer(shapeData.shapeType)
        }
    }

    /**
     * The BaseBehavior state methods forward to the sheet behavior extensions, so isClose is true
     * only when the sheet is hidden.
     */
    override fun isExpanded(): Boolean {
        return bottomShapeConfigBehavior.isExpanded()
    }

    override fun isClose(): Boolean {
        return bottomShapeConfigBehavior.isHide()
    }

    override fun hide() {
        bottomShapeConfigBehavior.hide()
    }

    override fun expanded() {
        bottomShapeConfigBehavior.expanded()
    }

    override fun collapsed() {
        bottomShapeConfigBehavior.collapsed()
    }

}
