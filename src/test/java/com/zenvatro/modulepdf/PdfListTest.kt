/*
 * Robolectric tests of the PDF list module. They list the device's PDFs from TestMediaStore,
 * delete after a confirmation dialog, reopen a detail page with no entry, pick a folder through
 * the documents UI when all-files access is off, and hand a search result to the editor. The init
 * block grants all-files access, and launchList() starts the list by its manifest entry. The
 * picked-folder test revokes that access and serves the chosen folder from PickedFolder, whose
 * document ids are paths under filesDir, the same tree where addPdf writes.
 * ShadowDocumentsProvider sends Robolectric's resolver queries to the Bundle query that
 * DocumentsProvider accepts.
 */
package com.zenvatro.modulepdf

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The PDF module's entry: the device's PDFs, delete after confirmation, search and pick. */
@RunWith(RobolectricTestRunner::class)
class PdfListTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = TestMediaStore.install()

    /**
     * Runs for each test instance, so every test starts with an external dir named storage and
     * MANAGE_EXTERNAL_STORAGE allowed for this app's uid.
     */
    init {
        // 已授予管理所有文件权限
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage")
        app.getSystemService(android.app.AppOpsManager::class.java)!!.setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
    }

    /** The host starts the module by its manifest entry. */
    private fun launchList(): ActivityScenario<PdfListActivity> {
        // ACTION_MAIN with CATEGORY_DEFAULT, limited to this package; resolveActivity must find an
        // entry, or the !! throws.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
        val entry = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // The resolved component is set explicitly, so the scenario launches exactly that
        // activity.
        return ActivityScenario.launch(intent.setClassName(entry.packageName, entry.name))
    }

    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rvPdfView)!!

    private fun confirmDelete(activity: Activity, row: Int) {
        // A long press on a row opens the delete confirmation, which must be the latest dialog.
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
            // Compared as a set, so the order of the two rows is not checked.
            assertEquals(setOf("a.pdf", "b.pdf"), names.toSet())
            confirmDelete(activity, 0)
            assertEquals("删除成功", TestMediaStore.toast())
            assertEquals(1, rows(activity).adapter!!.itemCount)
            // TestMediaStore.delete dropped the row after deleting its file, leaving one.
            assertEquals(1, store.rows.size)
        }
    }

    @Test
    fun deleteThatRemovesNothingSaysSoAndKeepsTheRow() {
        val uri = store.addPdf("gone.pdf")
        launchList().onActivity { activity ->
            waitFor { rows(activity).adapter?.itemCount == 1 }
            // The file is removed behind the store's back, so the store's delete finds File.delete
            // false, keeps the row and answers 0; the list must then keep its row too.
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
    @Config(shadows = [ShadowDocumentsProvider::class])
    fun pickedFolderListsItsPdfsAndDeletesOne() {
        // 未授予管理所有文件权限：去选取 Documents 文件夹，列出其中的 PDF 并删除一个
        app.getSystemService(android.app.AppOpsManager::class.java)!!.setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_IGNORED)
        // Installed before the list launches. The PDFs added next land in
        // filesDir/storage/Documents, the folder the tree URI below names.
        PickedFolder.install(app)
        store.addPdf("a.pdf")
        store.addPdf("b.pdf")
        launchList().onActivity { activity ->
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCancel)!!.performClick()
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
            // Document id storage/Documents resolves in PickedFolder.file to
            // filesDir/storage/Documents, where both PDFs are.
            val tree = DocumentsContract.buildTreeDocumentUri(PickedFolder.AUTHORITY, "storage/Documents")
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(tree))
            waitFor { rows(activity).adapter?.itemCount == 2 }
            confirmDelete(activity, 0)
            assertEquals("删除成功", TestMediaStore.toast())
            assertEquals(1, rows(activity).adapter!!.itemCount)
            // The delete went through PickedFolder.deleteDocument, so one file is left on disk.
            assertEquals(1, File(app.filesDir, "storage/Documents").list()!!.size)
        }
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
                // The click is taken by the name's parent view; it must finish the search with
                // RESULT_OK and the picked URI under the extra result.
                rows(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvName)!!.let {
                    assertEquals("pick.pdf", it.text)
                    (it.parent as android.view.View).performClick()
                }
            }
            assertEquals(Activity.RESULT_OK, picked.result.resultCode)
            assertEquals(uri.toString(), picked.result.resultData.getStringExtra("result"))

            // Handing the search result back makes the list start PdfActivity from the
            // application, with the URI as fileUri.
            shadowOf(list).receiveResult(search.intent, Activity.RESULT_OK, picked.result.resultData)
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(PdfActivity::class.java.name, opened.component!!.className)
            assertEquals(uri.toString(), opened.getStringExtra("fileUri"))

            // 查找没有给出文件时不打开编辑页
            shadowOf(app).clearNextStartedActivities()
            // A result with no extras must start nothing and leave the list open.
            shadowOf(list).receiveResult(search.intent, Activity.RESULT_OK, Intent())
            assertNull(shadowOf(app).nextStartedActivity)
            assertFalse(list.isFinishing)
        }
    }

    /** Robolectric's resolver calls the pre-O query, which DocumentsProvider refuses: use the Bundle form the platform uses. */
    @Implements(DocumentsProvider::class)
    class ShadowDocumentsProvider {
        @RealObject lateinit var real: DocumentsProvider

        /**
         * Selection and sort are dropped: the call goes through an empty Bundle and no
         * cancellation signal, so selection, its args and sort order have no effect.
         */
        @Implementation
        fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? =
            real.query(uri, projection, Bundle(), null)
    }

    /** The system's documents provider for a folder the user picks; document ids are paths under the app's files dir. */
    class PickedFolder : DocumentsProvider() {
        /**
         * Document ids are paths relative to filesDir. file() and the id column in add() are
         * inverses, so an id read from a cursor opens the same file.
         */
        private fun file(id: String) = File(context!!.filesDir, id)

        private fun MatrixCursor.add(f: File) = addRow(columnNames.map {
            when (it) {
                Document.COLUMN_DOCUMENT_ID -> f.relativeTo(context!!.filesDir).path
                Document.COLUMN_DISPLAY_NAME -> f.name
                // Every non-directory is reported as application/pdf whatever its name, and every
                // row allows delete.
                Document.COLUMN_MIME_TYPE -> if (f.isDirectory) Document.MIME_TYPE_DIR else "application/pdf"
                Document.COLUMN_SIZE -> f.length()
                Document.COLUMN_FLAGS -> Document.FLAG_SUPPORTS_DELETE
                else -> null
            }
        })

        override fun onCreate() = true
        /**
         * No roots: the cursor has the requested columns but no rows.
         */
        override fun queryRoots(projection: Array<String>?) = MatrixCursor(projection ?: arrayOf())
        override fun queryDocument(id: String, projection: Array<String>?) = MatrixCursor(projection).apply { add(file(id)) }
        /**
         * listFiles() is null when parent is not a directory, which makes the !! throw.
         */
        override fun queryChildDocuments(parent: String, projection: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { file(parent).listFiles()!!.forEach { add(it) } }
        override fun openDocument(id: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode))
        /**
         * A plain prefix test: storage/Documents/a.pdf counts as a child of storage/Documents, and
         * so does any deeper path under it.
         */
        override fun isChildDocument(parent: String, id: String) = id.startsWith("$parent/")
        /**
         * check() throws IllegalStateException when the file cannot be deleted.
         */
        override fun deleteDocument(id: String) = check(file(id).delete())

        companion object {
            const val AUTHORITY = "picked"

            fun install(app: Application) {
                // Exported, granting URI permissions and guarded by MANAGE_DOCUMENTS for read and
                // write, as DocumentsProvider requires when it is attached.
                val info = ProviderInfo().apply {
                    authority = AUTHORITY; name = PickedFolder::class.java.name; packageName = app.packageName
                    exported = true; grantUriPermissions = true
                    readPermission = android.Manifest.permission.MANAGE_DOCUMENTS; writePermission = readPermission
                }
                // create(info) attaches the provider under AUTHORITY; the resolve entry for
                // PROVIDER_INTERFACE lets a query for document providers find it.
                Robolectric.buildContentProvider(PickedFolder::class.java).create(info)
                shadowOf(app.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE), ResolveInfo().apply { providerInfo = info })
            }
        }
    }
}
