/*
 * Holds shared string constants and one integer constant, STICKER_BTN_HALF_SIZE, for use across
 * the module.
 */
package com.alvirix.module_zjz.constant

object Constance {
    const val XXZ = "XingXiangZhao"
    const val ZJZ = "ZhengJianZhao"
    const val CARD = "card"
    const val TYPE = "type"
    const val SPECID = "spec"
    const val STICKER_BTN_HALF_SIZE = 30
}
