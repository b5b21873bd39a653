/*
 * Copies the "fileUri" string extra from the target's launching intent into
 * PdfEditActivity.fileUri.
 */
package com.zenvatro.modulepdf.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PdfEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PdfEditActivity
        // A missing extra or null extras bundle keeps the current field value, which is empty by
        // default.
        substitute.fileUri = substitute.intent.extras?.getString("fileUri", null) ?: substitute.fileUri
    }
}
