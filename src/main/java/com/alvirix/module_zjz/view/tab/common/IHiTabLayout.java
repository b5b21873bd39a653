/*
 * Declares the listener that tab layouts notify with the new index and the previous and new tab
 * info.
 */
package com.alvirix.module_zjz.view.tab.common;

/**
 * 标签栏
 */
public interface IHiTabLayout {

    interface OnTabSelectedListener<D> {
        void onTabSelectedChange(int index, D prevInfo, D nextInfo);
    }
}
