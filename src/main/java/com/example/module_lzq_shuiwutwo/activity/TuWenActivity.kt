/*
 * Hosts NewsCategoryFragment in the flLayout container below a back button that closes the screen.
 */
package com.example.module_lzq_shuiwutwo.activity

import com.example.module_lzq_shuiwutwo.R
import com.example.module_lzq_shuiwutwo.databinding.ActivityTuwenBinding
import com.torvato.lib_base.activity.BaseMvvmActivity
import com.torvato.lib_base.viewModel.BaseViewModel

class TuWenActivity : BaseMvvmActivity<ActivityTuwenBinding, BaseViewModel>() {
    override fun initLayout(): Int = R.layout.activity_tuwen

    override fun initBR(): Int = 0

    override fun initView() {
        binding.ivTuwenBack.setOnClickListener {
            finish()
        }
        // A re-created activity keeps the restored fragment instead of adding a second copy.
        if (supportFragmentManager.findFragmentById(R.id.flLayout) == null) {
            // commit schedules the transaction instead of running it at once, so the fragment
            // appears after this method returns.
            supportFragmentManager.beginTransaction()
                .add(R.id.flLayout, NewsCategoryFragment())
                .commit()
        }
    }


}
