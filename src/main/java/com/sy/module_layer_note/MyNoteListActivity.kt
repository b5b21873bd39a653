/*
 * Hosts the note list screen: it inflates its view binding, tints the status bar and places one
 * MyNoteListFragment in the fragment container.
 */
package com.sy.module_layer_note

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.sy.module_layer_note.databinding.ModuleNoteActivityMynotelistBinding
import com.sy.module_layer_note.fragment.MyNoteListFragment

/**
 * 我的笔记列表
 */
class MyNoteListActivity: AppCompatActivity() {
    private val binding by lazy {ModuleNoteActivityMynotelistBinding.inflate(layoutInflater)}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        MyStatusBarUtils.setStatusBar(this, "#F9FAFB")
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the fragment itself and adding it again would stack a copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer,MyNoteListFragment::class.java,null,"MyNoteListFragment").commit()
        }
    }
}
