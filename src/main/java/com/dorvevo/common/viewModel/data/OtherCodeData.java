/*
 * Mutable holder for one int status code, with named constants for a successful payment and for a
 * user-info update.
 */
package com.dorvevo.common.viewModel.data;

/**
 * @description: 其他状态码
 */
public class OtherCodeData {
    //支付成功
    public static final int PAY_SUCCESS = 2;
    //更新用户信息
    public static final int UPDATE_USER_INFO = 3;

    /**
     * Any int is kept; nothing checks it against the constants.
     */
    private int code;

    public OtherCodeData(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int status) {
        this.code = status;
    }
}
