/*
 * Shows the shooting tips page: it inflates its binding, sets the title text, and finishes when
 * the back icon is tapped.
 */
package com.alvirix.module_zjz.activity;

import android.os.Bundle;

import com.alvirix.module_zjz.databinding.ActivitySkillBinding;

/**
 * 拍摄小技巧
 */
public class SkillActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySkillBinding binding = ActivitySkillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText("拍摄小技巧");
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
