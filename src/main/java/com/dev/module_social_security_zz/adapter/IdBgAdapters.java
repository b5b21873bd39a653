/*
 * Shows a list of Bitmaps, one per row, in each row's iv view through Glide, bypassing Glide's
 * memory cache.
 */
package com.dev.module_social_security_zz.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dev.module_social_security_zz.R;

public class IdBgAdapters extends BaseQuickAdapter<Bitmap,BaseViewHolder> {
    public IdBgAdapters(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bitmap item) {
        ImageView view = holder.getView(R.id.iv);
        // A null Bitmap skips loading, leaving the view's earlier image in place.
        if (item != null) {
            Glide.with(getContext()).load(item).skipMemoryCache(true).into(view);
        }

    }
}
