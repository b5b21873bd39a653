/*
 * Computes item offsets: each item gets spacing on its right, the first item gets edgeSpacing on
 * its left, and the last item gets edgeSpacing on its right instead.
 */
package com.sy.module_layer_note.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

private fun PaperItemDecoration(edgeSpacing: Int, spacing: Int): (
    Rect,
    View,
    RecyclerView,
    RecyclerView.State,
) -> Unit = { outRect, view, parent, _ ->
    outRect.top = 0
    outRect.right = spacing
    outRect.bottom = 0
    outRect.left = 0

    val index = parent.getChildAdapterPosition(view)
    if (index == 0) {
        outRect.left = edgeSpacing
    }

    if (index == (parent.adapter?.itemCount ?: 0) - 1) {
        // A single item is both first and last, so it gets edgeSpacing on both sides.
        outRect.right = edgeSpacing
    }
}
