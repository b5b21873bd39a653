/*
 * Shows a modal loading dialog with the dialog_making_load theme, whose image view plays an
 * animated GIF loaded through Glide.
 */
package com.alvirix.module_zjz.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.alvirix.module_zjz.R;

public class LoadingDialog extends Dialog {

    ImageView iv_loding;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_making_load);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.photo_id_load_dialog);
        iv_loding = findViewById(R.id.iv_loding);
        // The back key cannot close it, so the caller must dismiss it when loading ends.
        setCancelable(false);
        Glide.with(context)
                .asGif()
                .load(R.mipmap.loading)
                .into(iv_loding);

    }

}
