package com.zaltabex.lib_pictureselect_my.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 选择器页面的基类
 */
public class BaseSelectActivity extends AppCompatActivity {
}
