/*
 * Copies intent extras into NoteEditActivity's autowired fields when ARouter injects the activity.
 */
package com.sy.module_layer_note

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.module_layer_note.func_extension.NoteCloudRecord

// ARouter finds this injector by the "$$ARouter$$Autowired" class-name suffix
class `NoteEditActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as NoteEditActivity
        // A missing extra, or a missing extras bundle, keeps the field's current value.
        // NOTE_CLOUD_INFO is read directly and becomes null when absent.
        substitute.noteEditing = substitute.intent.extras?.getBoolean("NOTE_EDITING", substitute.noteEditing) ?: substitute.noteEditing

        substitute.noteId = substitute.intent.extras?.getLong("NOTE_ID", substitute.noteId) ?: substitute.noteId

        substitute.noteCloudRecord = substitute.intent.getParcelableExtra<NoteCloudRecord>("NOTE_CLOUD_INFO")
  }
}
