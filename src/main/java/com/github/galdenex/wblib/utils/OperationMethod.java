package com.github.galdenex.wblib.utils;

/**
 * 操作方法
 */

public interface OperationMethod {

    /**
     * 涂鸦
     */
    int ACTION_GRAFFITI = 1;
}
