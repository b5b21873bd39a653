/*
 * Shows a list of PDF files that the user can open, delete or search for, and reloads the list on
 * every resume. On Android R and later without all-files access, it first asks the user either to
 * grant that access in system settings or to pick a folder whose readable PDFs are listed instead.
 * List data reaches the screen only through model.pdfData, filled by the model's loadPdfList or
 * posted from the folder-picker result. Results from settings, the folder picker and the search
 * screen all come back through onActivityResult, told apart by the three request codes.
 */
package com.zenvatro.modulepdf.activity

import android.app.Activity
import android.net.Uri
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenvatro.modulepdf.adapter.PdfListsAdapter
import com.zenvatro.modulepdf.entity.PdfInfoEntity
import com.zenvatro.modulepdf.extension.initPdflistAdapter
import com.zenvatro.modulepdf.model.PdfEditModel
import com.zenvatro.modulepdf.mvvm.dialog.CommonTipsDialog
import com.zenvatro.modulepdf.utils.ModulePdfEditorInitUtils
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.dorvevo.common.viewModel.BaseViewModelActivity2
import com.dorvevo.common.viewModel.data.LoadingData
import com.zenvatro.modulepdf.databinding.ActivityPdfListBinding

/**
 * <p>文件描述：pdf文件列表页</p>
 */
class PdfListActivity : BaseViewModelActivity2<PdfEditModel, ActivityPdfListBinding>() {
    var adapter: PdfListsAdapter? = null
    /**
     * The request codes must stay distinct because onActivityResult branches on them alone.
     */
    private val PICK_FILE = 1001
    private val PICK_ONEFILE = 1003
    private val SETTING_PERMISSION = 1002


    override fun createViewModel(): PdfEditModel {
        return PdfEditModel()
    }

    override fun createViewBinding(): ActivityPdfListBinding {
        return ActivityPdfListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ModulePdfEditorInitUtils.init(this)
    }

    override fun initView() {
        // The alpha byte is 00, so the status bar color is fully transparent.
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rlSave.setOnClickListener {

            LogUtils.d("setRightTextClick")
            val mIntent = Intent(this, PDFSearchActivity::class.java)

            // The chosen file comes back in the PICK_ONEFILE branch of onActivityResult.
            startActivityForResult(mIntent, PICK_ONEFILE)
        }

        model.pdfData.observe(this) { list ->
            LogUtils.d(list)
            // Each emission builds a new adapter from a mutable copy of the list, so deletions
            // change the copy and not the posted list. The first lambda opens the tapped entry in
            // the edit route, and the second asks before deleting it.
            adapter = binding.rvPdfView.initPdflistAdapter(list.toMutableList(),
                { i, pdfInfoEntity ->
                    ARouter
                        .getInstance()
                        .build("/pdfedit/route/ACTIVITY_PDF_EDIT")
                        .withString("fileUri", pdfInfoEntity.uri)
                        .navigation()
                }
            ) { i, pdfInfoEntity ->
                val dialog = CommonTipsDialog(this, "是否删除", "取消", "删除")
                dialog.setConfirmListener {
                    // No row deleted counts as failure; otherwise the row at i is removed from the
                    // adapter.
                    val pdfUri = Uri.parse(pdfInfoEntity.uri)
                    // Document URIs, such as those from the folder picker, are deleted through
                    // DocumentFile. Other URIs go through ContentResolver, which returns the
                    // number of rows removed.
                    val deleted = if (DocumentsContract.isDocumentUri(this, pdfUri)) {
                        DocumentFile.fromSingleUri(this, pdfUri)?.delete() == true
                    } else {
                        contentResolver.delete(pdfUri, null, null) > 0
                    }
                    if (!deleted) {
                        // 删除失败
                        ToastUtils.showShort("删除失败")
                    } else {
                        // 删除成功

                        adapter?.data ?.removeAt(i)
                        // A full refresh is used because every position after i shifts down by
                        // one.
                        adapter?.notifyDataSetChanged()
                        ToastUtils.showShort("删除成功")

                    }
                }
                dialog.show()
            }


        }

        model.loadingViewData.observe(this) {
            // Null emissions are ignored, and any status other than LOADING_START hides the
            // dialog.
            it ?: return@observe
            when (it.status) {
                // LOADING_START 表示正在加载
                LoadingData.LOADING_START -> showLoadingDialog(null)
                else -> hideLoadingDialog()
            }
        }

    }

    /**
     * 加载文件列表
     **/
    private fun loadPdfList() {
        // Before Android R, the list loads without any access check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                model.loadPdfList()
            } else {
                // The left button ("去选取") is wired to the cancel listener and opens the folder
                // picker. The right button ("去授权") is wired to the confirm listener and opens
                // settings.
                var dialog = CommonTipsDialog(
                    this,
                    "管理文件方式说明\n\n" +
                            "去授权：需要您在跳转页面授予管理所有文件权限\n\n" +
                            "去选取：需要您选取PDF文件所在的文件夹，并授权展示此文件夹的PDF文件在此界面",
                    "去选取", "去授权"
                )
                dialog.setConfirmListener {
                    // This tries the per-app all-files settings screen first. If starting it
                    // throws, the general all-files access screen is used instead, and both return
                    // under SETTING_PERMISSION.
                    try {
                        val uri = Uri.parse("package:$packageName")
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                        intent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        startActivityForResult(intent, SETTING_PERMISSION)
                    } catch (e: Exception) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        intent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        startActivityForResult(intent, SETTING_PERMISSION)
                    }
                }
                // Touching outside the dialog does not dismiss it, so the user has to choose one
                // of the two buttons.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelListener {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                    startActivityForResult(intent, PICK_FILE)
                }
                dialog.show()

            }
        } else {
            model.loadPdfList()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not consulted here; whether access was granted is read directly from
        // Environment.
        if (requestCode == SETTING_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                LogUtils.d("Environment.isExternalStorageManager()-->${Environment.isExternalStorageManager()}")
                model.loadPdfList()
            }
            return
        }
        // A cancelled folder picker or search returns nothing, and the current list stays.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == PICK_FILE) {
            val files = mutableListOf<PdfInfoEntity>()
            var uri = data?.data
            if (uri != null) {
                // Only the direct children of the picked tree are listed. A file is kept only if
                // it is a file, is readable, and its MIME type equals the one MimeTypeMap gives
                // for "pdf". The entity gets the document URI, three empty strings, the name and
                // the length.
                var folder = DocumentFile.fromTreeUri(this, uri)
                folder?.listFiles()?.let { fileList ->
                    fileList.forEach { file ->
                        if (
                            file.isFile && file.canRead()
                            && TextUtils.equals(
                                file.type,
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
                            )
                        ) {
                            files.add(
                                PdfInfoEntity(file.uri.toString(), "", "", "", file.name, file.length()
                                )
                            )
                        }
                    }
                }
                // The list is posted even when it is empty, and it then replaces whatever was
                // shown.
                model.pdfData.postValue(files)
            }

        } else if (requestCode == PICK_ONEFILE) {
            // PDFSearchActivity returns a "result" extra with RESULT_OK; without one nothing is
            // opened.
            val uri = data?.getStringExtra("result") ?: return
            LogUtils.d("uri --> ${uri}")
            // The search result string is passed as fileUri to the preview route.
            ARouter
                .getInstance()
                .build("/pdfedit/route/ACTIVITY_PREVIEW_AND_EDIT")
                .withString("fileUri", uri)
                .navigation()
        }
    }

    /**
     * Because onResume runs after every return from another screen, the list is reloaded each
     * time. Without all-files access on R and later, the choice dialog is shown again each time.
     */
    override fun onResume() {
        super.onResume()
        loadPdfList()
    }
}
