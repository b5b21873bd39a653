/*
 * Maps each server endpoint to a relative path constant and builds an absolute URL by joining a
 * caller-supplied base with that path. Each public generate method only forwards its constant to
 * generateUrl, so the slash rule lives in one place. Adding an endpoint takes a constant plus a
 * one-line wrapper. Nothing is cached, and every call builds a new string.
 */
package com.dev.module_social_security_zz.model;

public class HttpInterfaceName {
    /**
     * Paths carry no leading slash because generateUrl supplies the separator. A path starting
     * with "/" would produce a double slash.
     */
    public static final String SEND_CODE = "sendCode";
    public static final String ACCOUNT_EXIST = "users/accountExists";
    public static final String SIGN_UP = "users/signUp";
    public static final String SIGN_IN = "users/signIn";
    public static final String GET_USER_INFO = "users/getUserInfo";
    public static final String EDIT_USER_INFO = "users/editUserInfo";
    public static final String EDIT_PWD = "users/editPassword";
    public static final String RESET_PWD = "users/resetPassword";
    public static final String EDIT_VERIFIED_PHONE = "users/editVerifiedPhone";
    public static final String EDIT_PHONE = "users/editPhone";
    public static final String DEL_THIRD_ACCOUNT = "users/delThirdAccount";
    public static final String XM_VALIDATE = "users/xmValidate";
    public static final String PRE_ORDER = "pay/preOrder";
    public static final String GOODS = "goods";
    public static final String GET_GOOD_TIMES_LIST = "times/goods";
    public static final String ACTIVE_PHONE = "users/activePhone";
    public static final String COUPON = "coupon";
    public static final String UNCLAIMED_COUPON = "unclaimedCoupon";
    public static final String GET_VARIABLE = "getVariable";


    /**
     * Adds "/" only when the base lacks a trailing one. "host/api/v1" with "goods" gives
     * "host/api/v1/goods", and "host/api/v1/" gives the same result. A null baseUrl throws
     * NullPointerException from endsWith.
     */
    private static String generateUrl(String baseUrl, String interfaceName) {
        String url;
        if (baseUrl.endsWith("/")) {
            url = baseUrl + interfaceName;
        } else {
            url = baseUrl + "/" + interfaceName;
        }
        return url;
    }

    public static String generateSendCodeUrl(String baseUrl) {
        return generateUrl(baseUrl, SEND_CODE);
    }

    public static String generateAccountExist(String baseUrl) {
        return generateUrl(baseUrl, ACCOUNT_EXIST);
    }

    public static String generateSignUp(String baseUrl) {
        return generateUrl(baseUrl, SIGN_UP);
    }

    public static String generateSignIn(String baseUrl) {
        return generateUrl(baseUrl, SIGN_IN);
    }

    public static String generateGetUserInfo(String baseUrl) {
        return generateUrl(baseUrl, GET_USER_INFO);
    }

    public static String generateEditUserInfo(String baseUrl) {
        return generateUrl(baseUrl, EDIT_USER_INFO);
    }

    public static String generateEditPwd(String baseUrl) {
        return generateUrl(baseUrl, EDIT_PWD);
    }

    public static String generateResetPwd(String baseUrl) {
        return generateUrl(baseUrl, RESET_PWD);
    }

    public static String generateEditVerifiedPhone(String baseUrl) {
        return generateUrl(baseUrl, EDIT_VERIFIED_PHONE);
    }

    public static String generateEditPhone(String baseUrl) {
        return generateUrl(baseUrl, EDIT_PHONE);
    }

    public static String generateDelThirdAccount(String baseUrl) {
        return generateUrl(baseUrl, DEL_THIRD_ACCOUNT);
    }

    /**
     * Builds the XM_VALIDATE path, whatever the method name says.
     */
    public static String generateDelXmValidate(String baseUrl) {
        return generateUrl(baseUrl, XM_VALIDATE);
    }

    public static String generatePreOrder(String baseUrl) {
        return generateUrl(baseUrl, PRE_ORDER);
    }

    public static String generateGoods(String baseUrl) {
        return generateUrl(baseUrl, GOODS);
    }

    /**
     * 获取商品列表 (次数)
     */
    public static String generateGoodsTimes(String baseUrl) {
        return generateUrl(baseUrl, GET_GOOD_TIMES_LIST);
    }

    /**
     * Uses the phone value itself as the path segment, without escaping. A base of "x/end" and
     * phone "123" give "x/end/123".
     */
    public static String generateEndAccount(String baseUrl, String phone) {
        return generateUrl(baseUrl, phone);
    }

    public static String generateActivePhone(String baseUrl) {
        return generateUrl(baseUrl, ACTIVE_PHONE);
    }

    public static String generateCouponUrl(String baseUrl) {
        return generateUrl(baseUrl, COUPON);
    }

    public static String generateUnclaimedCoupon(String baseUrl) {
        return generateUrl(baseUrl, UNCLAIMED_COUPON);
    }

    public static String generateGetVariable(String baseUrl) {
        return generateUrl(baseUrl, GET_VARIABLE);
    }
}
