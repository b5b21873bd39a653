/*
 * Help screen with a back button and a link that opens ModuleSettingOpinionDetailActivity on top
 * of it; it holds no state.
 */
package com.torvato.module_setting.activity.opinion;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvato.module_setting.R;

/**
 * 帮助中心: common questions and the entry to the feedback form.
 */
public class ModuleSettingHelpCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_setting_activity_help_center);

        // Back closes only this screen.
        findViewById(R.id.tv_setting_back).setOnClickListener(v -> finish());
        //意见反馈
        findViewById(R.id.tv_setting_opinion).setOnClickListener(v ->
                startActivity(new Intent(this, ModuleSettingOpinionDetailActivity.class)));
    }
}
