/*
 * Callback that receives a tapped row's position and its data item.
 */
package com.zenvatro.lib_pdf_editor.interfaces;

/**
 * 列表条目点击
 */
public interface OnListClickListener<T> {
    void itemClick(int position, T data);
}
