package com.zaltabex.libbasecoreui.utils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 键值存储
 */
public class MmkvUtils {

    public static void save(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static boolean get(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }
}
