/*
 * Eraser pen with an empty onDraw. It only inherits the touch recording of BasePen, so its raw
 * points are all it produces.
 */
package com.ixlevel.paint;

import android.graphics.Canvas;

import com.ixlevel.paint.core.BasePen;

/**
 * 橡皮：只记录触点（defaultPointList），由调用方据此擦除笔迹，自身不画在纸上
 */
public class PenErase extends BasePen {

    public PenErase(int penId) {
        super(penId);
    }

    @Override
    public void onDraw(Canvas canvas) {
    }
}
