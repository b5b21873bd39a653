/*
 * Application subclass that, after the base setup, initializes the router, the key-value store and
 * the PDF editor module, then sets the HTTP host on the shared config object.
 */
package com.sy.module_layer_note.test

import com.torvato.lib_base.BaseApplication
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zenvatro.modulepdf.utils.ModulePdfEditorInitUtils
import com.tencent.mmkv.MMKV

open class TestApplication : BaseApplication() {


    override fun onCreate() {
        super.onCreate()
        // 初始化 ARouter
        ARouter.init(this)
        // 初始化 MMKV
        MMKV.initialize(this)
        // 初始化 PDF 编辑模块
        ModulePdfEditorInitUtils.init(this)
        AppConfigInfo.HTTP_HOST = "app-host.example"
    }



}
