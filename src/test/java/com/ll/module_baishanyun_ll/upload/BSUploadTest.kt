/*
 * Uploads files through BSUpload to the local test server and records the listener's url, state
 * and fail calls as strings. upload waits until a COMPLETED state or a fail arrives, so each test
 * sees the whole call list. The object store sits under the /s3 path. Setting the endpoint to the
 * bare host makes the server refuse the PUT.
 */
package com.ll.module_baishanyun_ll.upload

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.example.module_lzq_shuiwutwo.activity.idleUntil
import com.ll.module_baishanyun_ll.listener.UploadListener
import com.torvato.lib_base.TestHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BSUploadTest {

    /**
     * Built per test instance from the running server's port.
     */
    private val host = "http://127.0.0.1:${TestHost.server.port()}"

    /** Uploads [file] through BSUpload and waits for its outcome; returns the listener's calls (url, states, fail). */
    private fun upload(file: File): List<String> {
        val calls = mutableListOf<String>()
        BSUpload.upload(file, object : UploadListener {
            // Progress is not recorded; only url, state and fail calls matter to the checks.
            override fun load(process: Float) {}
            override fun url(url: String, key: String) { calls += url }
            override fun state(state: TransferState) { calls += state.name }
            override fun fail(msg: String) { calls += "fail" }
        })
        // Either outcome ends the wait; without the fail case, a refused upload would run until
        // idleUntil times out.
        idleUntil { calls.any { it == "COMPLETED" || it == "fail" } }
        return calls
    }

    @Test
    fun uploadPutsTheFileInTheStoreAndDeleteRemovesIt() {
        BSUpload.endpoint = "$host/s3"
        // 3000 bytes in a repeating pattern, so a read-back that is shifted or cut short would not
        // match.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "sheet.png").apply { writeBytes(bytes) }
        val calls = upload(file)
        // The list holds exactly two entries: the object URL under ijj-static/an-static/ocr-file/
        // with the file's own name, then COMPLETED.
        assertEquals(listOf("$host/s3/ijj-static/an-static/ocr-file/sheet.png", "COMPLETED"), calls)
        // Reading the returned URL must give back the exact bytes that were uploaded.
        assertArrayEquals(bytes, URL(calls[0]).readBytes())

        // delete takes the key below ijj-static and is a suspend call, hence runBlocking.
        runBlocking { BSUpload.delete("an-static/ocr-file/sheet.png") }
        // After the delete, the same URL answers 404.
        assertEquals(404, (URL(calls[0]).openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun refusedUploadReportsFail() {
        // the server has no object store here and refuses the PUT
        BSUpload.endpoint = host
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "a.zip").apply { writeBytes(ByteArray(10)) }
        val calls = upload(file)
        assertEquals("fail", calls.last())
        // A refused upload ends with fail and never reports COMPLETED.
        assertTrue("COMPLETED" !in calls)
    }

    @Test
    fun uploadCompletesUnderACommaDecimalLocale() {
        // a user whose phone writes decimals with a comma uploads a file: the upload completes
        val locale = Locale.getDefault()
        // The default locale is changed for the whole upload and restored in finally, so later
        // tests keep the original.
        Locale.setDefault(Locale.GERMANY)
        try {
            BSUpload.endpoint = "$host/s3"
            val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "de.png").apply { writeBytes(ByteArray(3000)) }
            assertEquals("COMPLETED", upload(file).last())
        } finally {
            Locale.setDefault(locale)
        }
    }
}
