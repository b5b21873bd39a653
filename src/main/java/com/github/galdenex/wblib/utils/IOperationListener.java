package com.github.galdenex.wblib.utils;

/**
 * 需要实现的操作
 */
public interface IOperationListener {

    /**
     * 画板操作
     *
     * @param pageIndex     页码
     * @param operationType 操作类型
     * @param isUndo        是否撤销
     */
    void onBoardAction(int pageIndex, int operationType, boolean isUndo);
}
