/*
 * Shows clothing images loaded by Glide from asset paths and marks the row at position cur with a
 * check. setCur changes the selection and redraws every row.
 */
package com.alvirix.module_zjz.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alvirix.module_zjz.R;

import java.util.List;

public class FzAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 当前选择
     */

    private int cur = -1;

    public FzAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        try {
            Glide.with(getContext()).load(Uri.parse("file:///android_asset/" + item))
                    .into((ImageView) helper.getView(R.id.iv));
            if (cur == helper.getAdapterPosition()) {
                helper.setVisible(R.id.iv_check, true);
            } else {
                helper.setVisible(R.id.iv_check, false);
            }
        } catch (Exception e) {
            // If anything above throws, the row falls back to the default avatar image, and its
            // check visibility is left as it was.
            e.printStackTrace();
            helper.setImageResource(R.id.iv, R.mipmap.default_avatar);
        }


    }

    /**
     * Rebinds every row, so callers need no separate notify to move the check mark.
     */
    public void setCur(int cur) {
        this.cur = cur;
        notifyDataSetChanged();
    }

    public int getCur() {
        return cur;
    }
}
