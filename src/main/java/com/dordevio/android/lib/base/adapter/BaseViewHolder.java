/*
 * Generic RecyclerView holder whose subclasses implement bindData to show one item of type T at
 * the given position.
 */
package com.dordevio.android.lib.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRvAdapter 的条目，子类把一条数据绑定到自己的控件上
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

	public BaseViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	public abstract void bindData(T data, int position);
}
