/*
 * Holds the generic callback interface that request helpers use to hand back a result.
 */
package com.common.android.utils.http;

/**
 * 接口请求帮助类的公共部分
 */
public class BaseHttpHelper {

    /**
     * 请求结果回调，success 表示请求是否完成
     */
    public interface ICallback<T> {
        void onResult(boolean success, T result);
    }
}
