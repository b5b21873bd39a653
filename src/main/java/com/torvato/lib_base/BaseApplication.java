package com.torvato.lib_base;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.Utils;
import com.sy.module_layer_note.CreateNoteActivity;
import com.sy.module_layer_note.MyNoteListActivity;
import com.sy.module_layer_note.NoteEditActivity;
import com.zenvatro.modulepdf.activity.PdfActivity;
import com.zenvatro.modulepdf.activity.PdfEditActivity;

/**
 * 各模块共用的 Application：保存实例，注册路由表（须在 ARouter.init 之前）
 */
public class BaseApplication extends Application {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        try {
            // ARouter 自带的服务分组（拦截器、自动注入）
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            // 笔记
            LogisticsCenter.addRouteGroupDynamic("layerNote", atlas -> atlas.put("/layerNote/route/ACTIVITY_LAYER_MY_NOTE_LIST", RouteMeta.build(RouteType.ACTIVITY, MyNoteListActivity.class, "/layerNote/route/ACTIVITY_LAYER_MY_NOTE_LIST", "layerNote", null, -1, Integer.MIN_VALUE)));
            LogisticsCenter.addRouteGroupDynamic("layerNote", atlas -> atlas.put("/layerNote/route/ACTIVITY_LAYER_CREATE_NOTE", RouteMeta.build(RouteType.ACTIVITY, CreateNoteActivity.class, "/layerNote/route/ACTIVITY_LAYER_CREATE_NOTE", "layerNote", null, -1, Integer.MIN_VALUE)));
            LogisticsCenter.addRouteGroupDynamic("layerNote", atlas -> atlas.put("/layerNote/route/ACTIVITY_LAYER_NOTE_EDIT", RouteMeta.build(RouteType.ACTIVITY, NoteEditActivity.class, "/layerNote/route/ACTIVITY_LAYER_NOTE_EDIT", "layerNote", null, -1, Integer.MIN_VALUE)));
            // PDF 模块
            LogisticsCenter.addRouteGroupDynamic("pdfedit", atlas -> atlas.put("/pdfedit/route/ACTIVITY_PDF_EDIT", RouteMeta.build(RouteType.ACTIVITY, PdfEditActivity.class, "/pdfedit/route/ACTIVITY_PDF_EDIT", "pdfedit", null, -1, Integer.MIN_VALUE)));
            LogisticsCenter.addRouteGroupDynamic("pdfedit", atlas -> atlas.put("/pdfedit/route/ACTIVITY_PREVIEW_AND_EDIT", RouteMeta.build(RouteType.ACTIVITY, PdfActivity.class, "/pdfedit/route/ACTIVITY_PREVIEW_AND_EDIT", "pdfedit", null, -1, Integer.MIN_VALUE)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
