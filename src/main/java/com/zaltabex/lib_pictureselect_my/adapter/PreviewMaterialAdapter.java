/*
 * Shows each entity of the given list in an item holding an image view and a VideoView, loading
 * the path into the image view with Glide. Video items toggle play and pause on tap, swapping the
 * image for the video view. Each VideoView bound to a video is kept in a set so stopAllPlay can
 * stop them all.
 */
package com.zaltabex.lib_pictureselect_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltabex.lib_pictureselect.R;
import com.zaltabex.lib_pictureselect_my.entity.SelectMediaEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 大图预览：图片直接显示，视频点击播放/暂停
 */
public class PreviewMaterialAdapter extends RecyclerView.Adapter<PreviewMaterialAdapter.Holder> {
    private final Context context;
    private final List<SelectMediaEntity> dataList;
    /**
     * Holds each VideoView ever bound to a video item; a recycled view is stored once because this
     * is a set.
     */
    private final Set<VideoView> videoViews = new HashSet<>();

    public PreviewMaterialAdapter(Context context, List<SelectMediaEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_preview_material, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SelectMediaEntity entity = dataList.get(position);
        Glide.with(context).load(entity.getPath()).into(holder.ivPreview);
        // Holders are recycled, so each bind resets to image shown and video hidden; otherwise a
        // video view left visible by an earlier item would cover this one.
        holder.ivPreview.setVisibility(View.VISIBLE);
        holder.videoView.setVisibility(View.GONE);
        if (entity.isVideo()) {
            videoViews.add(holder.videoView);
            holder.itemView.setOnClickListener(v -> {
                if (holder.videoView.isPlaying()) {
                    holder.videoView.pause();
                } else {
                    holder.ivPreview.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.VISIBLE);
                    // Only a video still at position 0 gets its path set; a paused one keeps its
                    // position and resumes from there.
                    if (holder.videoView.getCurrentPosition() == 0) {
                        holder.videoView.setVideoPath(entity.getPath());
                    }
                    holder.videoView.start();
                }
            });
        } else {
            // Clears a listener that a recycled holder may still carry from a video item.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Stops every remembered view, including ones now bound to other items.
     */
    public void stopAllPlay() {
        for (VideoView videoView : videoViews) {
            videoView.stopPlayback();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivPreview;
        final VideoView videoView;

        Holder(View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivPreview);
            videoView = itemView.findViewById(R.id.videoPreview);
        }
    }
}
