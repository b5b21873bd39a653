/*
 * Builds a pen for a numeric id, using PenCurve for any id not matched, then applies colour, width
 * and alpha to it.
 */
package com.ixlevel.paint;

import android.content.Context;

import com.ixlevel.paint.boardpen.PenCurve;
import com.ixlevel.paint.core.BasePen;

/**
 * 按 id 创建画笔：0 普通笔，3 钢笔，13 荧光笔，100 橡皮，其余按普通笔
 */
public class PenManager {

    /**
     * context 和 style 留给需要它们的笔，现有的笔不用；调用方 style 传 0
     */
    public static BasePen getPenById(Context context, int penId, int color, int width, int style, int alpha) {
        BasePen pen;
        switch (penId) {
            case 3:
                pen = new PenSteel(penId);
                break;
            case 13:
                pen = new PenMark(penId);
                break;
            case 100:
                pen = new PenErase(penId);
                break;
            default:
                pen = new PenCurve(penId);
                break;
        }
        // The setters only store values. freshPen then copies them onto the Paint, and for
        // smoothed pens also fixes the base width, so it must come last.
        pen.setColor(color);
        pen.setSize(width);
        pen.setAlpha(alpha);
        pen.freshPen();
        return pen;
    }
}
