/*
 * Treats two items as the same entry only when they are equal, so DiffUtil redraws any changed
 * item as a removal plus an insertion.
 */
package com.zaltabex.libbasecoreui.recycler

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * 按 equals 比较的差分回调
 */
class DefaultDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
