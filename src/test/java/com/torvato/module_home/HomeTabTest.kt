/*
 * Opens the launcher activity on its default home tab and checks where each entry leads: the ID
 * photo entry with its extras, the notes entry behind playRewardAd, the guide entry and the four
 * policy entries. Each click is paired with one call to started(), which removes the start it
 * returns, so every assertion sees only the intent from its own click.
 */
package com.torvato.module_home

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvirix.module_zjz.entity.Card
import com.dev.module_social_security_zz.DescActivity
import com.dev.module_social_security_zz.PolicyActivity
import com.example.module_lzq_shuiwutwo.activity.TuWenActivity
import com.example.module_lzq_shuiwutwo.activity.idleUntil
import com.example.module_lzq_shuiwutwo.activity.playRewardAd
import com.example.module_lzq_shuiwutwo.fragment.Fragment_shuiwutwo
import com.sy.module_layer_note.notes.NotesActivity
import com.torvato.lib_base.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab 首页, first tab of the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    @Test
    fun homeTabOpensIdPhotoNotesNewsGuidesAndPolicies() {
        // Reading the lazy server starts it and sets the JVM's HTTP proxy properties before the
        // activity loads anything.
        TestHost.server
        val app = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).onActivity { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_main_content) is Fragment_shuiwutwo)
            assertTrue(activity.findViewById<View>(R.id.tv_main_tab_shuiwutwo)!!.isSelected)
            val guides = activity.findViewById<View>(R.id.fl_shuiwutwo)!!.findViewById<RecyclerView>(R.id.rvNews)!!
            idleUntil { (guides.adapter?.itemCount ?: 0) > 0 }

            fun started() = shadowOf(activity).nextStartedActivity
            activity.findViewById<View>(R.id.iv_shuiwutwo_zhengjian)!!.performClick()
            val spec = started()
            assertEquals(DescActivity::class.java.name, spec.component!!.className)
            // type and types are compared as one pair. getIntExtra's default of -1 makes a missing
            // types extra fail the check.
            assertEquals("ZhengJianZhao" to 0, spec.getStringExtra("type") to spec.getIntExtra("types", -1))
            assertEquals("一寸", (spec.getSerializableExtra("card") as Card).name)

            activity.findViewById<View>(R.id.iv_shuiwutwo_shixiang)!!.performClick()
            // This entry's start is read from playRewardAd's return value rather than from
            // started().
            assertEquals(NotesActivity::class.java.name, playRewardAd(activity).component!!.className)
            activity.findViewById<View>(R.id.iv_shuiwutwo_zhihui)!!.performClick()
            assertEquals(TuWenActivity::class.java.name, started().component!!.className)

            val policies = listOf(R.id.iv_shuiwutwo_mfzc to "买房政策", R.id.iv_shuiwutwo_mczc to "买车政策",
                R.id.iv_shuiwutwo_sxzc to "上学政策", R.id.iv_shuiwutwo_ylzc to "养老政策")
            // Each of the four policy entries must open PolicyActivity with its own title extra.
            // Pairing the class name with the title reports both in one failure.
            for ((id, title) in policies) {
                activity.findViewById<View>(id)!!.performClick()
                val policy = started()
                assertEquals(PolicyActivity::class.java.name to title, policy.component!!.className to policy.getStringExtra("title"))
            }
        }
    }
}
