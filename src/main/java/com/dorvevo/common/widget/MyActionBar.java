/*
 * Title bar layout that builds its two text views in code. A fixed back label is pinned to the
 * start edge and a menu label is pinned to the end edge. The menu label's first text comes from
 * the android:text attribute, and setRightMenuName keeps the label's visibility in step with its
 * text. Click handlers arrive as Runnables and are wrapped in click listeners.
 */
package com.dorvevo.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回，右侧菜单文字（android:text 给出初始文字，为空时不显示）
 */
public class MyActionBar extends RelativeLayout {

    private final TextView tvLeft;
    private final TextView tvRight;

    public MyActionBar(Context context) {
        this(context, null);
    }

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 16 dp of horizontal padding in pixels, shared by both labels: density 2.0 gives
        // 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tvLeft = new TextView(context);
        tvLeft.setText("返回");
        tvLeft.setTextColor(Color.parseColor("#333333"));
        tvLeft.setTextSize(16);
        tvLeft.setGravity(Gravity.CENTER_VERTICAL);
        tvLeft.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(tvLeft, leftParams);

        tvRight = new TextView(context);
        tvRight.setTextColor(Color.parseColor("#2E86FF"));
        tvRight.setTextSize(16);
        tvRight.setGravity(Gravity.CENTER_VERTICAL);
        tvRight.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(tvRight, rightParams);

        // Only android:text is read. With null attrs, as from the one-argument constructor, the
        // value is null, so the menu label starts hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        setRightMenuName(a.getString(0));
        a.recycle();
    }

    public void setLeftIconClick(Runnable click) {
        // This replaces any earlier listener. A null Runnable fails only when the label is
        // actually clicked.
        tvLeft.setOnClickListener(v -> click.run());
    }

    public void setRightTextClick(Runnable click) {
        tvRight.setOnClickListener(v -> click.run());
    }

    public void setRightMenuName(String name) {
        tvRight.setText(name);
        // Null or empty text hides the label with GONE, so it takes no space in the bar.
        tvRight.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    public String getRightMenuName() {
        // After a null name this returns an empty string, because TextView stores null text as
        // empty.
        return tvRight.getText().toString();
    }
}
