/*
 * Reads all pixels of the bitmap into one array, smooths skin-toned pixels toward the mean of
 * nearby skin pixels, brightens every channel through a lookup curve, and writes the array back.
 * Smoothing runs before whitening, so skin detection sees the original colours. The bitmap must be
 * mutable for setPixels to succeed.
 */
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

/**
 * 美颜：磨皮与美白，直接修改传入的（可变）位图像素
 */
public class PhotoProcessing {

    /**
     * @param smooth 磨皮程度 0～100：肤色像素与邻近肤色的均值按该比例混合，边缘（与均值相差大的像素）保留
     * @param white  美白系数，1 为不变，越大越亮（对数曲线提亮）
     */
    public static void handleSmoothAndWhiteSkin(Bitmap bitmap, float smooth, float white) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Row-major ARGB buffer: pixel (x, y) sits at y * w + x.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (smooth > 0) {
            // Values above 100 are clamped, giving a strength from 0 to 1; 0 or less skips
            // smoothing.
            smooth(pixels, w, h, Math.min(smooth, 100) / 100f);
        }
        // A white factor of 1 or less skips whitening.
        if (white > 1) {
            whiten(pixels, white);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void smooth(int[] pixels, int w, int h, float strength) {
        // One percent of the longer side scaled by strength, at least 1: a 1000×800 image at
        // strength 0.5 gives radius 5, an 11×11 window.
        int radius = Math.max(1, Math.round(Math.max(w, h) * 0.01f * strength));
        // 只对肤色像素求积分图（各通道之和与个数），窗口均值只取邻近的肤色像素，皮肤与背景的交界不会互相渗色
        int[][] sum = new int[4][(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            // Running sums along the current row, restarted for each row.
            int[] row = new int[4];
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                if (isSkin((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff)) {
                    row[0] += (c >> 16) & 0xff;
                    row[1] += (c >> 8) & 0xff;
                    row[2] += c & 0xff;
                    row[3]++;
                }
                // Offset by one row and column so row 0 and column 0 of the tables stay zero.
                int i = (y + 1) * (w + 1) + x + 1;
                int up = y * (w + 1) + x + 1;
                for (int k = 0; k < 4; k++) {
                    sum[k][i] = sum[k][up] + row[k];
                }
            }
        }
        int[] mean = new int[4];
        for (int y = 0; y < h; y++) {
            // Window rows clamped to the image, end exclusive.
            int y0 = Math.max(0, y - radius), y1 = Math.min(h, y + radius + 1);
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                // Non-skin pixels are left as they are.
                if (!isSkin(r, g, b)) {
                    continue;
                }
                int x0 = Math.max(0, x - radius), x1 = Math.min(w, x + radius + 1);
                for (int k = 0; k < 4; k++) {
                    // Window total from four corners of the summed table; channel 3 is the count
                    // of skin pixels.
                    mean[k] = sum[k][y1 * (w + 1) + x1] - sum[k][y0 * (w + 1) + x1]
                            - sum[k][y1 * (w + 1) + x0] + sum[k][y0 * (w + 1) + x0];
                }
                // At least 1, since the current pixel is skin and inside its own window.
                int n = mean[3];
                // Example: a mean 20 away in each channel gives diff 60, so at strength 0.5 the
                // blend is 0.5 × 0.5 = 0.25; a diff of 120 or more blends nothing.
                int diff = Math.abs(mean[0] / n - r) + Math.abs(mean[1] / n - g) + Math.abs(mean[2] / n - b);
                // 与均值差得越多越像五官的边缘，混合比例越小
                float k = strength * Math.max(0f, 1f - diff / 120f);
                // Alpha is kept; each channel moves toward the integer mean by the blend k.
                pixels[y * w + x] = (c & 0xff000000)
                        | (mix(r, mean[0] / n, k) << 16) | (mix(g, mean[1] / n, k) << 8) | mix(b, mean[2] / n, k);
            }
        }
    }

    private static void whiten(int[] pixels, float beta) {
        int[] table = new int[256];
        double log = Math.log(beta);
        for (int i = 0; i < 256; i++) {
            // Log curve from 0 to 255: with white 2, 0 stays 0, 255 stays 255 and 128 becomes 150.
            table[i] = (int) Math.min(255, Math.round(255 * Math.log(i / 255.0 * (beta - 1) + 1) / log));
        }
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xff000000) | (table[(c >> 16) & 0xff] << 16)
                    | (table[(c >> 8) & 0xff] << 8) | table[c & 0xff];
        }
    }

    /**
     * YCbCr 肤色范围
     */
    private static boolean isSkin(int r, int g, int b) {
        // Full-range YCbCr chroma from RGB; a pixel is skin when Cb is 77 to 127 and Cr is 133 to
        // 173.
        double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
        double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
        return cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }

    private static int mix(int a, int b, float k) {
        // Linear blend, rounded: mix(100, 140, 0.25) is 110.
        return Math.round(a + (b - a) * k);
    }
}
