/*
 * Holds the drawing state of one page: pen and eraser sizes, colour and draw type as public
 * fields, plus a list of saved strokes and a list of undone strokes. Callers get the live lists
 * and change them directly. DrawPenView adds each finished stroke to the saved list and empties
 * the undone list.
 */
package com.github.galdenex.wblib.utils;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * 单页画板的笔迹数据：当前笔、橡皮设置，已画与已撤销的笔迹
 */
public class OperationUtils {

    /**
     * 画笔
     */
    public static final int DRAW_TYPE_PEN = 1;
    /**
     * 橡皮
     */
    public static final int DRAW_TYPE_ERASER = 3;

    /**
     * Sizes are copied from PaintUtils once, when this page object is created; later changes there
     * do not reach it.
     */
    public int mCurrentPenSize = PaintUtils.getInstance().getCurrentPenSize();
    public int mCurrentEraserSize = PaintUtils.getInstance().getCurrentEraserSize();
    public int mCurrentColor = 0xff000000;
    public int mCurrentDrawType = DRAW_TYPE_PEN;

    private final List<DrawPoint> savePoints = new ArrayList<>();
    private final List<DrawPoint> deletePoints = new ArrayList<>();

    public List<DrawPoint> getSavePoints() {
        return savePoints;
    }

    public List<DrawPoint> getDeletePoints() {
        return deletePoints;
    }

    /**
     * 一笔：路径、颜色、粗细；橡皮笔迹清除其下的内容。type 1 为多边形
     */
    public static class DrawPoint {
        private final int type;
        /**
         * The Path reference is final, but the path itself is filled in point by point after
         * construction.
         */
        private final Path path = new Path();
        private final int color;
        private final int size;
        private final boolean eraser;

        public DrawPoint(int type, int color, int size, boolean eraser) {
            this.type = type;
            this.color = color;
            this.size = size;
            this.eraser = eraser;
        }

        public int getType() {
            return type;
        }

        public Path getPath() {
            return path;
        }

        public int getColor() {
            return color;
        }

        public int getSize() {
            return size;
        }

        public boolean isEraser() {
            return eraser;
        }
    }
}
