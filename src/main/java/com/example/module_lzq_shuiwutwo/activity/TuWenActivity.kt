package com.example.module_lzq_shuiwutwo.activity

import com.example.module_lzq_shuiwutwo.R
import com.example.module_lzq_shuiwutwo.databinding.ActivityTuwenBinding
import com.torvato.lib_base.activity.BaseMvvmActivity
import com.torvato.lib_base.viewModel.BaseViewModel

class TuWenActivity : BaseMvvmActivity<ActivityTuwenBinding, BaseViewModel>() {
    override fun initLayout(): Int = R.layout.activity_tuwen

    /**
     * Zero is passed as the binding variable id.
     */
    override fun initBR(): Int = 0

    override fun initView() {
        binding.ivTuwenBack.setOnClickListener {
            finish()
        }
        // Added on every initView call; a re-created activity would add a second copy on top of
        // the restored one.
        supportFragmentManager.beginTransaction()
            .add(R.id.flLayout, NewsCategoryFragment())
            .commit()
    }


}
