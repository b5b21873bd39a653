package com.alvirix.module_zjz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvirix.module_zjz.databinding.ActivityCameraBinding;
import com.alvirix.module_zjz.entity.Card;

/**
 * 拍照页。本类目前只有其他页面调用的入口与可重写方法；取景、拍照、闪光灯、倒计时、姿势与尺寸选择、
 * 拍摄指南属于拍照页的后续工作（issue 4）。
 */
public class CameraActivity extends BaseActivity {

    private ActivityCameraBinding binding;

    /**
     * @param mode 0 证件照，1 形象照
     */
    public static void show(Context context, Card card, int mode, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("card", card);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cameraClose.setOnClickListener(v -> finish());
    }

    /**
     * 拍照后进入的证件照制作页，副业务可重写
     */
    protected Class<?> getMakeActivity() {
        return MakeActivity.class;
    }

    /**
     * 拍照后进入的形象照制作页，副业务可重写
     */
    protected Class<?> getPostureMakeActivity() {
        return PostureMakeActivity.class;
    }

    /**
     * 关闭拍摄指南
     */
    public void closeGuide() {
        binding.cameraGuidelayout.removeAllViews();
    }
}
