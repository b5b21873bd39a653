package com.github.galdenex.wblib.utils;

/**
 * 需要实现的操作
 */
public interface IOperationListener {

    /**
     * 画板操作
     *
     * @param x      坐标x
     * @param y      坐标y
     * @param isUndo 是否撤销
     */
    void onBoardAction(int x, int y, boolean isUndo);
}
