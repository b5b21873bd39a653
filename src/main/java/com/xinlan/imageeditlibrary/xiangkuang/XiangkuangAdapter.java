/*
 * Lists frame thumbnails from drawable resource ids, highlights the selected one through the row's
 * selected state, and reports taps to the callback. setData replaces the list and the selection; a
 * tap moves the selection and redraws every row before calling back.
 */
package com.xinlan.imageeditlibrary.xiangkuang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相框缩略图列表，选中的一项高亮
 */
public class XiangkuangAdapter extends RecyclerView.Adapter<XiangkuangAdapter.Holder> {
    private final Context context;
    private final Callback callback;
    /**
     * Own copy, filled by setData, so later changes to the caller's list do not show.
     */
    private final List<Integer> data = new ArrayList<>();
    /**
     * -1 means nothing is highlighted.
     */
    private int selected = -1;

    public XiangkuangAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * @param selected 选中位置，-1 表示未选
     */
    public void setData(List<Integer> data, int selected) {
        this.data.clear();
        this.data.addAll(data);
        this.selected = selected;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_xiangkuang, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each item is a drawable resource id.
        holder.iv.setImageResource(data.get(position));
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time so the position matches the current list.
            int pos = holder.getAdapterPosition();
            selected = pos;
            // Redraws every row so the old highlight clears and the new one shows.
            notifyDataSetChanged();
            callback.onSelect(pos, data.get(pos));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iv;

        Holder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_frame);
        }
    }

    public interface Callback {
        void onSelect(int position, Integer ref);
    }
}
