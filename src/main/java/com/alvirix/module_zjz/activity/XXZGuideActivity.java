/*
 * Shows a static guide page for image photos; its only action is the back icon, which finishes the
 * activity.
 */
package com.alvirix.module_zjz.activity;

import android.os.Bundle;

import com.alvirix.module_zjz.databinding.ActivityGuideXxzBinding;

/**
 * 形象照编辑指南
 */
public class XXZGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGuideXxzBinding binding = ActivityGuideXxzBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
