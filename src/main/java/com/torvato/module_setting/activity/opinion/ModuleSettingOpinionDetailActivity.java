/*
 * Feedback form where the user picks images from the gallery, types a description and a contact
 * value, then submits. picData is the list shared by all steps: the adapter displays it, the
 * picker appends paths to it, an item tap removes one entry, and the commit check requires it to
 * be non-empty. Opening the gallery first goes through a permission request whose set depends on
 * the Android version. Submitting only shows a progress dialog for 1.5 s, then closes the screen
 * with a success toast.
 */
package com.torvato.module_setting.activity.opinion;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.torvato.lib_base.activity.BaseMvvmActivity;
import com.torvato.lib_base.utils.BaseLoadProgressDialog;
import com.torvato.lib_base.utils.GlideEngine;
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase;
import com.torvato.lib_base.viewModel.BaseViewModel;
import com.torvato.module_setting.R;
import com.torvato.module_setting.adapter.SettingPictureAdapter;
import com.torvato.module_setting.databinding.ModuleSettingActivityOpinionDetailsBinding;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ModuleSettingOpinionDetailActivity extends BaseMvvmActivity<ModuleSettingActivityOpinionDetailsBinding, BaseViewModel> {

    /**
     * The adapter holds this same list, so every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> picData = new ArrayList<>();
    private SettingPictureAdapter adapter;
    /**
     * Holds only the last path handled by the picker loop.
     */
    private String picPath;

    @Override
    protected int initLayout() {
        return R.layout.module_setting_activity_opinion_details;
    }

    @Override
    protected void initView() {
        adapter = new SettingPictureAdapter(this, picData);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Thumbnails scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.picList.setLayoutManager(manager);
        binding.picList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new SettingPictureAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Tapping any thumbnail removes it at that position and redraws the whole list.
                picData.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        binding.imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.imageChose.setOnClickListener(v -> {
            List<String> permission = new ArrayList<>();
            // Android 13 (TIRAMISU) and later use the separate image and video permissions; older
            // versions use the storage read and write permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission.add(Manifest.permission.READ_MEDIA_IMAGES);
                permission.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // Passes the permission list with a dialog title and message; the last lambda opens an
            // image-only gallery with no camera tile and returns null as its required return
            // value.
            AllowPermissionUseCase.requestWithPreviewDialogMulti(
                    this,
                    permission,
                    "组合",
                    "请开启权限",
                    () -> {
                        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .isDisplayCamera(false)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {

                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {

                                        // A null or empty result leaves the list unchanged.
                                        if (result != null && result.size() != 0) {


                                            for (int i = 0; i < result.size(); i++) {
                                                // New paths are appended without clearing or
                                                // de-duplicating, so picking 2 images and then 3
                                                // more leaves 5 entries.
                                                picPath = result.get(i).getPath();
                                                //图片地址
                                                picData.add(picPath);

                                            }
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }

                                        }

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                        return null;
                    });

        });
        binding.tvCommit.setOnClickListener(v -> {
            String mContent = binding.tvWt3.getText().toString();
            String mPhone = binding.tvWx.getText().toString();
            // All three must be non-empty; text is not trimmed, so spaces alone pass.
            if (picData.isEmpty() || mContent.isEmpty() || mPhone.isEmpty()) {
                ToastUtils.showShort("请填写完整信息");
                return;
            }
            opinionConfirm(); //模拟提交 跳进度框
        });
    }


    private void opinionConfirm() {
        BaseLoadProgressDialog progressDialog = new BaseLoadProgressDialog(this, "请等待...");
        progressDialog.show();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread 1500 ms after the dialog appears: dismiss, finish,
                // then toast.
                progressDialog.dismiss();
                finish();
                Toaster.show("提交成功");
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 1500);

    }

    @Override
    protected int initBR() {
        return 0;
    }
}
