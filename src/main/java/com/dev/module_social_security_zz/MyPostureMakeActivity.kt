/*
 * PostureMakeActivity subclass whose only addition, show, starts this activity with card and path
 * put in the Intent under the keys "card" and "path".
 */
package com.dev.module_social_security_zz

import android.content.Context
import android.content.Intent
import com.alvirix.module_zjz.activity.PostureMakeActivity
import com.alvirix.module_zjz.entity.Card

class MyPostureMakeActivity : PostureMakeActivity() {
    companion object {
        fun show(context: Context, card: Card?, path: String?) {
            val intent = Intent(context, MyPostureMakeActivity::class.java)
            intent.putExtra("card", card)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }


}
