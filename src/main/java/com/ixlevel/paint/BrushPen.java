/*
 * Draws strokes by stamping a colour-tinted bitmap brush along sampled curve points. freshPen
 * decodes the brush image and builds the tinted stamp. moveNeetToDo samples the inherited mBezier
 * into mHWPointList, giving each point an alpha derived from its width. drawNeetToDo then walks
 * that list, drawing from mCurPoint to each point, and doNeetToDo turns each such segment into a
 * run of stamps via drawLine. freshPen must run before any drawing, since the stamp bitmap is only
 * built there.
 */
package com.ixlevel.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ixlevel.paint.bean.ControllerPoint;
import com.ixlevel.paint.core.BasePenExtend;
import com.sy.module_layer_note.R;

public class BrushPen extends BasePenExtend {
    private Bitmap mBitmap;
    private Context mContext;
    protected Bitmap mOriginBitmap;
    protected Rect mOldRect = new Rect();
    protected RectF mNeedDrawRect = new RectF();




    public BrushPen(Context context, int penId) {
        super(penId);
        mContext = context;
    }

    @Override
    public void freshPen() {
        super.freshPen();
        // The tint is taken from the paint colour at this moment, so a later colour change shows
        // only after freshPen runs again.
        mOriginBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.six);
        setBitmap(mOriginBitmap);
    }


    private void setBitmap(Bitmap bitmap) {
        Canvas canvas = new Canvas();
        mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Fills the copy with the paint's colour at full opacity, because Color.rgb drops the
        // paint's alpha.
        mBitmap.eraseColor(Color.rgb(Color.red(getMPaint().getColor()), Color.green(getMPaint().getColor()), Color.blue(getMPaint().getColor())));
        canvas.setBitmap(mBitmap);
        Paint paint = new Paint();
        // DST_IN keeps the colour fill only where the brush image is opaque, scaled by its alpha,
        // leaving a tinted copy of the brush shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Only the top-left quarter is used as the stamp source, e.g. a 200x200 image gives the
        // source rect (0,0,50,50).
        mOldRect.set(0, 0, mBitmap.getWidth() / 4, mBitmap.getHeight() / 4);
    }

    // Copies the point and derives its alpha from the width, clamped to [10, 255].
    private ControllerPoint getWithPointAlphaPoint(ControllerPoint curPoint) {

        ControllerPoint point = new ControllerPoint();
        point.x = curPoint.x;
        point.y = curPoint.y;
        point.width = curPoint.width;
        // Example: width 20 with mBaseWidth 10 gives 20*255/10/2 = 255; width 2 gives 25.5,
        // truncated to 25.
        int alpha = (int) (curPoint.width * 255.0F / mBaseWidth / 2.0);
        if (alpha >= 10) {
            if (alpha > 255) {
                alpha = 255;
            }
        } else {
            alpha = 10;
        }
        point.alpha = alpha;
        return point;
    }


    @Override
    protected void doNeetToDo(Canvas canvas, ControllerPoint curPoint, Paint paint) {
        drawLine(canvas, mCurPoint.x, mCurPoint.y, mCurPoint.width, mCurPoint.alpha, curPoint.x, curPoint.y, curPoint.width, curPoint.alpha, paint);
    }


    // Stamps the brush bitmap along the segment, interpolating position, width and alpha.
    protected void drawLine(Canvas canvas, double x1, double y1, double width1, int oldAlpha, double x2, double y2, double width2, int newAlpha,Paint mPaint){
        int count;
        double step = 2.0;
        // Spacing between stamps follows the stroke width: under 6 gives 1 px, over 60 gives 3 px,
        // anything else 2 px.
        if(mPaint.getStrokeWidth()<6){
            step = 1.0;

        }else if(mPaint.getStrokeWidth()>60){
            step = 3.0;
        }
        // The +1 keeps count at least 1, so the increments below never divide by zero; a 10 px
        // segment with step 2 gives 6 stamps.
        count = (int)((Math.hypot(x1-x2,y1-y2))/step) + 1;

        double px = x1;
        double py = y1;
        double pw = width1;
        int pa = oldAlpha;

        double xInc = (x2 - x1) / count;
        double yInc = (y2 - y1) / count;
        double wInc = (width2 - width1) / count;
        // Integer division truncates, e.g. alpha 100 to 50 over 6 stamps changes by -8 per stamp
        // and ends at 52.
        int alphaInc = (newAlpha - oldAlpha) / count;

        for (int j = 0; j < count; j++){
            if (pw < 1.5f) {
                pw = 1.5f;
            }
            mNeedDrawRect.set((float) (px - pw / 2), (float) (py - pw / 2), (float) (px + pw / 2), (float) (py + pw / 2));
            // Each stamp is drawn at a third of the interpolated alpha, e.g. 255 becomes 85, so
            // overlapping stamps build up opacity.
            mPaint.setAlpha((int) ((pa) / 3f));
            // The quarter source rect is scaled into a pw-sided square centred on the point.
            canvas.drawBitmap(mBitmap, mOldRect, mNeedDrawRect, mPaint);
            px += xInc;
            py += yInc;
            pw += wInc;
            pa += alphaInc;
        }

    }


    @Override
    protected void drawNeetToDo(Canvas canvas) {
        ControllerPoint controllerPoint;
        // Index 0 is skipped; each later point is drawn from mCurPoint, which then moves on so the
        // next segment starts where this one ended.
        for (int i = 1; i < mHWPointList.size(); i++) {
            controllerPoint = mHWPointList.get(i);
            drawToPoint(canvas, controllerPoint, getMPaint());
            mCurPoint = controllerPoint;
        }
    }

    @Override
    protected void moveNeetToDo(double lengthOfBezier) {
        // The cast applies to lengthOfBezier before the division, so with STEPFACTOR 5 a length of
        // 23.7 gives 23/5+1 = 5 samples.
        int count = (int) lengthOfBezier / STEPFACTOR + 1;
        double s = 1.0 / count;
        double t = 0;
        ControllerPoint basePoint;
        // Sampling stops before t reaches 1, so the curve's end point is not added here.
        while (t < 1) {
            basePoint = mBezier.getPoint(t);
            ControllerPoint point = getWithPointAlphaPoint(basePoint);
            mHWPointList.add(point);
            t = t + s;
        }
    }
}
