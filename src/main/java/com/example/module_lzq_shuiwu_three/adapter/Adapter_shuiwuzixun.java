package com.example.module_lzq_shuiwu_three.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_lzq_shuiwu_three.R;
import com.example.module_lzq_shuiwu_three.bean.Shuiwuzixun_bean;

/**
 * Tax-news rows: the title on the right, the cover image (loaded from its link) on the left.
 */
public class Adapter_shuiwuzixun extends BaseQuickAdapter<Shuiwuzixun_bean, BaseViewHolder> {
    public Adapter_shuiwuzixun() {
        // Every row is inflated from item_shuiwuzixun, so the ids used in convert must exist in
        // that layout.
        super(R.layout.item_shuiwuzixun);
    }

    @Override
    protected void convert(BaseViewHolder holder, Shuiwuzixun_bean item) {
        // Set on every bind, so a recycled row never keeps an old title.
        holder.setText(R.id.tv_shuiwuzixun_title, item.getTitle());
        ImageView ivCover = holder.getView(R.id.iv_shuiwuzixun_cover);
        // A row without a cover link clears the image, so a recycled row does not keep the cover
        // of an earlier row.
        Glide.with(getContext()).load(item.getImageUrl()).centerCrop().into(ivCover);
    }
}
