/*
 * Process-wide static settings: API host, debug flag and channel, empty or false until assigned.
 */
package com.zaltabex.libbasecoreui.constants;

/**
 * App 配置信息
 */
public class AppConfigInfo {
    /** 接口域名，Application 启动时设置 */
    public static String HTTP_HOST = "";
    public static boolean APP_DEBUG = false;
    public static String CHANNEL = "";
}
