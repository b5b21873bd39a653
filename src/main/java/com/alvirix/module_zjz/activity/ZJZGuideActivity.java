/*
 * Shows a static guide page for ID photos; its only action is the back icon, which finishes the
 * activity.
 */
package com.alvirix.module_zjz.activity;

import android.os.Bundle;

import com.alvirix.module_zjz.databinding.ActivityGuideZjzBinding;

/**
 * 证件照编辑指南
 */
public class ZJZGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGuideZjzBinding binding = ActivityGuideZjzBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
