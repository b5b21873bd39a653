/*
 * Draws chalk-like strokes by stamping an unscaled bitmap along the curve at a low fixed opacity.
 * freshPen lowers the pen alpha and prepares the stamp bitmap. moveNeetToDo fills mHWPointList
 * from the inherited mBezier. drawNeetToDo walks that list, and doNeetToDo turns each segment into
 * stamps spaced STEPFACTOR pixels apart.
 */
package com.ixlevel.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.ixlevel.paint.bean.ControllerPoint;
import com.ixlevel.paint.core.BasePenExtend;
import com.sy.module_layer_note.R;

public class PenChalk extends BasePenExtend {
    private Bitmap mBitmap;
    private Context mContext;
    protected Bitmap mOriginBitmap;
    protected RectF mNeedDrawRect = new RectF();



    public PenChalk(Context context, int penId) {
        super(penId);
        mContext = context;
        // STEPFACTOR sets the stamp spacing in drawLine as well as the sampling granularity used
        // by the base class.
        STEPFACTOR = 5;
    }

    @Override
    public void freshPen() {
        super.freshPen();
        // The alpha is cut to a tenth of the colour's alpha, e.g. 255 becomes 25, so each stamp is
        // faint.
        setAlpha(Color.alpha(getColor()) / 10);
        mOriginBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.module_drawing_xukun_sc_06);
        mBitmap = getPaintBitmap(mOriginBitmap);
    }

    // Copies the point and derives its alpha from the width, clamped to [10, 255].
    private ControllerPoint getWithPointAlphaPoint(ControllerPoint curPoint) {

        ControllerPoint point = new ControllerPoint();
        point.x = curPoint.x;
        point.y = curPoint.y;
        point.width = curPoint.width;

        Log.d("pentrace","Controller point x:" + point.x + ", y:" + point.y + ", width:" + point.width);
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


    // Stamps the chalk bitmap along the segment with the pen's fixed alpha.
    protected void drawLine(Canvas canvas, double x1, double y1, double width1, int oldAlpha, double x2, double y2, double width2, int newAlpha,Paint mPaint){
        // With STEPFACTOR 5, a 12 px segment gives 12/5+1 = 3 stamps; the +1 keeps count above
        // zero for the divisions below.
        int count = (int)(Math.hypot(x1 - x2 , y1 - y2) / STEPFACTOR) + 1;

        double px = x1;
        double py = y1;
        double pw = width1;

        double xInc = (x2 - x1) / count;
        double yInc = (y2 - y1) / count;
        double wInc = (width2 - width1) / count;

        // Set once before the loop, so every stamp shares the pen-wide alpha instead of the
        // points' interpolated alpha.
        mPaint.setAlpha(getAlpha());
        for (int j = 0; j < count; j++){
            if (pw < 1.5f) {
                pw = 1.5f;
            }
            mNeedDrawRect.set((float) (px - pw / 2), (float) (py - pw / 2), (float) (px + pw / 2), (float) (py + pw / 2));
            // The bitmap is drawn at its own size; pw only shifts the top-left corner by half the
            // width, so it moves the stamp rather than scaling it.
            canvas.drawBitmap(mBitmap, mNeedDrawRect.left, mNeedDrawRect.top, mPaint);
            px += xInc;
            py += yInc;
            pw += wInc;
        }

    }


    @Override
    protected void drawNeetToDo(Canvas canvas) {
        ControllerPoint controllerPoint;
        // Index 0 is skipped; mCurPoint advances after each draw so consecutive segments join.
        for (int i = 1; i < mHWPointList.size(); i++) {
            controllerPoint = mHWPointList.get(i);
            drawToPoint(canvas, controllerPoint, getMPaint());
            mCurPoint = controllerPoint;
        }
    }

    @Override
    protected void moveNeetToDo(double lengthOfBezier) {
        // A step of 1 samples only the start point of the curve.
        double s = 1.0 / 1;
        double t = 0;
        ControllerPoint basePoint;
        // Because s is 1, the loop body runs once, at t = 0.
        while (t < 1) {
            basePoint = mBezier.getPoint(t);
            ControllerPoint point = getWithPointAlphaPoint(basePoint);
            mHWPointList.add(point);
            t = t + s;
        }
    }
}
