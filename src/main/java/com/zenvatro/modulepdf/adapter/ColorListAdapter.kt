/*
 * Shows a list of color ints as swatches and keeps one selected position, which it marks by
 * showing a selection background behind that swatch. Tapping a different swatch updates
 * selectPosition and redraws every row with notifyDataSetChanged, so the old highlight goes away.
 * It then reports the position and color to onListClickListener. selectPosition starts at 0 and
 * can be read or set from outside.
 */
package com.zenvatro.modulepdf.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvatro.lib_pdf_editor.adapter.BaseSingleRVAdapter
import com.zenvatro.modulepdf.R
import com.zenvatro.modulepdf.databinding.ItemColorLayoutBinding

class ColorListAdapter(val context: Context, val data: MutableList<Int>) :
    BaseSingleRVAdapter<Int, ItemColorLayoutBinding>(context, data) {
    /**
     * Index of the highlighted swatch; a value that matches no row leaves every row unhighlighted.
     */
    private var selectPosition: Int = 0

    fun getSelectPosition(): Int {
        return selectPosition
    }

    /**
     * Only stores the index, so the caller must trigger a redraw for the highlight to move.
     */
    fun setSelectPosition(selectPosition: Int) {
        this.selectPosition = selectPosition
    }

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemColorLayoutBinding {
        return ItemColorLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: ItemColorLayoutBinding, entity: Int, position: Int) {
        // The item at position 2 is drawn untinted with a bordered shape
        if (position == 2) {
            // This position gets a black selection ring and a bordered swatch, and its entity
            // color is never applied.
            binding.selectBg.imageTintList = ColorStateList.valueOf(Color.BLACK)
            // Clearing the tint lets the bordered drawable keep its own colors; otherwise a
            // recycled view would keep an earlier swatch's tint.
            binding.cvColorView.imageTintList = null
            binding.cvColorView.setImageResource(R.drawable.round4_with_border)
        } else {
            binding.selectBg.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.cvColorView.setImageResource(R.drawable.round4)
            // The tint is set after the image resource, so the swatch takes the entity color (for
            // example, 0xFFFF0000 shows red).
            binding.cvColorView.imageTintList = ColorStateList.valueOf(entity)
        }
        binding.root.setOnClickListener {
            // Tapping the swatch that is already selected does nothing and fires no callback.
            if (selectPosition == position) {
                return@setOnClickListener
            }

            selectPosition = position
            // A full refresh is needed so the previously selected row hides its background;
            // rebinding also re-creates each row's click listener.
            notifyDataSetChanged()
            onListClickListener?.itemClick(position, entity)

        }
        // Visibility is set on every bind because recycled views keep their previous state.
        if (selectPosition == position) {
            binding.selectBg.visibility = View.VISIBLE
        } else {
            binding.selectBg.visibility = View.GONE
        }
    }

}
