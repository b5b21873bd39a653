/*
 * Base activity that injects ARouter route parameters into its fields when it is created. It holds
 * at most one loading dialog in its field: showing replaces it, hiding dismisses it, and
 * destruction clears it.
 */
package com.dorvevo.common.mvvm.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvato.lib_base.utils.BaseLoadProgressDialog;

/**
 * Activity 基类：ARouter 参数注入，加载框
 */
public class BaseActivity extends AppCompatActivity {

    private BaseLoadProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    public void showLoadingDialog(String tips) {
        // Any current dialog is dismissed first, so repeated calls do not leave earlier dialogs
        // open.
        hideLoadingDialog();
        loadingDialog = new BaseLoadProgressDialog(this, tips);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so it does not outlive its
        // window.
        hideLoadingDialog();
        super.onDestroy();
    }
}
