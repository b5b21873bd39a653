/*
 * Settings tab fragment that wires five rows of its binding to actions. Three rows open setting
 * screens, one opens a web view to customer service, and one clears the app cache after the user
 * confirms. initView calls onCLick once, after the base class has created the binding. Clearing
 * goes through a confirm dialog, then a progress dialog, then a Timer task that runs 2 s later,
 * deletes cached files and dismisses the progress dialog.
 */
package com.torvato.module_home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.torvato.lib_base.constant.AppConfig;
import com.torvato.lib_base.fragment.BaseMvvmFragment;
import com.torvato.lib_base.user.UserInfoUtils;
import com.torvato.lib_base.utils.BaseCommonDialog;
import com.torvato.lib_base.utils.BaseLoadProgressDialog;
import com.torvato.lib_base.utils.BaseUtils;
import com.torvato.lib_base.viewModel.BaseViewModel;
import com.torvato.module_home.R;
import com.torvato.module_home.databinding.FragmentSettingsLayoutBinding;
import com.torvato.module_setting.activity.ModuleSettingAboutActivity;
import com.torvato.module_setting.activity.ModuleSettingPrivacyManageActivity;
import com.torvato.module_setting.activity.ModuleSettingWebViewActivity;
import com.torvato.module_setting.activity.opinion.ModuleSettingHelpCenterActivity;
import com.hjq.toast.Toaster;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Fragment_settings extends BaseMvvmFragment<FragmentSettingsLayoutBinding, BaseViewModel> {

    @Override
    protected int initLayout() {
        return R.layout.fragment_settings_layout;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        onCLick();
    }

    private void onCLick() {
        //隐私设置
        binding.rlSettingsSs.setOnClickListener(view -> {
            navigateTo(ModuleSettingPrivacyManageActivity.class);
        });
        //清除缓存
        binding.rlSettingsQl.setOnClickListener(view -> {
            clearCache();
        });
        binding.rlSettingsYj.setOnClickListener(v -> {
            navigateTo(ModuleSettingHelpCenterActivity.class);
        });
        //关于我们
        binding.rlSettingsGy.setOnClickListener(v -> {
            navigateTo(ModuleSettingAboutActivity.class);
        });
        //在线客服
        binding.rlSettingsLxkf.setOnClickListener(v -> {
            // Query parameters are appended to the configured service URL; name is the app name
            // followed by the application id in parentheses.
            String url = AppConfig.USER_SERVICE_URL + "&name=" + AppConfig.APP_NAME + "(" + AppConfig.APPLICATION_ID + ")";
            //询问登录
            if (UserInfoUtils.getInstance().isLogin()) {
                // Only a logged-in user adds desc, built as phone number followed by user id in
                // parentheses; guests get the URL without it.
                url += "&desc=" + UserInfoUtils.getInstance().getUserInfoEntity().getPhone()+ "("+ UserInfoUtils.getInstance().getUserInfoEntity().getId()+")" ;
            }
            Bundle bundle = new Bundle();
            bundle.putString("webViewTitle", "联系客服");
            // The title and URL travel to the web view activity under the keys webViewTitle and
            // webViewUrl.
            bundle.putString("webViewUrl", url);
            navigateToWithBundle(ModuleSettingWebViewActivity.class, bundle);
        });
    }

    //清除缓存
    private void clearCache() {
        BaseCommonDialog dialog = new BaseCommonDialog(mContext);
        dialog.setTitle("清除缓存");
        BaseLoadProgressDialog loadProgressDialog = new BaseLoadProgressDialog(mContext, "请等待...");
        dialog.setMessage("你确定要清除缓存吗？").setOnClickBottomListener(new BaseCommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                loadProgressDialog.show();
                // The cache directory is read here on the main thread and captured by the task
                // below.
                File cacheDir = mContext.getCacheDir();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // 删除缓存文件，各模块启动时建的文件夹保留
                        for (File file : FileUtils.listFilesInDirWithFilter(cacheDir, File::isFile, true)) {
                            // The filter keeps only regular files and the search is recursive, so
                            // nested files are removed while every folder stays; the delete result
                            // is ignored.
                            file.delete();
                        }
                        loadProgressDialog.dismiss();
                        Toaster.show("删除成功");
                    }
                };
                Timer timer = new Timer();
                // The task runs 2000 ms later on this Timer's own thread, and each confirm click
                // creates a new Timer.
                timer.schedule(task, 2000);

            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        })
                .show();
        // Width is the screen width less 200 pixels, so a 1080-pixel screen gives an 880-pixel
        // dialog; height wraps the content.
        dialog.getWindow().setLayout(BaseUtils.getScreenWidth(mContext) - 200, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int initBR() {
        return 0;
    }
}
