/*
 * Robolectric shadows that run the platform PdfRenderer and its Page on pdfbox. The renderer's
 * constructor loads the PDDocument, and openPage makes a real Page whose shadowed constructor
 * takes that document from the renderer's shadow. Each page then reads its size from that document
 * and renders from it. A renderer must exist before any of its pages, since they share its
 * document, and closing the renderer closes that document.
 */
package com.zenvatro.modulepdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import java.io.FileInputStream

/**
 * The platform's PdfRenderer runs on native pdfium, which Robolectric lacks: this shadow does its
 * work with pdfbox (page count, page size in points, rendering into the given bitmap).
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    lateinit var real: PdfRenderer
    lateinit var document: PDDocument

    /** Like the platform, a protected document fails with "password required or incorrect password". */
    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // Only a password failure becomes SecurityException; other load errors propagate
        // unchanged.
        document = try {
            PDDocument.load(FileInputStream(input.fileDescriptor))
        } catch (e: InvalidPasswordException) {
            throw SecurityException("password required or incorrect password")
        }
    }

    @Implementation
    fun getPageCount() = document.numberOfPages

    @Implementation
    fun shouldScaleForPrinting() = false

    /**
     * Calls Page's non-public constructor by reflection, so Robolectric runs
     * ShadowPage.__constructor__ with this renderer.
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = PdfRenderer.Page::class.java
        .getDeclaredConstructor(PdfRenderer::class.java, Int::class.java)
        .apply { isAccessible = true }.newInstance(real, index)

    @Implementation
    fun close() = document.close()

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private lateinit var document: PDDocument
        private var index = 0

        @Implementation
        fun __constructor__(renderer: PdfRenderer, index: Int) {
            document = Shadow.extract<ShadowPdfRenderer>(renderer).document
            this.index = index
        }

        // Media box size in points, truncated; a default pdfbox page is 612 by 792.
        @Implementation
        fun getWidth() = document.getPage(index).mediaBox.width.toInt()

        @Implementation
        fun getHeight() = document.getPage(index).mediaBox.height.toInt()

        @Implementation
        fun render(bitmap: Bitmap, rect: Rect?, matrix: Matrix?, mode: Int) {
            // The scale is bitmap width over page width: a 1224-px bitmap on a 612-pt page renders
            // at 2.0. matrix and mode are not used.
            val image = PDFRenderer(document).renderImage(index, bitmap.width / getWidth().toFloat())
            Canvas(bitmap).drawBitmap(image, null, rect ?: Rect(0, 0, bitmap.width, bitmap.height), null)
        }

        @Implementation
        fun close() {
        }
    }
}
