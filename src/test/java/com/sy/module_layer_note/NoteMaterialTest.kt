/*
 * Checks that stickers and fonts fetched for the material tools end up in the stored note and on
 * disk. Also checks that downloadFile completes from a leftover partial .temp file. Each test
 * starts with a fresh database and points MATERIAL_URL at the local TestHost server. Tests then
 * drive the editor's tool menu, the Compose sticker panel and the font list, polling the saved
 * first page until it changes. Downloaded bytes are compared with the files under cdn.
 */
package com.sy.module_layer_note

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.sy.module_layer_note.NoteTestKit.clickMenu
import com.sy.module_layer_note.NoteTestKit.composeNodeDescribed
import com.sy.module_layer_note.NoteTestKit.freshDb
import com.sy.module_layer_note.NoteTestKit.offMain
import com.sy.module_layer_note.NoteTestKit.openStoredNote
import com.sy.module_layer_note.NoteTestKit.storedPages
import com.sy.module_layer_note.NoteTestKit.waitFor
import com.sy.module_layer_note.db.NoteDatabase
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.func_extension.MATERIAL_URL
import com.sy.module_layer_note.func_extension.fontFolder
import com.sy.module_layer_note.func_extension.stickerFolder
import com.sy.module_layer_note.layer.PvsTextLayer
import com.sy.module_layer_note.layer.type.ImageType
import com.sy.module_layer_note.net.downloadFile
import com.sun.net.httpserver.HttpServer
import com.torvato.lib_base.TestHost
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyTypeface

// wide enough for the whole tool menu row
@Config(qualifiers = "w1600dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class NoteMaterialTest {
    private lateinit var db: NoteDatabase
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Holds the expected bytes for files fetched from the material host.
     */
    private val cdn = File("stubs/server/files/material-cdn.example")

    @Before
    fun setUp() {
        db = freshDb()
        // Reset before each test so material requests go to the local server's port.
        MATERIAL_URL = "http://127.0.0.1:${TestHost.server.port()}/api/v1/"
    }

    /**
     * New sticker and text layers are checked at index 1 of the stored first page.
     */
    private fun saved(): List<LayerInfo> = storedPages(db)[0]

    private fun openEditor() = openStoredNote(db)

    @Test
    fun stickerFromTheServerIsPlacedAsAnImageLayer() {
        openEditor().onActivity { a ->
            clickMenu(a, "贴纸")
            waitFor("stickers") { composeNodeDescribed(a.window.decorView, "红方") != null }
            // The sticker is a Compose node, found by its content description and clicked by
            // invoking its semantics OnClick action.
            composeNodeDescribed(a.window.decorView, "红方")!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Layer type 1 is what this test takes as the placed image layer; the wait lasts until
            // it is saved.
            waitFor("placed") { saved().getOrNull(1)?.layerType == 1 }
            val sticker = saved()[1].imageLayerInfo
            assertEquals(ImageType.STICKER, sticker.imageType)
            assertEquals(File(app.stickerFolder, "sticker-2.png").path, sticker.imgPath)
            assertArrayEquals(File(cdn, "sticker-2.png").readBytes(), File(sticker.imgPath).readBytes())
        }
    }

    @Test
    fun fontFromTheServerIsDownloadedAndUsedByTheTextLayer() {
        openEditor().onActivity { a ->
            clickMenu(a, "文本")
            a.findViewById<View>(R.id.tvEditContent)!!.performClick()
            val edit = a.getCurrentEditFragment()!!.binding.edtContent
            waitFor("text box") { edit.visibility == View.VISIBLE }
            edit.setText("Hi")
            // Typing alone saves the text layer, before any font is chosen.
            waitFor("saved") { saved().getOrNull(1)?.textLayerInfo?.text == "Hi" }
            a.findViewById<View>(R.id.tvFontFormat)!!.performClick()
            a.findViewById<View>(R.id.btnFont)!!.performClick()
            val fonts = a.binding.includeBottomTextConfig.includeTextFont.fontList
            waitFor("fonts") { fonts.adapter?.itemCount == 1 }
            fonts.measure(0, 0); fonts.layout(0, 0, 1080, 200)
            fonts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            waitFor("font") { saved()[1].textLayerInfo.textFont == "DejaVuSansMono.ttf" }
            // the text is laid out with the typeface made from the unzipped file
            val layer = a.getCurrentEditFragment()!!.binding.pvsEditView.pvsTimeLine.layerList[1] as PvsTextLayer
            // The family name on the shadow typeface shows that the layout's paint uses the font
            // loaded from the .ttf.
            assertEquals("DejaVuSansMono.ttf", Shadow.extract<ShadowLegacyTypeface>(layer.staticLayout!!.paint.typeface).fontDescription.familyName)
            // ZipEntry.size is the uncompressed size, so equal lengths mean the .ttf was fully
            // extracted into fontFolder.
            val zipped = ZipFile(File(cdn, "font/DejaVuSansMono.zip")).use { it.getEntry("DejaVuSansMono.ttf").size }
            assertEquals(zipped, File(app.fontFolder, "DejaVuSansMono.ttf").length())
            // the font tab opened again, then a size chosen: the font is kept
            val size = saved()[1].textLayerInfo.textSize
            a.findViewById<View>(R.id.btnFont)!!.performClick()
            a.findViewById<View>(R.id.btnFontSize)!!.performClick()
            a.binding.includeBottomTextConfig.includeTextSize.tvTitle.performClick()
            waitFor("size") { saved()[1].textLayerInfo.textSize != size }
            assertEquals("DejaVuSansMono.ttf", saved()[1].textLayerInfo.textFont)
        }
    }

    @Test
    fun anInterruptedDownloadIsResumedNotTakenAsComplete() {
        val zip = File(cdn, "font/DejaVuSansMono.zip").readBytes()
        val save = File(app.filesDir, "dl/font.zip")
        // A .temp file beside the target, holding the first 1000 bytes, acts as the interrupted
        // download.
        val temp = File(save.path + ".temp").apply { parentFile!!.mkdirs(); writeBytes(zip.copyOf(1000)) }
        val got = offMain { runBlocking { downloadFile("http://material-cdn.example/font/DejaVuSansMono.zip", save.path) } }
        assertArrayEquals(zip, got!!.readBytes())
        assertFalse(temp.exists())
        // a server that ignores the range sends the whole file: it replaces the partial bytes
        val whole = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex -> ex.sendResponseHeaders(200, zip.size.toLong()); ex.responseBody.use { it.write(zip) } }
            start()
        }
        // Restores the same 1000-byte partial state for the second download.
        save.delete(); temp.writeBytes(zip.copyOf(1000))
        val again = offMain { runBlocking { downloadFile("http://127.0.0.1:${whole.address.port}/font.zip", save.path) } }
        whole.stop(0)
        // Matching the whole zip shows that the 200 body replaced the partial bytes instead of
        // being appended to them.
        assertArrayEquals(zip, again!!.readBytes())
    }
}
