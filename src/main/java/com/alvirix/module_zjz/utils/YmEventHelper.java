/*
 * Defines string constants that name counted events, and static helpers that each put their
 * arguments into a new local string map keyed by a field name. The helpers return nothing and
 * share no state, so they can be called in any order.
 */
package com.alvirix.module_zjz.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class YmEventHelper {
    //统计 首页点击尺寸
    public static final String HOME_SIZE_CLICK_COUNT="home_size_click_count";
    //统计 所有尺寸点击
    public static final String ALL_SIZE_CLICK_COUNT="all_size_click_count";
    //统计 点击背景颜色
    public static final String BG_COLOR_CLICK_COUNT="bg_color_click_count";
    //统计 点击保存抠图保存到证件展示页
    public static final String SAVE_CARD_INFO="save_card_info";
    //统计 回执次数
    public static final String home_receipt_count="receipt_count";
    //统计 点击背景颜色接口访问次数
    public static final String BG_INTERFACE_COUNT="BG_INTERFACE_COUNT";
    //统计 身份证颜色接口访问次数
    public static final String ID_CARD_INTERFACE_COUNT="ID_CARD_INTERFACE_COUNT";
    //统计 阿里云接口调用次数
    public static final String ALI_INTERFACE_COUNT="ali_interface_count";


    /**
     * Stores the given size name under the key size_name in a map local to this call.
     */
    public static void homeYmEvent(String sizeName,Context context){
        Map<String,String> yEvent = new HashMap<>();
        yEvent.put("size_name",sizeName);
    }

    public static void allSizeClickCount(String sizeName,Context context){
        Map<String,String> yEvent = new HashMap<>();
        yEvent.put("size_name",sizeName);
    }

    /**
     * Records the color under the key color; bgColorInterface builds the same one-entry map.
     */
    public static void bgColorClickCount(String color,Context context){
        Map<String,String> yEvent = new HashMap<>();
        yEvent.put("color",color);
    }

    /**
     * saveAll must not be null, because its toString result, "true" or "false", is stored as the
     * saveAll value; this map uses the key sizeName rather than size_name.
     */
    public static void saveCardInfo(String sizeName,String color ,Context context ,Boolean saveAll){
        Map<String,String> yEvent = new HashMap<>();
        yEvent.put("color",color);
        yEvent.put("sizeName",sizeName);
        yEvent.put("saveAll",saveAll.toString());
    }

    public static void bgColorInterface(String color,Context context){
        Map<String,String> yEvent = new HashMap<>();
        yEvent.put("color",color);
    }
    public static void idCardInterface(String size,Context context){
        Map<String,String> yEvent = new HashMap<>();
        yEvent.put("size",size);
    }
    public static void aliCount(Context context){
    }

    public static void homeReceiptCount(Context context){
    }
}
