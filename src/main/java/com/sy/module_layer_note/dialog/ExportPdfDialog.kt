/*
 * Bottom-sheet dialog that collects a file name for a PDF export and shows a page range text,
 * handing both user actions back to the caller through two callbacks. The caller sets the name,
 * range and callbacks, and show() and setPageRange() then push the stored fileName and rangeStr
 * into the views after a 100 ms delay. Typing in the name field writes back into fileName. The
 * export tap passes the current fileName to its callback, while the page tap only signals the
 * caller.
 */
package com.sy.module_layer_note.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.torvato.lib_base.utils.permissionUtilXX.dp2px
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sy.module_layer_note.R
import com.sy.module_layer_note.databinding.ModuleNoteDialogExportBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExportPdfDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy. Every later use goes through ?., so a call
     * made while it is null does nothing.
     */
    private var binding: ModuleNoteDialogExportBinding? = null
    private var onExportPdfListener: ((String) -> Unit)? = null
    private var onSelectPageListener: (() -> Unit)? = null
    /**
     * Shared by setFileName(), the text watcher and updateViewState(). It is only copied into the
     * views when updateViewState() runs, never by setFileName() itself.
     */
    private var fileName = ""
    private var rangeStr = ""


    override fun getTheme(): Int {
        //给dialog设置自己写的样式
        return R.style.module_note_style_bottomsheet_dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ModuleNoteDialogExportBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        binding?.apply {
            exportContainer.run {
                // Forces the container to 200 dp tall and full width, whatever the layout file
                // declares.
                val layoutParams = layoutParams.apply {
                    height = requireContext().dp2px(200)
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                setLayoutParams(layoutParams)
            }
            // The typed name becomes the file name, so getFileName() returns what edtFileName shows.
            edtFileName.doAfterTextChanged { fileName = it.toString() }
            tvExport.setOnClickListener {
                onExportPdfListener?.invoke(fileName)
            }
            tvSelectPage.setOnClickListener {
                onSelectPageListener?.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Setting skipCollapsed once the dialog exists makes the sheet skip its collapsed state
        // when it is being hidden.
        if (dialog != null && dialog is BottomSheetDialog) {
            (dialog as BottomSheetDialog).behavior.skipCollapsed = true
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // DialogFragment.show() commits a fragment transaction instead of building the view at
        // once, so the view update is deferred rather than applied here.
        updateViewState()
    }

    private fun updateViewState() {
        lifecycleScope.launch {
            // The 100 ms wait gives the view time to be created; if binding is still null
            // afterwards, the update is dropped. Setting edtFileName also fires the text watcher,
            // which writes the same value back into fileName.
            delay(100)
            binding?.run {
                edtFileName.setText(fileName)
                tvSelectPage.setText(rangeStr)
                if (fileName.isNotEmpty()) {
                    // Moves the cursor to the end; for example, after "notes" is set it sits at
                    // index 5.
                    edtFileName.setSelection(fileName.length)
                }
            }
        }
    }

    fun setOnExportPdfListener(onExportPdfListener: (String) -> Unit) {
        this.onExportPdfListener = onExportPdfListener
    }

    fun setOnSelectPageListener(onSelectPageListener: () -> Unit) {
        this.onSelectPageListener = onSelectPageListener
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    /**
     * Unlike setFileName(), this also refreshes the views, so a new range appears while the sheet
     * is open.
     */
    fun setPageRange(rangeStr: String) {
        this.rangeStr = rangeStr
        updateViewState()
    }

    fun getFileName(): String {
        return fileName
    }
}
