/*
 * A content provider under authority media that plays the MediaStore in these tests; each row maps
 * an id to a file under filesDir and its MIME type. addPdf writes real PDFs with pdfbox and adds
 * their rows. The app reads rows back through query and openFile, creates files through insert and
 * removes them through delete, while names lets a test change the display name a row reports. The
 * companion installs it, reads toasts and polls the main looper while background work finishes.
 */
package com.zenvatro.modulepdf

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The device's media store for the tests: one row per file under the app's files dir (authority "media"). */
class TestMediaStore : ContentProvider() {
    /**
     * mutableMapOf keeps insertion order, so the last entry is the newest row; ids come from
     * nextId and are not reused.
     */
    val rows = mutableMapOf<Long, Pair<File, String>>()
    /** Display names a sharing app reports instead of the file's own name. */
    val names = mutableMapOf<Long, String>()
    private var nextId = 1L

    fun add(file: File, mime: String = "application/pdf"): Uri {
        rows[nextId] = file to mime
        // The first row gets id 1, appended to the external-file URI; nextId then moves to 2.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/file"), nextId++)
    }

    /** A PDF of [pages] pages, each with a filled square and a line of text in a standard font; protected by [password] when given. */
    fun addPdf(name: String, pages: Int = 2, password: String? = null): Uri {
        val file = File(context!!.filesDir, "storage/Documents/$name").apply { parentFile!!.mkdirs() }
        PDDocument().use { doc ->
            repeat(pages) {
                val page = PDPage().also(doc::addPage)
                PDPageContentStream(doc, page).use {
                    it.addRect(100f, 100f, 200f, 200f); it.fill()
                    // Drawn after addPage, so numberOfPages is this page's own number: the first
                    // page reads Page 1.
                    it.beginText(); it.setFont(PDType1Font.HELVETICA, 24f); it.newLineAtOffset(100f, 400f); it.showText("Page ${doc.numberOfPages}"); it.endText()
                }
            }
            // The given password becomes the user password needed to open the file; the owner
            // password is fixed.
            password?.let { doc.protect(StandardProtectionPolicy("owner", it, AccessPermission())) }
            doc.save(file)
        }
        return add(file)
    }

    private fun file(uri: Uri) = rows[ContentUris.parseId(uri)]!!.first

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // A numeric last segment picks one row; the bare external-file URI ends in file, gives
        // null and lists every row.
        val id = uri.lastPathSegment?.toLongOrNull()
        val cursor = MatrixCursor(projection ?: arrayOf(MediaColumns._ID, MediaColumns.DISPLAY_NAME))
        // The selection text is ignored: args[0], when present, is matched against the row's MIME
        // type.
        rows.filter { (k, v) -> (id == null || k == id) && (args == null || v.second == args[0]) }.forEach { (k, v) ->
            cursor.addRow(cursor.columnNames.map {
                when (it) {
                    MediaColumns._ID -> k
                    MediaColumns.DATA -> v.first.path
                    MediaColumns.DISPLAY_NAME -> names[k] ?: v.first.name
                    MediaColumns.TITLE -> v.first.nameWithoutExtension
                    MediaColumns.SIZE -> v.first.length()
                    // Seconds, as the column expects, hence the division of the millisecond time.
                    MediaColumns.DATE_MODIFIED -> v.first.lastModified() / 1000
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // RELATIVE_PATH is placed under filesDir/storage: Download/pdf gives
        // filesDir/storage/Download/pdf/<DISPLAY_NAME>, created empty for the caller to write.
        val dir = File(context!!.filesDir, "storage/" + values!!.getAsString(MediaColumns.RELATIVE_PATH))
        val file = File(dir.apply { mkdirs() }, values.getAsString(MediaColumns.DISPLAY_NAME)).apply { createNewFile() }
        return add(file, values.getAsString(MediaColumns.MIME_TYPE))
    }

    /**
     * The row is dropped only when its file is deleted; a row whose file is already gone stays,
     * and the call answers 0.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        if (rows[ContentUris.parseId(uri)]?.first?.delete() == true) { rows.remove(ContentUris.parseId(uri)); 1 } else 0

    override fun getType(uri: Uri) = rows[ContentUris.parseId(uri)]?.second

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Registers under authority media, the authority of MediaStore URIs, so the app's queries
         * on them reach this store.
         */
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, "media")

        /** The text of the latest utilcode toast (a custom view). */
        fun toast() = (org.robolectric.shadows.ShadowToast.getLatestToast().view as android.view.ViewGroup).let { v ->
            (0 until v.childCount).map { v.getChildAt(it) }.filterIsInstance<android.widget.TextView>().first().text.toString()
        }

        /** Runs the main looper until [done] holds (work runs on IO threads), at most 20 s. */
        fun waitFor(done: () -> Boolean) {
            // Each round idles the main looper, then sleeps 20 ms so other threads can post; past
            // the 20 s deadline, check throws IllegalStateException.
            val end = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
