/*
 * Rotates a decoded photo upright from the angle in its file's EXIF orientation tag.
 */
package com.alvirix.module_zjz.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

public class BitmapUtils {

    /**
     * 读取图片 EXIF 中的旋转角度
     */
    public static int readPictureDegree(String path) {
        // Any read error, such as a missing file or bad EXIF, gives 0, which callers treat as no
        // rotation.
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // The flipped and transposed tags fall here too, so mirroring is neither reported
                // nor undone.
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a new bitmap and leaves the input as it was; at 90 or 270 degrees the sides
        // swap, so 4000x3000 becomes 3000x4000, and true turns on filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
