package com.torvato.lib_base.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvato.lib_base.R;

/**
 * Non-cancelable progress dialog with a tip text. dismiss() may be called from any thread: off the
 * main thread, Dialog posts the dismissal to its own handler.
 */
public class BaseLoadProgressDialog extends Dialog {

    private final String tips;

    public BaseLoadProgressDialog(@NonNull Context context, String tips) {
        super(context);
        this.tips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_load_progress_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvTips = findViewById(R.id.tv_base_progress_tips);
        tvTips.setText(tips);
        tvTips.setVisibility(tips == null || tips.isEmpty() ? TextView.GONE : TextView.VISIBLE);
    }
}
