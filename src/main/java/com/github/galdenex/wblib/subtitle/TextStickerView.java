/*
 * Draws one line of text centred on (layout_x, layout_y), rotated by mRotateAngle and scaled by
 * mScale, with an optional outline box around it. box() measures the text into textRect and builds
 * the unrotated box, and onDraw relies on that measurement for the text offset. In text edit mode,
 * a press inside the box starts a drag that moves the centre, and savePosition copies centre,
 * scale and angle into the attached SubtitleInfo. The first layout centres the text unless
 * setInitLayout(false) was called before it.
 */
package com.github.galdenex.wblib.subtitle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.github.galdenex.wblib.utils.PaintUtils;

/**
 * 文字贴纸：在 (layout_x, layout_y) 处按缩放、旋转画一段文字，可显示辅助框；
 * 文字模式下可拖动，位置写回 SubtitleInfo。
 */
public class TextStickerView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textRect = new Rect();
    private final RectF boxRect = new RectF();
    private String text = "";
    private float mScale = 1f;
    private float mRotateAngle;
    private int position = -1;
    private boolean showHelpBox = true;
    private SubtitleInfo subtitleInfo;
    /**
     * 为 true 时第一次布局把文字放到中间
     */
    private boolean initLayout = true;
    private int layout_x;
    private int layout_y;
    private float lastX;
    private float lastY;

    public TextStickerView(Context context) {
        super(context);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
        textPaint.setColor(PaintUtils.getInstance().getTextColor());
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.parseColor("#2E86FF"));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Scale and angle set here reach SubtitleInfo only on the next savePosition, which runs on the
     * first layout or during a drag.
     */
    public void setmScale(float scale) {
        this.mScale = scale;
        invalidate();
    }

    public void setmRotateAngle(float angle) {
        this.mRotateAngle = angle;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowHelpBox(boolean showHelpBox) {
        this.showHelpBox = showHelpBox;
        invalidate();
    }

    /**
     * subtitleInfo must not be null, because its colour is read right away; that colour replaces
     * any colour set before.
     */
    public void setSubtitleInfo(SubtitleInfo subtitleInfo) {
        this.subtitleInfo = subtitleInfo;
        textPaint.setColor(subtitleInfo.getColor());
    }

    public void setInitLayout(boolean initLayout) {
        this.initLayout = initLayout;
    }

    public void setLayout_x(int layout_x) {
        this.layout_x = layout_x;
        invalidate();
    }

    public void setLayout_y(int layout_y) {
        this.layout_y = layout_y;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // right > left skips layouts of zero width, so centring waits for a real size. The flag is
        // cleared first so later layouts keep the dragged position. Example: a 400 by 300 view
        // puts the centre at (200, 150).
        if (initLayout && right > left) {
            initLayout = false;
            layout_x = (right - left) / 2;
            layout_y = (bottom - top) / 2;
            savePosition();
        }
    }

    private void savePosition() {
        if (subtitleInfo != null) {
            subtitleInfo.setX(layout_x);
            subtitleInfo.setY(layout_y);
            subtitleInfo.setScale(mScale);
            subtitleInfo.setAngle(mRotateAngle);
        }
    }

    /**
     * 文字框（未旋转），以 (layout_x, layout_y) 为中心
     */
    private RectF box() {
        textPaint.getTextBounds(text, 0, text.length(), textRect);
        // The 10 px padding is added after scaling, so it stays the same at every scale. Example:
        // bounds of 100 by 20 at scale 2 give half sizes of 110 and 30. With centre (200, 300),
        // the box spans x 90 to 310 and y 270 to 330.
        float halfW = textRect.width() * mScale / 2 + 10;
        float halfH = textRect.height() * mScale / 2 + 10;
        boxRect.set(layout_x - halfW, layout_y - halfH, layout_x + halfW, layout_y + halfH);
        return boxRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // box() must run before drawText because it refreshes textRect for the current text.
        RectF box = box();
        canvas.save();
        canvas.rotate(mRotateAngle, layout_x, layout_y);
        if (showHelpBox) {
            // The box is drawn after rotation but before scaling, so it turns with the text while
            // its stroke width stays unscaled.
            canvas.drawRect(box, boxPaint);
        }
        canvas.scale(mScale, mScale, layout_x, layout_y);
        // textRect is measured from the baseline origin, so subtracting its centre puts the middle
        // of the glyphs on the centre point.
        canvas.drawText(text, layout_x - textRect.exactCenterX(), layout_y - textRect.exactCenterY(), textPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PaintUtils.getInstance().getCurrentType() != PaintUtils.EDIT_TYPE_TEXT) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The hit test uses the unrotated box. Returning false on the down event leaves
                // the whole gesture to other views.
                if (!box().contains(event.getX(), event.getY())) {
                    return false;
                }
                setShowHelpBox(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are cut to whole pixels, and last is advanced by the same amount, so the
                // fraction carries to the next move. Example: last 10.0 and touch 13.7 give dx 3
                // and last 13.0, keeping the 0.7.
                int dx = (int) (event.getX() - lastX);
                int dy = (int) (event.getY() - lastY);
                layout_x += dx;
                layout_y += dy;
                lastX += dx;
                lastY += dy;
                savePosition();
                invalidate();
                return true;
            default:
                break;
        }
        // A down event, and any action other than move, resets the reference point to the current
        // touch.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
