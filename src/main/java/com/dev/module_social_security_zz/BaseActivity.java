/*
 * Activity base whose onCreate sets the subclass's layout before calling initView, so views exist
 * when initView looks them up.
 */
package com.dev.module_social_security_zz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 本模块页面的基类：设置 getLayout() 的布局后调用 initView()
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initView();
    }

    protected abstract int getLayout();

    protected abstract void initView();
}
