package com.torvato.lib_base.constant;

/**
 * App-wide constants shared by the modules.
 */
public class AppConfig {

    //应用名称
    public static String APP_NAME = "社保服务";

    //应用包名（与清单的 package 一致）
    public static String APPLICATION_ID = "com.dev.module_social_security_zz";

    /**
     * 在线客服页面。It already carries a query, so callers append "&name=..." and "&desc=...".
     * A plain static field, so a run or a test can point it at another server.
     */
    public static String USER_SERVICE_URL = "https://kefu.service.example/chat/index.html?source=app";
}
