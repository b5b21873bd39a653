/*
 * Generic RecyclerView adapter over a list that can be replaced. Subclasses supply a row layout
 * and wrap each inflated row in a BaseViewHolder that binds one item and its position.
 */
package com.dordevio.android.lib.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
	protected List<T> listDatas;

	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The parent is passed with attachToRoot false so its layout params apply while
		// RecyclerView adds the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
		return onCreateViewHolder(view);
	}


	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		holder.bindData(listDatas.get(position), position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter works before setListDatas is called.
		return listDatas != null ? listDatas.size() : 0;
	}

	public void setListDatas(List<T> listDatas) {
		this.listDatas = listDatas;
		notifyDataSetChanged();
	}

	protected abstract int getLayoutId();

	protected abstract BaseViewHolder onCreateViewHolder(View view);
}
