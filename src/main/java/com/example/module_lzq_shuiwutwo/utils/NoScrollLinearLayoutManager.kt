/*
 * Vertical LinearLayoutManager that turns off its own vertical scrolling, so an enclosing
 * scrollable parent does all the scrolling.
 */
package com.example.module_lzq_shuiwutwo.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** 不能自己滚动的竖直列表，放在可滚动的父布局里，由父布局滚动 */
class NoScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
