/*
 * Fills one grid cell per media entity with a center-cropped Glide thumbnail and a checkbox that
 * mirrors the entity's checked flag. Taps are not handled here: the thumbnail reports onPreview
 * and the checkbox reports onCheck through the Callback, and the owner decides what changes.
 */
package com.zaltabex.lib_pictureselect_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltabex.lib_pictureselect.R;
import com.zaltabex.lib_pictureselect_my.entity.SelectMediaEntity;

import java.util.List;

/**
 * 选择页的缩略图网格：点图预览，点勾选框选中/取消
 */
public class SelectMediaAdapter extends RecyclerView.Adapter<SelectMediaAdapter.Holder> {
    private final Context context;
    private final List<SelectMediaEntity> dataList;
    private final Callback callback;

    public SelectMediaAdapter(Context context, List<SelectMediaEntity> dataList, Callback callback) {
        this.context = context;
        this.dataList = dataList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_select_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SelectMediaEntity entity = dataList.get(position);
        Glide.with(context).load(entity.getPath()).centerCrop().into(holder.ivThumb);
        holder.checkbox.setChecked(entity.isChecked());
        // Positions are read from the holder at tap time rather than captured at bind, so they
        // stay right after the list shifts.
        holder.ivThumb.setOnClickListener(v -> callback.onPreview(holder.getAdapterPosition()));
        holder.checkbox.setOnClickListener(v -> {
            callback.onCheck(holder.getAdapterPosition());
            // The checkbox has already toggled itself when this runs; resetting it from the entity
            // undoes the toggle when onCheck refused it, such as a tick past the maximum.
            holder.checkbox.setChecked(entity.isChecked());
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final CheckBox checkbox;

        Holder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Both methods receive the adapter position of the tapped cell.
     */
    public interface Callback {
        void onPreview(int position);

        void onCheck(int position);
    }
}
