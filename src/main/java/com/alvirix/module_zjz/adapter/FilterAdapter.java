/*
 * Lists filters as a name plus a sample image tinted with that filter. The row last clicked is
 * highlighted with a check mark and a selected background. Clicking a row both records its
 * position and redraws the whole list.
 */
package com.alvirix.module_zjz.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.entity.MyFilter;
import com.alvirix.module_zjz.filter.ColorFilter;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<MyFilter, BaseViewHolder> {


    /**
     * -1 matches no adapter position, since positions start at 0, so no row is highlighted before
     * the first click.
     */
    private int pos = -1;


    public FilterAdapter(int layoutResId, @Nullable List<MyFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFilter item) {
        helper.setText(R.id.tv_name, item.name);
        // Tints the preview ImageView with this item's filter, so each row previews its own
        // effect.
        ColorFilter.imageViewColorFilter((ImageView) helper.getView(R.id.iv), item.filter);

        if (pos == helper.getAdapterPosition()) {
            helper.setVisible(R.id.iv_check, true).
                    setBackgroundResource(R.id.view_item, R.drawable.fz_select_bg);
        } else {
            helper.setVisible(R.id.iv_check, false).
                    setBackgroundResource(R.id.view_item, R.drawable.fz_unselect_bg);
        }

    }


    /**
     * The base handling runs first, then the position is stored and every row is rebound.
     * Rebinding all rows clears the previous highlight as well as drawing the new one.
     */
    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        this.pos = position;
        notifyDataSetChanged();
    }
}
