/*
 * Loads the recommendation switch from the module_setting preferences when the screen opens and
 * writes it back on every toggle; a separate row opens the system settings page for this app.
 */
package com.torvato.module_setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.torvato.module_setting.R;

/**
 * 隐私设置: the personalised-recommendation switch, kept in SharedPreferences, and a link to the
 * system page of this app's permissions.
 */
public class ModuleSettingPrivacyManageActivity extends AppCompatActivity {

    /**
     * Public so other code can read the same preference file and key.
     */
    public static final String SP_NAME = "module_setting";
    public static final String KEY_PERSONAL_RECOMMEND = "personal_recommend";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_setting_activity_privacy_manage);

        findViewById(R.id.tv_setting_back).setOnClickListener(v -> finish());

        SharedPreferences sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        CompoundButton swRecommend = findViewById(R.id.sw_setting_recommend);
        // On by default, until the user turns it off.
        swRecommend.setChecked(sp.getBoolean(KEY_PERSONAL_RECOMMEND, true));
        // Each toggle is stored with apply, which updates memory at once and writes to disk in the
        // background.
        swRecommend.setOnCheckedChangeListener((buttonView, isChecked) ->
                sp.edit().putBoolean(KEY_PERSONAL_RECOMMEND, isChecked).apply());

        //系统权限管理
        findViewById(R.id.rl_setting_permission).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package: URI with this app's name makes the details page open for this app.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
    }
}
