/*
 * Checks handleSmoothAndWhiteSkin on a synthetic bitmap that is half skin and half blue, measuring
 * smoothing as the spread of red values within each half.
 */
package com.xinlan.imageeditlibrary.editimage.fliter

import android.graphics.Bitmap
import android.graphics.Color
import com.alvirix.module_zjz.ZjzTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Smoothing evens out skin only and keeps edges; whitening brightens; neither touches alpha. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoProcessingTest {

    /** Left half: skin with a 1-px speckle grid; right half: blue backdrop with the same speckles. Half transparent. */
    private fun face(): Bitmap {
        // 40 × 20 pixels. Red alternates between base+12 and base−12 in a checkerboard, so
        // neighbouring pixels differ by 24, and every pixel has alpha 128.
        val b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        for (y in 0 until 20) for (x in 0 until 40) {
            val base = if (x < 20) ZjzTestKit.SKIN else ZjzTestKit.BLUE
            val speck = (x + y) % 2 == 0
            b.setPixel(x, y, Color.argb(128, Color.red(base) + if (speck) 12 else -12, Color.green(base), Color.blue(base)))
        }
        return b
    }

    /**
     * Returns max minus min of the red channel over the 20 × 20 block whose left edge is x0: 0 for
     * the skin half, 20 for the blue half.
     */
    private fun spread(b: Bitmap, x0: Int) = (0 until 20).flatMap { y -> (x0 until x0 + 20).map { Color.red(b.getPixel(it, y)) } }
        .let { it.maxOrNull()!! - it.minOrNull()!! }

    @Test
    fun smoothsSkinWhitensAndKeepsAlpha() {
        val before = face()
        val smooth = face().also { PhotoProcessing.handleSmoothAndWhiteSkin(it, 100f, 1f) }
        // A second argument of 100 with the third at 1 must more than halve the skin half's
        // spread, while the blue half's spread and a blue pixel stay unchanged.
        assertTrue(spread(smooth, 0) < spread(before, 0) / 2)
        assertEquals(spread(before, 20), spread(smooth, 20))
        assertEquals(before.getPixel(30, 5), smooth.getPixel(30, 5))

        // Arguments 0 and 1 must leave every pixel as it was.
        val untouched = face().also { PhotoProcessing.handleSmoothAndWhiteSkin(it, 0f, 1f) }
        assertTrue(before.sameAs(untouched))

        // A third argument of 5 alone must raise green in both halves while alpha stays the same.
        val white = face().also { PhotoProcessing.handleSmoothAndWhiteSkin(it, 0f, 5f) }
        for (x in listOf(5, 30)) {
            assertTrue(Color.green(white.getPixel(x, 5)) > Color.green(before.getPixel(x, 5)))
            assertEquals(Color.alpha(before.getPixel(x, 5)), Color.alpha(white.getPixel(x, 5)))
        }
    }
}
