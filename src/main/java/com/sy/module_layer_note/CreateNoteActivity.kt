/*
 * Hosts CreateNoteFragment in the activity's fragment container, tagged "CreateNoteFragment",
 * under a status bar coloured "#F9FAFB".
 */
package com.sy.module_layer_note

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.sy.module_layer_note.databinding.ModuleNoteActivityMynotelistBinding
import com.sy.module_layer_note.fragment.CreateNoteFragment

class CreateNoteActivity: AppCompatActivity() {
    private val binding by lazy { ModuleNoteActivityMynotelistBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        MyStatusBarUtils.setStatusBar(this, "#F9FAFB")

        // 添加fragment
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, CreateNoteFragment::class.java, null, "CreateNoteFragment")
                .commit()
        }

    }
}
