/*
 * Observes the model's PDF list, maps each entry to a PDFFileInfo row and binds the rows to the
 * recycler; a tap ends the screen with a result.
 */
package com.zenvatro.modulepdf.activity

import android.app.Activity
import android.content.Intent
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.dorvevo.common.viewModel.BaseViewModelActivity2
import com.zenvatro.modulepdf.databinding.ActivityPdfSearchBinding
import com.zenvatro.modulepdf.extension.initPdfsAdapter
import com.zenvatro.modulepdf.model.PDFFileInfo
import com.zenvatro.modulepdf.model.PdfEditModel

/**
 * 查找并选取一个PDF：点选后以 RESULT_OK 返回，extra "result" 为它的 uri
 */
class PDFSearchActivity : BaseViewModelActivity2<PdfEditModel, ActivityPdfSearchBinding>() {

    override fun createViewModel(): PdfEditModel {
        return PdfEditModel()
    }

    override fun createViewBinding(): ActivityPdfSearchBinding {
        return ActivityPdfSearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")
        binding.ivBack.setOnClickListener { finish() }
        // Runs for every emitted list and rebuilds the adapter each time.
        model.pdfData.observe(this) { list ->
            val files = list.map {
                PDFFileInfo().apply {
                    // A null file name shows as empty text, and filePath carries the content uri
                    // rather than a file-system path.
                    fileName = it.fileName ?: ""
                    filePath = it.uri
                    fileSize = it.size
                    time = it.time
                }
            }
            binding.rvPdfView.initPdfsAdapter(files) { _, info ->
                setResult(Activity.RESULT_OK, Intent().putExtra("result", info.filePath))
                finish()
            }
        }
        // Starts the load once the observer is in place; the list arrives through the observer
        // above.
        model.loadPdfList()
    }
}
