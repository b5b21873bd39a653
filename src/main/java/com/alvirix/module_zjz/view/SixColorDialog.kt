/*
 * Shows a dialog holding a horizontal list of ID photo results, one image per entry, plus a button
 * that only closes it. The init block clears the window background, inflates the binding, sets it
 * as content, then attaches an inner adapter that reads the dialog's imgList directly. Each row
 * loads that entry's idPhotoImage through Glide when the entry's data is present. Because the
 * adapter reads the same list reference, rows reflect imgList as it stands when they bind.
 */
package com.alvirix.module_zjz.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvirix.module_zjz.R
import com.alvirix.module_zjz.databinding.DialogSixcolorBinding
import com.alvirix.module_zjz.picup.IdPhotoResult

class SixColorDialog(context: Context, private val imgList: List<IdPhotoResult>) : Dialog(context) {

    private lateinit var mBinding: DialogSixcolorBinding

    init {
        // Replaces the default dialog window background with a transparent one, so only the
        // inflated layout draws.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        mBinding = DialogSixcolorBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)

        mBinding.run {
            dialogSixColorGet.setOnClickListener {
                dismiss()
            }
            dialogSixColorRv.adapter = SixColorAdapter()
            dialogSixColorRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Declared inner so it can read the enclosing dialog's imgList.
     */
    inner class SixColorAdapter :
        RecyclerView.Adapter<SixColorAdapter.SixColorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SixColorViewHolder {
            return SixColorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_dialog_six_color_rv, parent, false)
            )
        }

        override fun onBindViewHolder(holder: SixColorViewHolder, position: Int) {
            // A null data skips the Glide load for this row.
            imgList[position].data?.let {
                Glide.with(holder.itemView.context).load(it.idPhotoImage).into(holder.imageView)
            }
        }

        override fun getItemCount(): Int {
            // Both branches equal imgList.size; an empty list gives 0 rows.
            return if (imgList.isEmpty()){
                0
            } else {
                imgList.size
            }
        }

        inner class SixColorViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView) {
            val imageView: ImageView = view.findViewById(R.id.item_dialog_six_color_iv)!!
        }
    }
}
