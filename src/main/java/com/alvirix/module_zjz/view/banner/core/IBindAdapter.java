/*
 * Callback HiBannerAdapter runs once for each page it instantiates, to fill its views.
 */
package com.alvirix.module_zjz.view.banner.core;

/**
 * 轮播每页的数据绑定
 */
public interface IBindAdapter {
    void onBind(HiBannerAdapter.HiBannerViewHolder viewHolder, HiBannerMo mo, int position);
}
