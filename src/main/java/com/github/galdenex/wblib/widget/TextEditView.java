/*
 * A RelativeLayout that holds one TextStickerView per SubtitleInfo, either rebuilding the whole
 * set from a list or appending one sticker at a time. It keeps its own list of the stickers it has
 * added, and each method that empties the layout also empties that list so the two stay in step.
 * How it handles touches depends on a type value read from the shared PaintUtils instance.
 */
package com.github.galdenex.wblib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.github.galdenex.wblib.subtitle.SubtitleInfo;
import com.github.galdenex.wblib.subtitle.TextStickerView;
import com.github.galdenex.wblib.utils.PaintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本编辑View
 */

public class TextEditView extends RelativeLayout {

    private Context context;
    /**
     * Holds only the stickers added through setSubtitleList and addText, in the order they were
     * added; changeToDisableEdit walks this list, so views added to the layout by other means are
     * not reached.
     */
    private List<TextStickerView> textStickerViewList = new ArrayList<>();

    public TextEditView(Context context) {
        this(context, null);
    }

    public TextEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Replaces every existing sticker; a null or empty list leaves the layout empty. Every new
     * sticker gets the same position, and its help box starts hidden.
     */
    public void setSubtitleList(int position, List<SubtitleInfo> list) {
        textStickerViewList.clear();
        removeAllViews();
        if (list != null && list.size() > 0) {
            for (SubtitleInfo subtitleInfo : list) {
                LogUtils.json(subtitleInfo);
                TextStickerView textStickerView = new TextStickerView(context);
                textStickerView.setText(subtitleInfo.getText());
                textStickerView.setTextColor(subtitleInfo.getColor());
                textStickerView.setmScale(subtitleInfo.getScale());
                textStickerView.setmRotateAngle(subtitleInfo.getAngle());
                textStickerView.setPosition(position);
                textStickerView.setShowHelpBox(false);
                textStickerView.setSubtitleInfo(subtitleInfo);
                textStickerView.setInitLayout(false);
                // The int cast truncates the stored coordinate, so an x of 12.9 becomes 12.
                textStickerView.setLayout_x((int) subtitleInfo.getX());
                textStickerView.setLayout_y((int) subtitleInfo.getY());
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textStickerView.setLayoutParams(params);
                addView(textStickerView);
                textStickerViewList.add(textStickerView);
            }
        }
    }


    /**
     * Only text, subtitle info and position are set here, unlike setSubtitleList; subtitleInfo
     * must not be null because getText is called on it.
     */
    public void addText(int position, SubtitleInfo subtitleInfo) {
        changeToDisableEdit();
        TextStickerView textStickerView = new TextStickerView(context);
        textStickerView.setText(subtitleInfo.getText());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textStickerView.setLayoutParams(params);
        textStickerView.setSubtitleInfo(subtitleInfo);
        textStickerView.setPosition(position);
        addView(textStickerView);
        textStickerViewList.add(textStickerView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PaintUtils.getInstance().getCurrentType() == 1) {
            return super.onTouchEvent(event);
        }
        // Type 0 returns false, so the event is not consumed here; type 1 and every other value
        // fall through to the default RelativeLayout handling.
        if (PaintUtils.getInstance().getCurrentType() == 0) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void clear() {
        textStickerViewList.clear();
        removeAllViews();
    }

    public void changeToDisableEdit() {
        for (TextStickerView textStickerView : textStickerViewList) {
            textStickerView.setShowHelpBox(false);
        }
    }
}
