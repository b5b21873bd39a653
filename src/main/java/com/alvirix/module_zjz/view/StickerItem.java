/*
 * Pairs a bitmap with the mutable matrix StickerView draws it with.
 */
package com.alvirix.module_zjz.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 贴纸：图片与它在贴纸层上的变换
 */
public class StickerItem {
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();

    public StickerItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
