/*
 * Binds each Card to a row showing its name and a size line that combines the card's w and h
 * values with its pixel width and height. The adapter also stores one Card, set and read only
 * through setCur and getCur. Its own binding never reads that Card.
 */
package com.alvirix.module_zjz.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.entity.Card;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<Card, BaseViewHolder> {

    /**
     * Card kept for callers through getCur and setCur; convert never uses it, so setting it
     * redraws nothing.
     */
    private Card cur;

    public CardAdapter(int layoutResId, @Nullable List<Card> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Card item) {
        // For w=25, h=35, wPx=295 and hPx=413, the joined text becomes "25*35mm | 295*413px".
        String sizeCm = String.format("%s*%s%s", item.getW(), item.getH(), "mm");
        String sizePx = String.format("%s*%s%s", item.getwPx(), item.gethPx(), "px");
        String size = sizeCm + " | " + sizePx;

        TextView tvName = helper.getView(R.id.tv_name);
        // A single unwrapped line plus the selected state is what a TextView needs before a
        // marquee ellipsize can scroll a long name.
        tvName.setHorizontallyScrolling(true);
        tvName.setSelected(true);

        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_size, size);
    }


    public Card getCur() {
        return cur;
    }

    public void setCur(Card cur) {
        this.cur = cur;
    }

    /**
     * Only delegates to the base class and adds no selection tracking.
     */
    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
    }
}
