package com.zenvatro.modulepdf

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenvatro.modulepdf.TestMediaStore.Companion.waitFor
import com.zenvatro.modulepdf.activity.PDFSearchActivity
import com.zenvatro.modulepdf.activity.PdfActivity
import com.zenvatro.modulepdf.activity.PdfDetailActivity
import com.zenvatro.modulepdf.activity.PdfListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The PDF module's entry: the device's PDFs, delete after confirmation, search and pick. */
@RunWith(RobolectricTestRunner::class)
class PdfListTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = TestMediaStore.install()

    init {
        // 已授予管理所有文件权限
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage")
        app.getSystemService(android.app.AppOpsManager::class.java)!!.setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
    }

    /** The host starts the module by its manifest entry. */
    private fun launchList(): ActivityScenario<PdfListActivity> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
        val entry = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return ActivityScenario.launch(intent.setClassName(entry.packageName, entry.name))
    }

    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rvPdfView)!!

    private fun confirmDelete(activity: Activity, row: Int) {
        rows(activity).findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否删除", dialog.findViewById<TextView>(R.id.tvContent)!!.text)
        dialog.findViewById<TextView>(R.id.tvConfirm)!!.performClick()
    }

    @Test
    fun listsDevicePdfsAndDeletesAfterConfirm() {
        store.addPdf("a.pdf")
        store.addPdf("b.pdf")
        launchList().onActivity { activity ->
            waitFor { rows(activity).adapter?.itemCount == 2 }
            val names = (0..1).map { rows(activity).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvFileName)!!.text }
            assertEquals(setOf("a.pdf", "b.pdf"), names.toSet())
            confirmDelete(activity, 0)
            assertEquals("删除成功", TestMediaStore.toast())
            assertEquals(1, rows(activity).adapter!!.itemCount)
            assertEquals(1, store.rows.size)
        }
    }

    @Test
    fun deleteThatRemovesNothingSaysSoAndKeepsTheRow() {
        val uri = store.addPdf("gone.pdf")
        launchList().onActivity { activity ->
            waitFor { rows(activity).adapter?.itemCount == 1 }
            store.rows[android.content.ContentUris.parseId(uri)]!!.first.delete()
            confirmDelete(activity, 0)
            assertEquals("删除失败", TestMediaStore.toast())
            assertEquals(1, rows(activity).adapter!!.itemCount)
        }
    }

    @Test
    fun detailRecreatedWithoutItsEntryCloses() {
        // 进程被回收后系统直接重建详情页（未经 startDetail，本测试集中也无人调用它）：页面关闭而不崩溃
        ActivityScenario.launch(PdfDetailActivity::class.java).use { assertEquals(Lifecycle.State.DESTROYED, it.state) }
    }

    @Test
    fun searchPicksPdfAndListOpensItByRoute() {
        val uri = store.addPdf("pick.pdf")
        launchList().onActivity { list ->
            list.findViewById<TextView>(R.id.rlSave)!!.performClick()
            val search = shadowOf(list).nextStartedActivityForResult
            assertEquals(PDFSearchActivity::class.java.name, search.intent.component!!.className)
            val picked = ActivityScenario.launchActivityForResult<PDFSearchActivity>(search.intent)
            picked.onActivity { activity ->
                waitFor { rows(activity).adapter?.itemCount == 1 }
                rows(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvName)!!.let {
                    assertEquals("pick.pdf", it.text)
                    (it.parent as android.view.View).performClick()
                }
            }
            assertEquals(Activity.RESULT_OK, picked.result.resultCode)
            assertEquals(uri.toString(), picked.result.resultData.getStringExtra("result"))

            shadowOf(list).receiveResult(search.intent, Activity.RESULT_OK, picked.result.resultData)
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(PdfActivity::class.java.name, opened.component!!.className)
            assertEquals(uri.toString(), opened.getStringExtra("fileUri"))

            // 查找没有给出文件时不打开编辑页
            shadowOf(app).clearNextStartedActivities()
            shadowOf(list).receiveResult(search.intent, Activity.RESULT_OK, Intent())
            assertNull(shadowOf(app).nextStartedActivity)
            assertFalse(list.isFinishing)
        }
    }
}
