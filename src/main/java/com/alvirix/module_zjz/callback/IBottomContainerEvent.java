package com.alvirix.module_zjz.callback;

import com.alvirix.module_zjz.entity.ColorEntity;
import com.alvirix.module_zjz.entity.MyFilter;

/**
 * Callbacks from the bottom editing panel to the photo editor.
 */
public interface IBottomContainerEvent {

    /**
     * 进度改变
     *
     * @param currentProgress 当前
     */
    void onProgressChange(int currentProgress, int minProgress, int maxProgress);

    /**
     * 选择底色
     * @param color 颜色
     * @param position 选择序列
     */
    boolean onBgColorSelect(ColorEntity color, int position);


    /**
     * 选择服装
     */
    void onSelectCloth(String id, int position);

    /**
     * 滤镜
     */
    void onSelectFilter(MyFilter filter);
}
