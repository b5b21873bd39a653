/*
 * Shows a NotesFragment inside the fl_layout container of the inflated notes layout, after
 * BaseUtils sets the status bar color.
 */
package com.sy.module_layer_note.notes

import android.os.Bundle
import com.torvato.lib_base.utils.BaseUtils
import androidx.appcompat.app.AppCompatActivity
import com.sy.module_layer_note.R
import com.sy.module_layer_note.databinding.ActivityMynotesBinding

class NotesActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMynotesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMynotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BaseUtils.setStatusBar(this, -0xa16102)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_layout, NotesFragment()).commit()
        }
    }

}
