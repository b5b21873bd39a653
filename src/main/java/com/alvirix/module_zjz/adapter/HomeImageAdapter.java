/*
 * Feeds a banner with drawable resource ids, inflating one image row per page and setting that id
 * as its picture. A select position can be stored, which triggers a full refresh. Binding itself
 * shows only the image.
 */
package com.alvirix.module_zjz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvirix.module_zjz.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeImageAdapter extends BannerAdapter<Integer, HomeImageAdapter.BannerViewHolder> {

    /**
     * Stored by setSelectPosition, but onBindView never reads it, so changing it only causes a
     * redraw.
     */
    private int selectPosition;

    public HomeImageAdapter(List<Integer> data) {
        super(data);

    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_iamge, parent, false);
        return new HomeImageAdapter.BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Integer data, int position, int size) {
        // Each data Integer is used directly as a drawable resource id.
        holder.ivBg.setImageResource(data);
    }

    //自定义的vh
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;

        /**
         * Looks up the image view once when the holder is created, so each bind can reuse it.
         */
        public BannerViewHolder(@NonNull View view) {
            super(view);
            ivBg = view.findViewById(R.id.iv_bg);
        }
    }

}
