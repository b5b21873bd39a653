/*
 * Holders that wrap a binding's root view; only the normal holder keeps the binding, while header
 * and footer need just the view.
 */
package com.zaltabex.libbasecoreui.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindViewHolder<VB : ViewBinding>(val bindView: VB) : RecyclerView.ViewHolder(bindView.root)

class HeaderViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

class FooterViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
