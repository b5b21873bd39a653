/*
 * Shared helpers for the module's Robolectric tests. They point PiCupClient and FgktHelper at
 * local HTTP servers, draw a known portrait JPEG, capture the intent a screen launches from
 * DescActivity, and fake the MediaStore image list. waitUntil drives the main looper while worker
 * threads run, and isNear compares colours within a tolerance.
 */
package com.alvirix.module_zjz

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.alvirix.module_zjz.entity.Card
import com.alvirix.module_zjz.picup.PiCupClient
import com.sun.net.httpserver.HttpServer
import com.shangyi.alysjlib.FgktHelper
import com.torvato.lib_base.TestHost
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/** Test data and waits shared by the ID-photo, picker and filter tests. */
object ZjzTestKit {
    const val BLUE = 0xff285ac8.toInt()
    const val SKIN = 0xffdcb496.toInt()

    /** Points the two image services at the stand-in server. */
    fun useStandInServer() {
        // Both base URLs share the port of TestHost.server, so both services reach the same host.
        val base = "http://127.0.0.1:" + TestHost.server.port()
        PiCupClient.BASE_URL = base
        FgktHelper.BASE_URL = base
    }

    /** Runs [test] with both image services answering success with a picture that the stand-in does not have (404). */
    fun withLostResultImage(test: () -> Unit) {
        // An absolute URL under the TestHost port, which the JSON below hands out for every image
        // field.
        val gone = "http://127.0.0.1:" + TestHost.server.port() + "/standin/images/gone.png"
        val reply = """{"code":0,"msg":"成功","data":{"idPhotoImage":"$gone","printLayoutImage":"$gone","imageURL":"$gone"}}""".toByteArray()
        // Port 0 lets the system pick a free loopback port, read back later through
        // service.address.
        val service = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the same 200 reply; the request body is drained first.
        service.createContext("/") { ex -> ex.requestBody.readBytes(); ex.sendResponseHeaders(200, reply.size.toLong()); ex.responseBody.use { it.write(reply) } }
        service.start()
        PiCupClient.BASE_URL = "http://127.0.0.1:" + service.address.port
        FgktHelper.BASE_URL = PiCupClient.BASE_URL
        // The finally block stops the server at once and restores the shared base URLs even when
        // test throws.
        try { test() } finally { service.stop(0); useStandInServer() }
    }

    /** A 200x260 JPEG "portrait": a skin-coloured head on a blue backdrop. */
    fun portrait(file: File): File {
        // Drawn with the exact BLUE and SKIN values so colour checks have known targets; the
        // circle of radius 70 centred at (100, 130) leaves 30 px of backdrop left and right and 60
        // px above and below.
        val bitmap = Bitmap.createBitmap(200, 260, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(BLUE)
            drawCircle(100f, 130f, 70f, Paint().apply { color = SKIN })
        }
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    /** The intent that [start] sends from a spec page (the screen the module's flows start from). */
    fun startedFromDesc(start: (android.app.Activity) -> Unit): android.content.Intent {
        lateinit var intent: android.content.Intent
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val desc = android.content.Intent(app, com.alvirix.module_zjz.activity.DescActivity::class.java)
            .putExtra("type", "ZhengJianZhao").putExtra("card", card())
        // Runs start inside the launched activity and captures the intent it asks to start, which
        // Robolectric records instead of launching.
        androidx.test.core.app.ActivityScenario.launch<android.app.Activity>(desc).onActivity {
            start(it)
            intent = shadowOf(it).nextStartedActivity
        }
        return intent
    }

    fun card(): Card = Card().apply { name = "一寸"; w = 25; h = 35; setwPx(295); sethPx(413) }

    /** Runs the main looper until the condition holds (worker threads and Glide finish meanwhile). */
    fun waitUntil(what: String, seconds: Int = 20, condition: () -> Boolean) {
        // With the default of 20, the deadline is 20000 ms after the start; the condition is
        // checked after each idle pass, 20 ms apart.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // Reached only on timeout; it fails the test with the given description.
        assertTrue("timed out waiting for $what", false)
    }

    /**
     * Compares red, green and blue and ignores alpha: a channel of 100 passes against 120 but not
     * against 124.
     */
    fun isNear(color: Int, expected: Int) = listOf(16, 8, 0).all {
        Math.abs((color shr it and 0xff) - (expected shr it and 0xff)) < 24
    }

    fun hex(color: String) = Color.parseColor(color)

    /** The device's pictures as MediaStore lists them: the given files, newest first. */
    fun mediaStore(vararg images: File) {
        // Set before the provider is built, since query reads this list on every call.
        MediaProvider.files = images.toList()
        Robolectric.buildContentProvider(MediaProvider::class.java).create(MediaStore.AUTHORITY)
    }

    class MediaProvider : ContentProvider() {
        companion object { var files = listOf<File>() }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // Only the external images uri gets rows, one per file in argument order whatever
                // sort is asked for; values go in as path, length and MIME type, so the projection
                // must name exactly three matching columns.
                if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) files.forEach { addRow(arrayOf(it.path, it.length(), "image/jpeg")) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
