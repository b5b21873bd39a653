/*
 * Frame layout around a ViewPager showing pages from HiBannerAdapter. autoPlay, loop and
 * intervalTime come from XML attributes, defaulting to true, true and 5000 ms. While attached with
 * autoPlay on, the next runnable advances one page per interval and reschedules itself; detaching
 * removes it. setBannerData must run before setBindAdapter, which does nothing without an adapter.
 */
package com.alvirix.module_zjz.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.ViewPager;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.banner.core.HiBannerAdapter;
import com.alvirix.module_zjz.view.banner.core.HiBannerMo;
import com.alvirix.module_zjz.view.banner.core.IBindAdapter;

import java.util.List;

/**
 * 轮播图：autoPlay 时每 intervalTime 毫秒翻一页，loop 时最后一页后回到第一页
 */
public class HiBanner extends FrameLayout {
    private final ViewPager viewPager;
    private HiBannerAdapter adapter;
    private boolean autoPlay = true;
    private boolean loop = true;
    private int intervalTime = 5000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no adapter or a single page nothing advances, but the timer keeps running so
            // data set later still autoplays.
            if (adapter != null && adapter.getCount() > 1) {
                int item = viewPager.getCurrentItem() + 1;
                // Without loop it stays on the last page; with loop the modulo wraps, e.g. 3 pages
                // at item 2 goes to item 0.
                if (item < adapter.getCount() || loop) {
                    viewPager.setCurrentItem(item % adapter.getCount());
                }
            }
            // Reschedules every time, so the cycle lasts until onDetachedFromWindow removes it.
            postDelayed(this, intervalTime);
        }
    };

    public HiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HiBanner);
        autoPlay = array.getBoolean(R.styleable.HiBanner_autoPlay, true);
        loop = array.getBoolean(R.styleable.HiBanner_loop, true);
        intervalTime = array.getInteger(R.styleable.HiBanner_intervalTime, 5000);
        // TypedArray must be recycled once the attributes are read.
        array.recycle();
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(@LayoutRes int layoutResId, List<? extends HiBannerMo> models) {
        adapter = new HiBannerAdapter(layoutResId, models);
        viewPager.setAdapter(adapter);
    }

    public void setBindAdapter(IBindAdapter bindAdapter) {
        if (adapter != null) {
            adapter.setBindAdapter(bindAdapter);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            postDelayed(next, intervalTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-rescheduling runnable before detaching so it doesn't keep running on a
        // detached view.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
