/*
 * Loading dialog with a fixed style that the user cannot cancel. Glide plays an animated GIF in
 * it, and the tip text below can be changed while it shows.
 */
package com.alvirix.module_zjz.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvirix.module_zjz.R;

public class MakingDialog extends Dialog {
    ImageView iv_loding;
    TextView mTvTip;
    public MakingDialog(Context context) {
        super(context, R.style.dialog_making_load);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.photo_id_making_dialog);
        iv_loding=findViewById(R.id.iv_loding);
        mTvTip = findViewById(R.id.tv_tip);
        setCancelable(false);
        Glide.with(context).asGif().load(R.mipmap.aa_loading).into(iv_loding);
    }

    public void setTipText(String text) {
        // mTvTip is null when the layout has no tv_tip view; the call then does nothing.
        if (mTvTip != null) {
            mTvTip.setText(text);
        }
    }
}
