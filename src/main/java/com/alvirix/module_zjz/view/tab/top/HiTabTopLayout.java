/*
 * Horizontally scrolling row of tabs, one inflated view per info, with child views and infoList
 * kept at matching indices. Clicking a tab or calling defaultSelected makes it the selection,
 * repaints every tab, then notifies listeners with its index and the previous info. refresh gives
 * each label its tintColor or defaultColor and shows the indicator only on the selected tab.
 */
package com.alvirix.module_zjz.view.tab.top;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.tab.common.IHiTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签栏：每个标签按 hi_tab_top 生成，选中的标签用选中色并显示指示条
 */
public class HiTabTopLayout extends HorizontalScrollView implements IHiTabLayout {
    private final LinearLayout container;
    private final List<HiTabTopInfo<?>> infoList = new ArrayList<>();
    private final List<OnTabSelectedListener<HiTabTopInfo<?>>> listeners = new ArrayList<>();
    private HiTabTopInfo<?> selectedInfo;

    public HiTabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
    }

    public void inflateInfo(List<? extends HiTabTopInfo<?>> infos) {
        // Both lists are rebuilt together so child i always matches infoList.get(i).
        container.removeAllViews();
        infoList.clear();
        infoList.addAll(infos);
        for (HiTabTopInfo<?> info : infoList) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.hi_tab_top, container, false);
            ((TextView) tab.findViewById(R.id.tv_name)).setText(info.name);
            tab.setOnClickListener(v -> defaultSelected(info));
            container.addView(tab);
        }
        // selectedInfo is kept; if it isn't in the new list it matches no tab and none is
        // highlighted.
        refresh();
    }

    public void defaultSelected(HiTabTopInfo<?> info) {
        int index = infoList.indexOf(info);
        // An unknown info or reselecting the current tab does nothing, so listeners hear only real
        // changes; prev is null on the first selection.
        if (index < 0 || info == selectedInfo) {
            return;
        }
        HiTabTopInfo<?> prev = selectedInfo;
        selectedInfo = info;
        refresh();
        for (OnTabSelectedListener<HiTabTopInfo<?>> listener : listeners) {
            listener.onTabSelectedChange(index, prev, info);
        }
    }

    public void addTabSelectedChangeListener(OnTabSelectedListener<HiTabTopInfo<?>> listener) {
        listeners.add(listener);
    }

    private void refresh() {
        for (int i = 0; i < container.getChildCount(); i++) {
            HiTabTopInfo<?> info = infoList.get(i);
            View tab = container.getChildAt(i);
            boolean selected = info == selectedInfo;
            Object color = selected ? info.tintColor : info.defaultColor;
            // A non-Integer color leaves the text color as it was.
            if (color instanceof Integer) {
                ((TextView) tab.findViewById(R.id.tv_name)).setTextColor((Integer) color);
            }
            tab.findViewById(R.id.tab_top_indicator).setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }
}
