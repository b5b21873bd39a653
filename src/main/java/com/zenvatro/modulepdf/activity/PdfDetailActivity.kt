/*
 * Shows the name, size and path of one PDF. The entity is handed over through a static field that
 * startDetail sets before launching, not through the Intent. initView finishes at once if that
 * field was never set in this process.
 */
package com.zenvatro.modulepdf.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.zenvatro.modulepdf.databinding.ActivityPdfDetailBinding
import com.zenvatro.modulepdf.entity.PdfInfoEntity
import com.zenvatro.modulepdf.model.PdfEditModel
import com.zenvatro.modulepdf.mvvm.uitls.NumsUtils
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.dorvevo.common.viewModel.BaseViewModelActivity2

class PdfDetailActivity:BaseViewModelActivity2<PdfEditModel, ActivityPdfDetailBinding>() {
    companion object{
        fun startDetail(context: Context,entity: PdfInfoEntity){
            PdfDetailActivity.data=entity
            context.startActivity(Intent(context,PdfDetailActivity::class.java))
        }
        /**
         * Static, so it outlives the activity and holds the last entity passed; each startDetail
         * call overwrites it.
         */
        private lateinit var data: PdfInfoEntity

        /**
         * Checked before any read of data, since reading an unset lateinit property throws.
         */
        private fun hasData(): Boolean = ::data.isInitialized
    }

    override fun createViewModel(): PdfEditModel {
        return PdfEditModel()
    }

    override fun createViewBinding(): ActivityPdfDetailBinding {
       return ActivityPdfDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        if(!hasData()){
            finish()
            return
        }
        MyStatusBarUtils.setStatusBar(this,"#ffffff")
        binding.myActionBar.setLeftIconClick{
            finish()
        }
        binding.tvFileName.text="名称："+data.fileName
        binding.tvFileSize.text="大小："+getFileSize(data.size)
        var path=data.path
        if(!TextUtils.isEmpty(path)){
            // Replaces every case-sensitive occurrence of the external storage root with a
            // readable label.
            path=path!!.replace("/storage/emulated/0","内部存储",false)
        }
        binding.tvFilePath.text="路径："+path
    }

    /**
     * Sizes of 1,048,576 bytes or more are shown in MB, smaller ones in Kb. For example, 1,572,864
     * bytes is passed to formatTwoDecimal as 1.5 with an MB suffix, and 2,048 bytes is passed as
     * 2.0 with a Kb suffix.
     */
    private fun getFileSize(size: Long): String {
        if(size>=(1024*1024)){
            return NumsUtils.formatTwoDecimal(size/1024.0/1024.0)+"MB"
        }else{
            return NumsUtils.formatTwoDecimal(size/1024.0)+"Kb"
        }
    }
}
