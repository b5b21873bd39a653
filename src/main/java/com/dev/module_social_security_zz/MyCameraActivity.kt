/*
 * Camera screen that routes the shared CameraActivity flow into this module's make screens,
 * MyMakeActivity and MyPostureMakeActivity.
 */
package com.dev.module_social_security_zz

import android.content.Context
import android.content.Intent
import com.alvirix.module_zjz.activity.CameraActivity
import com.alvirix.module_zjz.entity.Card

class MyCameraActivity : CameraActivity() {
    override fun getMakeActivity(): Class<*> {
        return MyMakeActivity::class.java
    }

    override fun getPostureMakeActivity(): Class<*> {
        return MyPostureMakeActivity::class.java
    }

    companion object {
        /**
         * Puts mode and type as the "mode" and "types" extras; DescActivity passes mode 0 for
         * "ZhengJianZhao" and 1 otherwise.
         */
        fun show(context: Context, card: Card,mode:Int, type: Int) {
            val intent = Intent(context, MyCameraActivity::class.java)
            intent.putExtra("card", card)
            intent.putExtra("mode", mode)
            intent.putExtra("types", type)
            context.startActivity(intent)
        }
    }
}
