/*
 * Shows the app name from AppConfig and this package's version name, with a back button that
 * closes the screen.
 */
package com.torvato.module_setting.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvato.lib_base.constant.AppConfig;
import com.torvato.module_setting.R;

/**
 * 关于我们: the app name and the installed version.
 */
public class ModuleSettingAboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_setting_activity_about);

        findViewById(R.id.tv_setting_back).setOnClickListener(v -> finish());
        TextView tvAppName = findViewById(R.id.tv_setting_app_name);
        TextView tvVersion = findViewById(R.id.tv_setting_version);
        tvAppName.setText(AppConfig.APP_NAME);
        // The version is passed as the format argument of the module_setting_version string.
        tvVersion.setText(getString(R.string.module_setting_version, getVersionName()));
    }

    //版本号
    private String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName can be null; it is shown as an empty string then.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is shown empty.
            return "";
        }
    }
}
