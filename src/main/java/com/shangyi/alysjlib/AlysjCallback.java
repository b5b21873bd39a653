package com.shangyi.alysjlib;

/**
 * 人体分割回调，均在主线程
 */
public interface AlysjCallback {
    void onStart();

    /**
     * @param result 服务返回的 JSON，抠图地址在 data.imageURL
     */
    void onSucceed(String result);

    /**
     * result is an error message; it is "null" when the exception had no message.
     */
    void onFailed(String result);
}
