/*
 * Free-hand drawing surface for one page. In edit mode with the paint type, touches build a
 * DrawPoint path that is stored in the page's OperationUtils on release. onDraw replays every
 * saved stroke and then the one in progress. Eraser strokes use CLEAR mode inside a saved layer,
 * so they remove only earlier stroke pixels. Undo and redo here only repaint, because the stroke
 * lists are changed elsewhere. Until setOperationUtils is called, touches are ignored and nothing
 * is drawn.
 */
package com.github.galdenex.wblib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.github.galdenex.wblib.utils.OperationManager;
import com.github.galdenex.wblib.utils.OperationUtils;
import com.github.galdenex.wblib.utils.PaintUtils;

/**
 * 画笔画板：编辑模式下手绘笔迹，橡皮擦除笔迹；笔迹保存在本页的 OperationUtils 中。
 * tag 为页码。
 */
public class DrawPenView extends View {

    private OperationUtils operationUtils;
    /**
     * 当前笔（画笔或橡皮）
     */
    private Paint currentPaint;
    private boolean eraser;
    /**
     * 正在画的一笔
     */
    private OperationUtils.DrawPoint drawing;

    public DrawPenView(Context context) {
        super(context);
        // 橡皮在透明图层上清除像素
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // operationUtils is still null here, so the first pen takes its colour and size from the
        // fallback page object.
        setPaint(null);
    }

    public void setOperationUtils(OperationUtils operationUtils) {
        this.operationUtils = operationUtils;
    }

    private OperationUtils utils() {
        // Without a page object, settings come from whatever PaintUtils returns for -1.
        return operationUtils != null ? operationUtils : PaintUtils.getInstance().getPaintUtils(-1);
    }

    /**
     * @param paint 指定的笔；为 null 时用本页当前的颜色与粗细
     */
    public void setPaint(Paint paint) {
        eraser = false;
        if (paint != null) {
            currentPaint = paint;
            return;
        }
        currentPaint = newPaint(utils().mCurrentColor, utils().mCurrentPenSize, false);
    }

    public void setPenSize() {
        // Width changes only affect the pen in use: a pen size change while erasing is ignored,
        // and the eraser size setter does the reverse.
        if (!eraser) {
            currentPaint.setStrokeWidth(utils().mCurrentPenSize);
        }
    }

    public void changeEraser() {
        eraser = true;
        // The colour is 0 because CLEAR mode ignores the source colour.
        currentPaint = newPaint(0, utils().mCurrentEraserSize, true);
    }

    public void setEraserSize() {
        if (eraser) {
            currentPaint.setStrokeWidth(utils().mCurrentEraserSize);
        }
    }

    private static Paint newPaint(int color, float size, boolean eraser) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(size);
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /**
     * 重绘本页保存的笔迹
     */
    public void showPoints() {
        invalidate();
    }

    /**
     * 清空画板（复用到别的页面时）
     */
    public void clearImage() {
        // Dropping the page object stops drawing and touch handling until a new one is set.
        operationUtils = null;
        drawing = null;
        invalidate();
    }

    /**
     * 撤销、重做：数据已在 OperationUtils 的两个列表间移动，这里只重绘
     */
    public void undo() {
        invalidate();
    }

    public void redo() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 只有编辑模式下的涂鸦类型才画
        if (!PaintUtils.getInstance().isEditor || PaintUtils.getInstance().getCurrentType() != PaintUtils.EDIT_TYPE_PAINT
                || operationUtils == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The stroke copies colour, width and the eraser flag from the current pen, so
                // later pen changes do not alter it.
                drawing = new OperationUtils.DrawPoint(1, currentPaint.getColor(), (int) currentPaint.getStrokeWidth(), eraser);
                drawing.getPath().moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing != null) {
                    drawing.getPath().lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing != null) {
                    drawing.getPath().lineTo(event.getX(), event.getY());
                    // A new stroke empties the undone list, so redo is no longer possible after
                    // drawing.
                    operationUtils.getSavePoints().add(drawing);
                    operationUtils.getDeletePoints().clear();
                    drawing = null;
                    // When a tag is set, it must be an Integer page number. Without a tag, page 0
                    // is reported.
                    OperationManager.getInstance().addDrawPen(getTag() == null ? 0 : (int) getTag(), 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped without being saved.
                drawing = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (operationUtils == null) {
            return;
        }
        // Strokes are drawn in list order, so an eraser stroke clears only strokes saved before
        // it, and later strokes stay visible over it.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (OperationUtils.DrawPoint point : operationUtils.getSavePoints()) {
            canvas.drawPath(point.getPath(), newPaint(point.getColor(), point.getSize(), point.isEraser()));
        }
        if (drawing != null) {
            canvas.drawPath(drawing.getPath(), currentPaint);
        }
        canvas.restoreToCount(layer);
    }
}
