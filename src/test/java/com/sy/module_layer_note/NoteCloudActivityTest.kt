/*
 * Runs NoteCloudActivity against the local test server, which serves both the cloud-storage API
 * and an object store under /s3. call sends raw HTTP through offMain to seed or inspect server
 * state, with an optional TOKEN header and body. It returns the code and, for codes below 400, the
 * body text. Before each test every base URL is pointed at that server, and after each test the
 * user is logged out. The main test seeds two records with stored objects, then checks the quota
 * line, a download into Room that opens the editor, and deletes that remove both records and
 * objects.
 */
package com.sy.module_layer_note

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.GsonUtils
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.offMain
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.ll.module_baishanyun_ll.upload.BSUpload
import com.sy.module_layer_note.databinding.ModuleNoteItemCloudBinding
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.certificateBaseUrl
import com.sy.module_layer_note.func_extension.cloudBaseUrl
import com.torvato.lib_base.TestHost
import com.torvato.lib_base.user.UserInfoUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.recycler.ViewBindViewHolder
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoteCloudActivityTest {
    private val host = "127.0.0.1:" + TestHost.server.port()

    @Before
    fun pointAtStandIn() {
        AppConfigInfo.HTTP_HOST = host
        cloudBaseUrl = "http://%s/api/v1/"
        certificateBaseUrl = "http://$host/"
        BSUpload.endpoint = "http://$host/s3"
    }

    @After
    fun logOut() = UserInfoUtils.getInstance().setUserInfoEntity(null)

    private fun call(method: String, path: String, token: String?, body: ByteArray? = null) = offMain {
        (URL("http://$host/$path").openConnection() as HttpURLConnection).run {
            requestMethod = method
            token?.let { setRequestProperty("TOKEN", it) }
            if (body != null) {
                doOutput = true
                outputStream.use { it.write(body) }
            }
            // For codes of 400 and above the body is not read and an empty string is returned.
            responseCode to (if (responseCode < 400) inputStream.readBytes().decodeToString() else "")
        }
    }

    private fun launch(): ActivityScenario<NoteCloudActivity> =
        ActivityScenario.launch(Intent(ApplicationProvider.getApplicationContext<Application>(), NoteCloudActivity::class.java))

    @Test
    fun cloudListDownloadsIntoRoomAndDeletesRecordsThenObjects() {
        val db = freshDb()
        // User id "7" matches the note/7/ folder in the object keys below.
        UserInfoUtils.getInstance().setUserInfoEntity(UserInfoUtils.UserInfoEntity("7", "13800000000", "token-7", false))
        // a note uploaded earlier: its zip in the object store, its record in the cloud API
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use {
                it.putNextEntry(ZipEntry("trip.note"))
                // The zip holds one entry: a default NoteInfo named trip with noteId 42,
                // serialized as JSON.
                it.write(GsonUtils.toJson(NoteInfo.createDefaultNoteInfo().apply { noteName = "trip"; noteId = 42 }).toByteArray())
            }
        }.toByteArray()
        val url = BSUpload.endpoint + "/ijj-static/an-static/note/7/trip.zip"
        // The object is stored first, so the record posted next points at a URL that exists.
        assertEquals(200, call("PUT", "s3/ijj-static/an-static/note/7/trip.zip", null, zip).first)
        // A record carries the file name, the zip's byte size and the object URL, filed under the
        // user's token.
        call("POST", "api/v1/cloud/cloudStorage?file_name=trip&size=${zip.size}&url=$url&channel=8", "token-7")
        assertEquals(200, call("PUT", "s3/ijj-static/an-static/note/7/memo.zip", null, "memo".toByteArray()).first)
        // A second record of 4 bytes, so the quota adds up to zip.size + 4.
        call("POST", "api/v1/cloud/cloudStorage?file_name=memo&size=4&url=${BSUpload.endpoint}/ijj-static/an-static/note/7/memo.zip&channel=8", "token-7")

        launch().onActivity { activity ->
            val list = activity.findViewById<RecyclerView>(R.id.rclNoteCloud)!!
            waitFor("records") { list.adapter?.itemCount == 2 }
            waitFor("quota") { activity.binding.tvUseSize.text.isNotEmpty() }
            // Worked: if the zip is n bytes, the line reads n + 4 followed by ".0B" and the 100MB
            // limit.
            assertEquals("已使用：${zip.size + 4}.0B/100MB", activity.binding.tvUseSize.text.toString())
            fun row(): ModuleNoteItemCloudBinding {
                // Measuring and laying out by hand makes the list bind holder 0 again, which is
                // needed after a row has been removed.
                list.measure(0, 0); list.layout(0, 0, 1080, 2000)
                return (list.findViewHolderForAdapterPosition(0) as ViewBindViewHolder<ModuleNoteItemCloudBinding>).bindView
            }
            val row = row()
            assertEquals("trip", row.tvName.text.toString())

            row.downImg.performClick()
            // Downloading must open NoteEditActivity.
            waitFor("editor") { shadowOf(activity).nextStartedActivity?.component?.className == NoteEditActivity::class.java.name }
            var saved = listOf<NoteInfo>()
            // Polls Room until the downloaded note has been saved.
            waitFor("saved") { saved = offMain { runBlocking { db.noteDao().loadAll().first() } }; saved.isNotEmpty() }
            assertEquals(listOf("trip"), saved.map { it.noteName })
            // The saved note gets a new id instead of the 42 stored in the zip, and its first page
            // holds one element.
            assertTrue(saved[0].noteId != 42L && saved[0].pageList[0].size == 1)

            row.delImg.performClick()
            // Deleting trip leaves one record.
            waitFor("removed") { list.adapter?.itemCount == 1 }
            // 删除后排到第一行的记录
            row().let { assertEquals("memo", it.tvName.text.toString()); it.delImg.performClick() }
            waitFor("removed") { list.adapter?.itemCount == 0 }
        }
        // Afterwards the server lists no records for the token.
        assertTrue(call("GET", "api/v1/cloud/cloudStorage?page=1&page_size=20", "token-7").second.contains("\"count\":0"))
        // Both objects are gone from the store as well.
        assertEquals(404, call("GET", "s3/ijj-static/an-static/note/7/trip.zip", null).first)
        assertEquals(404, call("GET", "s3/ijj-static/an-static/note/7/memo.zip", null).first)
    }

    @Test
    fun aUserWithoutIdIsNotLoggedInForTheCloud() {
        // The server holds a record for token-8, but with an empty user id the screen lists
        // nothing and shows zero usage.
        call("POST", "api/v1/cloud/cloudStorage?file_name=x&size=5&url=u&channel=8", "token-8")
        UserInfoUtils.getInstance().setUserInfoEntity(UserInfoUtils.UserInfoEntity("", "13800000000", "token-8", false))
        launch().onActivity { activity ->
            waitFor("quota") { activity.binding.tvUseSize.text.isNotEmpty() }
            assertEquals("已使用：0.0B/100MB", activity.binding.tvUseSize.text.toString())
            assertEquals(0, activity.findViewById<RecyclerView>(R.id.rclNoteCloud)!!.adapter!!.itemCount)
        }
    }
}
