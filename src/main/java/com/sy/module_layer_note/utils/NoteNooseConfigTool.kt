/*
 * Drives the bottom sheet that shows lasso settings in the note editor and exposes it through
 * BaseBehavior. initBottomNooseConfigBehavior has to run before the close, save and back buttons
 * respond and before the Compose content is installed; the sheet behavior itself is resolved
 * lazily from the binding. The content collects two activity flows, the lasso mode string and the
 * list of layer types, and renders NooseDataView once both have emitted. nooseClick is separate:
 * it asks the current edit fragment to show the lasso view.
 */
package com.sy.module_layer_note.utils

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sy.module_layer_note.NoteEditActivity
import com.sy.module_layer_note.compose.NooseDataView
import com.sy.module_layer_note.compose.noose.NooseType
import com.sy.module_layer_note.databinding.ModuleNoteActivityEditBinding
import com.sy.module_layer_note.func_extension.collapsed
import com.sy.module_layer_note.func_extension.expanded
import com.sy.module_layer_note.func_extension.hide
import com.sy.module_layer_note.func_extension.isExpanded
import com.sy.module_layer_note.func_extension.isHide
import com.sy.module_layer_note.func_extension.nooseLayerTypes
import com.sy.module_layer_note.func_extension.nooseType
import com.sy.module_layer_note.layer.type.NooseLayerType
import kotlinx.coroutines.flow.Flow

class NoteNooseConfigTool(
    private val context: NoteEditActivity,
    private val binding: ModuleNoteActivityEditBinding
) : BaseBehavior {

    // 获取 当前套索选择的类型（套索或自动） 流
    private val nooseTypeFlow: Flow<String> = context.nooseType
    // 获取 套索笔画绘制的边界的集合 流
    private val nooseLayerTypesFlow: Flow<List<NooseLayerType>> = context.nooseLayerTypes
    // 套索配置布局的行为控制
    private val bottomNooseConfigBehavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        // Created on first access, so the sheet view is looked up from the binding only when init
        // or a state method first touches it.
        BottomSheetBehavior.from(binding.includeBottomNooseConfig.bottomNooseConfig)
    }

    fun initBottomNooseConfigBehavior() {
        // 设置关闭事件
        binding.includeBottomNooseConfig.tvClose.setOnClickListener {
            // Close steps the sheet down one level: from expanded it collapses, and from any other
            // state it hides.
            if (isExpanded()) {
                collapsed()
            } else {
                hide()
            }
        }
        // 设置保存按钮
        binding.includeBottomNooseConfig.tvSave.setOnClickListener {
            // Save only hides the sheet; nothing is stored by this tool.
            hide()
        }
        // 设置返回按钮
        binding.includeBottomNooseConfig.tvBack.setOnClickListener { hide() }
        // 设置状态的监听
        bottomNooseConfigBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        // 设置套索配置的 数据绑定
        binding.includeBottomNooseConfig.nooseConfig.apply {
            setContent {
                // collectAsState(null) starts at null, so nothing is drawn until each flow emits,
                // and later emissions recompose with the new values.
                val noose = nooseTypeFlow.collectAsState(null).value
                val layerTypes = nooseLayerTypesFlow.collectAsState(null).value
                // Rendering waits for both values; then only the exact string "AUTO" selects
                // NooseType.AUTO, and any other mode string maps to NooseType.RECTANGLE.
                if (noose != null && layerTypes != null){
                    // 套索类型
                    val type = if (noose == "AUTO") NooseType.AUTO else NooseType.RECTANGLE
                    NooseDataView(type, layerTypes)
                }
            }
        }

    }

    // 套索点击
    fun nooseClick() {
        // If getCurrentEditFragment returns null, the click does nothing.
        context.getCurrentEditFragment()?.showNooseView()
    }

    /**
     * 检查套索配置视图是否展开
     *
     * 该函数通过读取 `bottomNooseConfigBehavior` 的状态来判断套索配置视图是否展开
     * 它主要用于在应用中根据套索配置视图的展开状态 来做出相应的逻辑处理
     * @return 如果套索配置视图当前展开，则返回 true，否则返回 false
     */
    override fun isExpanded(): Boolean {
        return bottomNooseConfigBehavior.isExpanded()
    }

    /**
     * 检查套索配置视图是否已隐藏的属性
     *
     * 此属性用于检查底部套索配置项是否已从界面上隐藏
     * 它通过底部行为的状态来判断，如果配置项处于隐藏状态，则返回true，否则返回false
     *
     * @return Boolean 如果配置项已隐藏，则为true；如果处于可见状态，则为false
     */
    override fun isClose(): Boolean {
        return bottomNooseConfigBehavior.isHide()
    }

    /**
     * 隐藏底部套索配置界面的函数
     *
     * 此函数通过调用底部表单行为的隐藏方法，使套索配置界面隐藏起来
     */
    override fun hide() {
        bottomNooseConfigBehavior.hide()
    }

    /**
     * 展开底部套索配置 如：套索选择、或者自动选择 以及套索笔画边界的展开
     * 此函数用于在底部展开套索配置选项
     * 它通过设置 `bottomNooseConfigBehavior` 的状态来实现这一功能
     */
    override fun expanded() {
        bottomNooseConfigBehavior.expanded()
    }

    /**
     * 收起底部套索配置 如：套索选择、或者自动选择 以及套索笔画边界的收起
     * 此函数用于控制底部套索配置的折叠状态
     * 通过设置bottomNooseConfigBehavior的状态为折叠模式，实现底部套索配置的收起操作
     */
    override fun collapsed() {
        bottomNooseConfigBehavior.collapsed()
    }


}
