/*
 * Preview screen that opens the window as secure, keeps its latest instance in aActivity, and
 * sends both save actions to VipPayActivity.
 */
package com.dev.module_social_security_zz

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.dordevio.android.lib.common.ManifestHelper

class MyPrepareViewActivity : PrepareViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the window is secure before any content appears, which
        // blocks screenshots.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        ManifestHelper.init(this)
        aActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBuyVipClick() {
    }

    /**
     * Passes path and card on so VipPayActivity can continue the save. onSaveContainerClicks does
     * the same.
     */
    override fun onSaveContainerClick() {
        startActivity(Intent(this, VipPayActivity::class.java).putExtra("path",path).putExtra("card",card))
    }

    override fun onSaveContainerClicks() {
        startActivity(Intent(this, VipPayActivity::class.java).putExtra("path",path).putExtra("card",card))
    }

    companion object {
        var aActivity : PrepareViewActivity? = null
    }

}
