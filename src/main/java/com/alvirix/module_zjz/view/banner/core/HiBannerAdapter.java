/*
 * PagerAdapter that inflates a fresh page from layoutResId for each position and lets an
 * IBindAdapter fill it from the matching model. Models are copied into its own list at
 * construction, so later changes to the caller's list are not seen. setBindAdapter calls
 * notifyDataSetChanged, and since getItemPosition returns POSITION_NONE the pager destroys and
 * recreates every page, binding each again.
 */
package com.alvirix.module_zjz.view.banner.core;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播页：每页按 layoutResId 生成，交给 IBindAdapter 绑定
 */
public class HiBannerAdapter extends PagerAdapter {
    private final List<HiBannerMo> models = new ArrayList<>();
    private final int layoutResId;
    private IBindAdapter bindAdapter;

    public HiBannerAdapter(int layoutResId, List<? extends HiBannerMo> models) {
        this.layoutResId = layoutResId;
        this.models.addAll(models);
    }

    public void setBindAdapter(IBindAdapter bindAdapter) {
        this.bindAdapter = bindAdapter;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the very view returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching; the view is added to the container below, after binding.
        View view = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
        // With no bind adapter the page shows its bare layout.
        if (bindAdapter != null) {
            bindAdapter.onBind(new HiBannerViewHolder(view), models.get(position), position);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public static class HiBannerViewHolder {
        /**
         * Caches found views by id so repeated lookups during binding skip the tree search.
         */
        private final SparseArray<View> views = new SparseArray<>();
        public final View rootView;

        public HiBannerViewHolder(View rootView) {
            this.rootView = rootView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: asking for the wrong view type fails with ClassCastException where
            // the caller assigns it.
            return (V) view;
        }
    }
}
