/*
 * Shows one sample image per Posture row, loaded through Glide into the row's image view.
 */
package com.alvirix.module_zjz.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.entity.Posture;

import java.util.List;

public class PostureAdapter extends BaseQuickAdapter<Posture, BaseViewHolder> {


    public PostureAdapter(int layoutResId, @Nullable List<Posture> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posture item) {
        ImageView iv = helper.getView(R.id.iv);
        // Whatever getResSample returns is handed to Glide as the load source, so any model type
        // Glide accepts works here.
        Glide.with(getContext()).load(item.getResSample()).into(iv);
    }

}
