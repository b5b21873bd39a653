/*
 * Adds spacing between RecyclerView items along one axis. With includeEdge false, every item
 * except the last gets the gap after it. With includeEdge true, every item gets the gap before it,
 * and the last item also gets it after.
 */
package com.zenvatro.lib_pdf_editor.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CustomItemDecoration(
    val isHorizontal: Boolean,
    val space: Int,
    val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position is the item's adapter index and is compared against itemCount - 1 to find the
        // last item.
        val position = parent.getChildAdapterPosition(view)
        if (isHorizontal) {
            if (includeEdge) {
                outRect.left = if (position == 0) space else space
                outRect.right =
                    if (position == parent.adapter!!.itemCount - 1) space else 0
            } else {
                if (position == parent.adapter!!.itemCount - 1) {
                    outRect.right = 0
                } else {
                    outRect.right = space
                }
            }
        } else {
            if (includeEdge) {
                outRect.top = if (position == 0) space else space
                outRect.bottom =
                    if (position == parent.adapter!!.itemCount - 1) space else 0
            } else {
                // For example, 3 vertical items with space 9 get bottom gaps of 9, 9 and 0.
                if (position == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = 0
                } else {
                    outRect.bottom = space
                }
            }
        }
    }

}
