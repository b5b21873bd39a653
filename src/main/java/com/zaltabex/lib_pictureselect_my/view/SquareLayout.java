/*
 * RelativeLayout whose height always equals its width, so it lays out as a square. onMeasure first
 * takes the width the parent's spec allows, then measures the children with an exact spec of that
 * width in both directions.
 */
package com.zaltabex.lib_pictureselect_my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resolves the width first; for example, a 300-pixel width yields a 300 by 300 layout.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        //子级需要重新测量一下,因为上边重新设置控件大小了
        int childWidthSize = getMeasuredWidth();
        //让其为正方形，所以将宽度大小作为高度大小的测量大小。
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // Passing the width spec twice forces the height to match it.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
