/*
 * Holds the route path strings for this module's note pages, each built from one shared prefix;
 * the names ending in S are aliases with the same values.
 */
package com.sy.module_layer_note.mvvm.route;

/**
 * 分层笔记模块路由
 */
public class LayerNoteModuleRoute {
    private static final String PREFIX = "/layerNote/route/";

    /**
     * 创建笔记页面
     */
    public static final String ACTIVITY_LAYER_CREATE_NOTES = LayerNoteModuleRoute.ACTIVITY_LAYER_CREATE_NOTE;
    /**
     * The alias above names this constant through its class, which allows the earlier line to use
     * it; both are compile-time constants, so the alias gets this same path.
     */
    public static final String ACTIVITY_LAYER_CREATE_NOTE = PREFIX + "ACTIVITY_LAYER_CREATE_NOTE";

    /**
     * 编辑笔记页面
     */
    public static final String ACTIVITY_LAYER_NOTE_EDITS = LayerNoteModuleRoute.ACTIVITY_LAYER_NOTE_EDIT;
    public static final String ACTIVITY_LAYER_NOTE_EDIT = PREFIX + "ACTIVITY_LAYER_NOTE_EDIT";

    /**
     * 我的笔记
     */
    public static final String ACTIVITY_LAYER_MY_NOTE_LIST = PREFIX + "ACTIVITY_LAYER_MY_NOTE_LIST";
}
