/*
 * Progress dialog whose optional message is fixed in the constructor and applied when onCreate
 * builds the content.
 */
package com.sy.module_layer_note.mvvm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sy.module_layer_note.databinding.CustomProgressDialogLayoutBinding;

/**
 * 加载中对话框：转圈和提示文字
 */
public class CustomProgressDialog extends Dialog {

    private final String msg;

    public CustomProgressDialog(@NonNull Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomProgressDialogLayoutBinding binding = CustomProgressDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A transparent window background lets only the inflated layout show, not the default
        // dialog background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A null or empty msg keeps the text defined in the layout.
        if (msg != null && !msg.isEmpty()) {
            binding.tvTips.setText(msg);
        }
    }
}
