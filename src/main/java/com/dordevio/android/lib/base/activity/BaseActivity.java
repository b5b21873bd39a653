package com.dordevio.android.lib.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面基类，子类自己设置布局（见 TopTitleBarActivity）
 */
public abstract class BaseActivity extends AppCompatActivity {
}
