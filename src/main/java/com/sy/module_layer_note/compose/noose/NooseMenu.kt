package com.sy.module_layer_note.compose.noose

import androidx.annotation.DrawableRes
import com.sy.module_layer_note.R

/**
 * 套索操作菜单
 */
enum class NooseMenu(val nameStr: String, @DrawableRes val iconRes: Int) {
    /**
     * nameStr is the label. COPY, EDIT and PASTE share one icon, so only the text tells them
     * apart.
     */
    SCREEN_SHOTS("截图", R.drawable.module_note_icon_jt),
    COPY("复制", R.drawable.module_note_aa_icon_fuzhi),
    DELETE("删除", R.drawable.module_note_aa_icon_shanchu),
    COLORS("颜色", R.drawable.module_note_aa_icon_yanse),
    EDIT("编辑", R.drawable.module_note_aa_icon_fuzhi),
    SHEAR("剪切", R.drawable.module_note_aa_icon_jianqie),
    CROP("裁剪", R.drawable.module_note_icon_cj),
    PASTE("粘贴", R.drawable.module_note_aa_icon_fuzhi),
}
