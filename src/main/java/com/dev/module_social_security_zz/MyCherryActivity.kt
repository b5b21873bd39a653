/*
 * CherryActivity variant whose two exits open MyMakeActivity or MyCameraActivity, closing this
 * screen after each launch.
 */
package com.dev.module_social_security_zz

import android.content.Context
import com.alvirix.module_zjz.activity.CameraActivity
import com.alvirix.module_zjz.activity.CherryActivity
import com.alvirix.module_zjz.activity.MakeActivity

class MyCherryActivity:CherryActivity() {

    override fun makes() {
        MakeActivity.show(this@MyCherryActivity, card, selectMediaEntity, MyMakeActivity::class.java)
        finish()
    }

    override fun camrera() {
        CameraActivity.show(this@MyCherryActivity, card, mode, MyCameraActivity::class.java)
        finish()
    }

}
