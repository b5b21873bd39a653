/*
 * Image view with no behavior beyond AppCompatImageView, created from XML through the two-argument
 * constructor.
 */
package com.alvirix.module_zjz.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 橡皮擦页的画笔层（该页无界面代码使用，仅供其布局）
 */
public class BrushImageView extends AppCompatImageView {
    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
