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
 * Confirm dialog: a title, a message and the buttons 取消 / 确定. Neither button dismisses the
 * dialog by itself; the listener decides.
 */
public class BaseCommonDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvMessage;

    private String title;
    private String message;
    private OnClickBottomListener onClickBottomListener;

    public BaseCommonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_common_dialog);
        // The layout draws its own rounded background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvTitle = findViewById(R.id.tv_base_dialog_title);
        tvMessage = findViewById(R.id.tv_base_dialog_message);
        findViewById(R.id.tv_base_dialog_negtive).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
        findViewById(R.id.tv_base_dialog_positive).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        refreshView();
    }

    //设置标题
    public BaseCommonDialog setTitle(String title) {
        this.title = title;
        refreshView();
        return this;
    }

    //设置内容
    public BaseCommonDialog setMessage(String message) {
        this.message = message;
        refreshView();
        return this;
    }

    public BaseCommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Setters may run before show() creates the views; the values are applied once they exist.
     */
    private void refreshView() {
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(title == null || title.isEmpty() ? TextView.GONE : TextView.VISIBLE);
        }
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定
         */
        void onPositiveClick();

        /**
         * 点击取消
         */
        void onNegtiveClick();
    }
}
