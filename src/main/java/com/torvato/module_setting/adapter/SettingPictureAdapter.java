/*
 * Loads each path with Glide as a center-cropped thumbnail and passes taps to an optional listener
 * as the item's current adapter position.
 */
package com.torvato.module_setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvato.module_setting.R;

import java.util.ArrayList;

/**
 * Pictures picked for the feedback form, shown from their paths (file paths or content URIs).
 * The list is the caller's own; it changes it and calls notifyDataSetChanged.
 */
public class SettingPictureAdapter extends RecyclerView.Adapter<SettingPictureAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<String> paths;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public SettingPictureAdapter(Context context, ArrayList<String> paths) {
        this.mContext = context;
        this.paths = paths;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_setting_item_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide is tied to the adapter's context, and each bind starts a new load into the reused
        // ImageView.
        Glide.with(mContext)
                .load(paths.get(position))
                .centerCrop()
                .into(holder.ivPicture);
        // Set again on every bind because holders are reused for other items.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it stays right after earlier removals.
            int current = holder.getBindingAdapterPosition();
            // NO_POSITION means the item is gone or not yet laid out; such taps are dropped.
            if (mOnItemClickLitener != null && current != RecyclerView.NO_POSITION) {
                mOnItemClickLitener.onItemClick(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return paths == null ? 0 : paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_setting_picture);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }
}
