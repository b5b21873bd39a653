package com.alvirix.module_zjz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 本模块页面的基类；布局与 initView 由各页面自己设置和调用
 */
public class BaseActivity extends AppCompatActivity {
}
