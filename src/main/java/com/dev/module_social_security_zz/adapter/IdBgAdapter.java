/*
 * Shows each IdPhotoResult as an image in the row's iv view, loading the photo string from its
 * data with Glide while skipping the memory cache.
 */
package com.dev.module_social_security_zz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dev.module_social_security_zz.R;
import com.alvirix.module_zjz.picup.IdPhotoResult;

public class IdBgAdapter extends BaseQuickAdapter<IdPhotoResult,BaseViewHolder> {
    public IdBgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, IdPhotoResult item) {
        ImageView view = holder.getView(R.id.iv);
        // With a null image string nothing is loaded, and the view keeps whatever it displayed
        // before.
        if (item.getData().getIdPhotoImage() != null) {
            String image =item.getData().getIdPhotoImage();
            Glide.with(getContext()).load(image).skipMemoryCache(true).into(view);
        }

    }
}
