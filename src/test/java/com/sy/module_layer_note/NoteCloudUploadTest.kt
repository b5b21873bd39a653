/*
 * Drives the note editor's cloud upload end to end under Robolectric, against the HTTP server
 * TestHost runs on 127.0.0.1. Each test stores a note in the database from freshDb, logs a user in
 * through UserInfoUtils, opens NoteEditActivity and presses the cloud button, then checks the
 * toast and the server's record list. The first test goes on to open NoteCloudActivity and
 * download the record into a new local note. It compares that note with the original, then uploads
 * it again to see the record updated rather than doubled. The @Before step has to run before any
 * activity starts, because it rewrites the global base URLs that network calls read.
 */
package com.sy.module_layer_note

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.ll.module_baishanyun_ll.upload.BSUpload
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.offMain
import com.sy.module_layer_note.NoteTestKit.toastText
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.databinding.ModuleNoteItemCloudBinding
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.db.dbsheet.ImageLayerInfo
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.certificateBaseUrl
import com.sy.module_layer_note.func_extension.cloudBaseUrl
import com.sy.module_layer_note.mvvm.utils.BaseConfigFileProvider
import com.torvato.lib_base.TestHost
import com.torvato.lib_base.user.UserInfoUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.recycler.ViewBindViewHolder
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoteCloudUploadTest {
    /**
     * Built from the running server's port, and shared by every base URL set below and by the
     * records helper.
     */
    private val host = "127.0.0.1:" + TestHost.server.port()
    /**
     * A getter, so it is evaluated on each access rather than once when the test instance is
     * constructed.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: NoteDatabase

    @Before
    fun pointAtStandIn() {
        // The notes inserted, uploaded and downloaded later are all read from and written to this
        // database.
        db = freshDb()
        AppConfigInfo.HTTP_HOST = host
        // Unlike the other three URLs, this one keeps a %s where the host goes instead of
        // embedding it.
        cloudBaseUrl = "http://%s/api/v1/"
        certificateBaseUrl = "http://$host/"
        // The note's files are uploaded to the same server, under /s3, that the record calls below
        // query.
        BSUpload.endpoint = "http://$host/s3"
    }

    @After
    fun logOut() {
        // Clearing the user after each test means the next test starts logged out. The second
        // test's first upload, which expects 请先登录, depends on this whatever order the tests run
        // in.
        UserInfoUtils.getInstance().setUserInfoEntity(null)
    }

    /**
     * The token passed here is the same one records sends in its TOKEN header, so both sides see
     * the same user's records.
     */
    private fun login(id: String, token: String) =
        UserInfoUtils.getInstance().setUserInfoEntity(UserInfoUtils.UserInfoEntity(id, "13800000000", token, false))

    /**
     * Calls the cloudStorage endpoint directly with the user's token and returns the raw body, so
     * assertions can look for substrings such as "count":1. offMain keeps the blocking connection
     * off the main looper. The default query reads the first page of 20, and the second test uses
     * a POST with a query to add a record of its own.
     */
    private fun records(token: String, method: String = "GET", query: String = "?page=1&page_size=20") = offMain {
        (URL("http://$host/api/v1/cloud/cloudStorage$query").openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("TOKEN", token)
            // getInputStream throws for an error status, so a rejected call fails the test instead
            // of returning an error body.
            inputStream.readBytes().decodeToString()
        }
    }

    /**
     * Copies a PNG from the server's file tree into filesDir/pic, with mkdirs creating pic when it
     * is missing, so the note points at a file inside the app's own storage.
     */
    private fun picture(png: String, name: String) = File(app.filesDir, "pic/$name.png").apply {
        parentFile!!.mkdirs(); writeBytes(File("stubs/server/files/material-cdn.example/$png.png").readBytes())
    }

    /** A stored note with a cover of its own and a picture on the first of two pages. */
    private fun note(name: String): Long {
        val picture = picture("sticker-1", name)
        // The picture layer keeps both a content URI built with the app's fileProvider authority
        // and the plain file path.
        val uri = BaseConfigFileProvider.getUriForFile(app, "${app.packageName}.fileProvider", picture).toString()
        // Layer type 1 is the picture layer. Its rect from (10,10) to (74,74) is later compared
        // with the downloaded copy's rect.
        val image = LayerInfo(1, imageLayerInfo = ImageLayerInfo(uri, picture.path)).apply { showRectF.set(10f, 10f, 74f, 74f) }
        // Two pages: the first holds type 3 then the picture, the second holds type 3 only. This
        // is the [[3,1],[3]] shape asserted after download. The returned row id is what NOTE_ID
        // carries.
        return offMain { db.noteDao().insert(NoteInfo.createDefaultNoteInfo().apply { noteName = name; cover = picture("cover-1", "cover").path; pageList = listOf(listOf(LayerInfo(3), image), listOf(LayerInfo(3))) }) }
    }

    /** The editor's cloud button, then the confirm of its TipDialog; waits for the toast that ends the upload. */
    private fun upload(a: NoteEditActivity): String {
        // Reset so the wait below only ends on the toast this upload raises, not on one left from
        // an earlier call.
        ShadowToast.reset()
        a.findViewById<View>(R.id.btnCloud)!!.performClick()
        // The cloud button only opens a dialog; the upload starts when its tvConfirm is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm)!!.performClick()
        waitFor("upload") { ShadowToast.getLatestToast() != null }
        return toastText()
    }

    private fun edit(intent: Intent, block: (NoteEditActivity) -> Unit) =
        ActivityScenario.launch<NoteEditActivity>(intent).onActivity { a ->
            waitFor("page") { a.getCurrentEditFragment()?.view != null }
            block(a)
        }

    @Test
    fun editorUploadsTheNoteAndTheCloudListBringsTheSameNoteBack() {
        login("21", "token-21")
        val id = note("游记")
        edit(Intent(app, NoteEditActivity::class.java).putExtra("NOTE_ID", id).putExtra("NOTE_EDITING", true)) {
            assertEquals("笔记上传成功", upload(it))
        }
        // The server now lists a record whose file_name is the note's name.
        assertTrue(records("token-21").contains("\"file_name\":\"游记\""))

        lateinit var opened: Intent
        ActivityScenario.launch<NoteCloudActivity>(Intent(app, NoteCloudActivity::class.java)).onActivity { cloud ->
            val list = cloud.findViewById<RecyclerView>(R.id.rclNoteCloud)!!
            // The list fills from the server asynchronously; one row is expected because this user
            // has uploaded once.
            waitFor("records") { list.adapter?.itemCount == 1 }
            // Measured and laid out by hand so that the row at position 0 has a holder whose
            // download button can be clicked.
            list.measure(0, 0); list.layout(0, 0, 1080, 2000)
            (list.findViewHolderForAdapterPosition(0) as ViewBindViewHolder<ModuleNoteItemCloudBinding>).bindView.downImg.performClick()
            // The download ends by starting the editor. The started intent carries the new note's
            // NOTE_ID, which is kept for the checks below.
            waitFor("editor") { shadowOf(cloud).nextStartedActivity?.also { opened = it } != null }
        }
        // Both notes are read from Room off the main thread. The downloaded note must be a new row
        // with the same name, page shape and picture rect.
        val back = offMain { runBlocking { db.noteDao().loadNoteById(opened.getLongExtra("NOTE_ID", -1)).first() } }!!
        val original = offMain { runBlocking { db.noteDao().loadNoteById(id).first() } }!!
        assertTrue(back.noteId != id)
        assertEquals("游记", back.noteName)
        assertEquals(listOf(listOf(3, 1), listOf(3)), back.pageList.map { p -> p.map { it.layerType } })
        assertEquals(original.pageList[0][1].showRectF, back.pageList[0][1].showRectF)
        val picture = File(back.pageList[0][1].imageLayerInfo.imgPath)
        // The picture and the cover are copied to new files with the same bytes, not shared with
        // the original note.
        assertTrue(picture.path != original.pageList[0][1].imageLayerInfo.imgPath)
        assertArrayEquals(File(original.pageList[0][1].imageLayerInfo.imgPath).readBytes(), picture.readBytes())
        assertTrue(back.cover != original.cover)
        assertArrayEquals(File(original.cover).readBytes(), File(back.cover).readBytes())

        // the note that came from the cloud updates its record instead of adding one
        edit(opened) { a ->
            assertEquals(2, a.findViewById<ViewPager2>(R.id.vpNotePageList)!!.adapter!!.itemCount)
            // The downloaded note is tied to its record, so uploading it reports an update and the
            // count below stays at 1.
            assertEquals("笔记更新成功", upload(a))
        }
        assertTrue(records("token-21").contains("\"count\":1"))
    }

    @Test
    fun uploadNeedsALoginAndFreeSpace() {
        // The note is stored before anyone logs in, so the first upload is refused with 请先登录.
        val intent = Intent(app, NoteEditActivity::class.java).putExtra("NOTE_ID", note("周记")).putExtra("NOTE_EDITING", true)
        edit(intent) { assertEquals("请先登录", upload(it)) }
        login("22", "token-22")
        // The user first gets a record of size 104857600 (100 × 1024 × 1024 bytes), enough that
        // the next upload is refused with 剩余空间不足.
        records("token-22", "POST", "?file_name=full&size=${100 * 1024 * 1024}&url=u&channel=8")
        edit(intent) { assertEquals("剩余空间不足", upload(it)) }
        // The refused upload added nothing: only the record posted above is listed.
        assertTrue(records("token-22").contains("\"count\":1"))
    }
}
