/*
 * Shows background-colour thumbnails and draws a check mark on the one row whose adapter position
 * equals curIndex. Callers move the mark with setCurIndex and read it back with getCurIndex.
 */
package com.alvirix.module_zjz.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.entity.ColorEntity;

import java.util.List;

public class ColorBgAdapter extends BaseQuickAdapter<ColorEntity, BaseViewHolder> {


    /**
     * 当前选中
     */

    private int curIndex = 0;

    public ColorBgAdapter(int layoutResId, @Nullable List<ColorEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorEntity item) {
        helper.setImageResource(R.id.iv_bg, item.getBg());

        // Compared with the holder's adapter position, so only the row at exactly curIndex gets
        // the check image. Every other row hides it.
        if (curIndex == helper.getAdapterPosition()) {
            helper.setVisible(R.id.iv_check, true);
            helper.setImageResource(R.id.iv_check, R.mipmap.aa_btn_sel_color);
        } else {
            helper.setVisible(R.id.iv_check, false);
        }

    }

    /**
     * Does not refresh the list, so the caller must notify the adapter afterwards or the old check
     * mark stays on screen.
     */
    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public int getCurIndex() {
        return curIndex;
    }
}
