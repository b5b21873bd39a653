/*
 * Runs the photo-taking screen on the legacy android.hardware.Camera API, previewing on a
 * SurfaceView. The surface callbacks open and release the camera. Clicks toggle flash, switch
 * between back and front by releasing and reopening, and start a countdown in tick that ends in
 * takePicture. A successful shot writes the JPEG to the cache dir, passes its path and the current
 * Card to the make screen that mode picks, and finishes this screen. Bottom popups replace the
 * Card, the delay or the outline, and the countdown and capturing flags keep a second shot from
 * starting while one is pending.
 */
package com.alvirix.module_zjz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.adapter.CardAdapter;
import com.alvirix.module_zjz.adapter.PostureAdapter;
import com.alvirix.module_zjz.data.DataProvider;
import com.alvirix.module_zjz.databinding.ActivityCameraBinding;
import com.alvirix.module_zjz.databinding.PopupCardBinding;
import com.alvirix.module_zjz.databinding.PopupPostureBinding;
import com.alvirix.module_zjz.databinding.PopupwindowDelayedBinding;
import com.alvirix.module_zjz.entity.Card;
import com.alvirix.module_zjz.entity.Posture;
import com.alvirix.module_zjz.utils.SoundPlayer;
import com.alvirix.module_zjz.view.CameraGiudeView;
import com.alvirix.module_zjz.view.SizePopView;
import com.alvirix.module_zjz.view.ZjzDetailView;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照页：预览、闪光灯、前后摄像头、延时拍摄、姿势与尺寸选择、拍摄指南，拍照后进入制作页
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Set in onCreate before any listener is attached, so every later method can reach views
     * through it.
     */
    private ActivityCameraBinding binding;
    /**
     * Starts as the "card" extra and is replaced by setCard from the size popup; setCard reads its
     * name at once, so the extra must hold a Card.
     */
    private Card card;
    /** 0 证件照，1 形象照 */
    private int mode;
    /**
     * Null until openCamera succeeds and again after releaseCamera; each method that uses it
     * checks for null first.
     */
    private Camera camera;
    /**
     * Flipped between the back and front constants by camera_frontback and kept across reopening,
     * so the surface comes back on the same side.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Wanted flash state; setFlash reapplies it on every open, so it carries over a camera switch.
     */
    private boolean flashOn;
    /** 延时秒数，0 为不延时 */
    private int delayed;
    /**
     * Seconds still to count; while above 0 a countdown is running and the shutter button is
     * ignored.
     */
    private int countdown;
    /**
     * Grows with each tap and is never reset; showTip wraps it with a modulo.
     */
    private int tipIndex;
    /**
     * Set when takePicture is called and cleared on a save failure or release, so a second press
     * cannot start a capture while one is pending.
     */
    private boolean capturing;
    /**
     * Bound to the main looper so tick can touch views; onDestroy clears it so a pending tick
     * cannot fire after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraGiudeView guideView;

    /**
     * @param mode 0 证件照，1 形象照
     */
    public static void show(Context context, Card card, int mode, Class<?> cls) {
        // The Card travels as a Serializable extra, and cls lets a caller start a subclass of this
        // screen.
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
        card = (Card) getIntent().getSerializableExtra("card");
        mode = getIntent().getIntExtra("mode", 0);
        // Paired with SoundPlayer.release in onDestroy.
        SoundPlayer.init(this);

        // The camera is opened from surfaceCreated, not here, because setPreviewDisplay needs a
        // live surface.
        binding.surfaceView.getHolder().addCallback(this);
        binding.cameraClose.setOnClickListener(v -> finish());
        binding.flashLight.setOnClickListener(this);
        binding.cameraFrontback.setOnClickListener(this);
        binding.cameraDelayedNum.setOnClickListener(this);
        binding.imgCamera.setOnClickListener(this);
        binding.tvSize.setOnClickListener(this);
        binding.tvPosture.setOnClickListener(this);
        binding.cameraTips.setOnClickListener(this);
        binding.paiSheZhiNan.setOnClickListener(this);

        // Mode 1 shows the posture picker and outline, and mode 0 shows the helper background
        // instead.
        binding.title.setText(mode == 0 ? "证件照" : "形象照");
        binding.tvPosture.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        binding.ivPosture.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        binding.ivBgFuzhu.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // The first male outline is shown by default, which matches tab 0 of the posture popup.
        setPosture(DataProvider.getListPostureNan().get(0));
        setCard(card);
        showTip();

        // 第一次使用时打开拍摄指南
        SharedPreferences sp = getSharedPreferences("camera", MODE_PRIVATE);
        // The flag is kept per mode as guide_0 or guide_1 and written false before showing, so
        // each mode opens its guide by itself once.
        if (sp.getBoolean("guide_" + mode, true)) {
            sp.edit().putBoolean("guide_" + mode, false).apply();
            showGuide();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no open camera only the button state changes, and openCamera applies it later.
        if (id == R.id.flash_light) {
            flashOn = !flashOn;
            binding.flashLight.setSelected(flashOn);
            setFlash();
        } else if (id == R.id.camera_frontback) {
            // Camera.open fails while the camera is still held, so the current one is released
            // before the id flips.
            releaseCamera();
            cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            openCamera(binding.surfaceView.getHolder());
        } else if (id == R.id.camera_delayed_num) {
            showDelayedPop();
        } else if (id == R.id.img_camera) {
            // Ignores the press during a countdown, during a pending capture, or when no camera
            // could be opened.
            if (countdown > 0 || capturing || camera == null) {
                return;
            }
            // A delay of 0 makes tick take the picture on this call, without posting anything.
            countdown = delayed;
            tick();
        } else if (id == R.id.tv_size) {
            showSizePop();
        } else if (id == R.id.tv_posture) {
            showPosturePop();
        } else if (id == R.id.camera_tips) {
            tipIndex++;
            showTip();
        } else if (id == R.id.pai_she_zhi_nan) {
            showGuide();
        }
    }

    /**
     * 倒计时每秒走一步，到 0 时拍照
     */
    private void tick() {
        // With a 3 second delay, the press shows "3", then "2" and "1" a second apart, and the
        // following tick sees 0, restores the label and shoots about 3 seconds after the press.
        if (countdown <= 0) {
            binding.cameraactivityDaojishi.setVisibility(View.GONE);
            binding.cameraDelayedNum.setText(delayed == 0 ? "延时" : delayed + "秒");
            takePicture();
            return;
        }
        binding.cameraactivityDaojishi.setVisibility(View.VISIBLE);
        binding.cameraDelayedNum.setText(String.valueOf(countdown));
        countdown--;
        handler.postDelayed(this::tick, 1000);
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        // Raised before the asynchronous capture so the shutter guard in onClick already holds.
        capturing = true;
        // The shutter callback plays the sound at capture time, and only the JPEG callback is
        // used, with no raw data.
        camera.takePicture(SoundPlayer::boom, null, (data, c) -> {
            // A name from the current time in the app cache dir gives each shot its own file.
            File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                ToastUtils.showShort("照片保存失败");
                capturing = false;
                // The preview stops after a capture, so it is restarted to let the user shoot
                // again.
                c.startPreview();
                return;
            }
            // The target screen comes from the overridable getters, so a subclass can route both
            // modes elsewhere.
            if (mode == 0) {
                MakeActivity.show(this, card, file.getPath(), getMakeActivity());
            } else {
                PostureMakeActivity.show(this, file.getPath(), card, getPostureMakeActivity());
            }
            // Finishing destroys the surface, and surfaceDestroyed then releases the camera.
            finish();
        });
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Also runs when the user comes back after the surface was torn down, which reopens the
        // camera.
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // 竖屏：前置摄像头预览是镜像的
            camera.setDisplayOrientation(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            Camera.Parameters parameters = camera.getParameters();
            // 照片的 EXIF 方向，制作页据此转正
            parameters.setRotation(info.orientation);
            camera.setParameters(parameters);
            // Runs before the preview starts so the saved flashOn is in effect from the first
            // frame.
            setFlash();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            ToastUtils.showShort(getString(R.string.need_permission_camera));
        }
    }

    private void setFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String flashMode = flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        List<String> supported = parameters.getSupportedFlashModes();
        // Returns with no change when the device has no list of flash modes or lacks the wanted
        // mode, so the button can show on while the flash stays off.
        if (supported == null || !supported.contains(flashMode)) {
            return;
        }
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // The flag is cleared with the device so a new camera can shoot.
            capturing = false;
        }
    }

    private void setCard(Card card) {
        this.card = card;
        binding.tvSize.setText(card.getName());
        // For example, w 25, h 35, wPx 295 and hPx 413 show as "25*35mm  295*413px".
        binding.tvSizeTip.setText(card.getW() + "*" + card.getH() + "mm  " + card.getwPx() + "*" + card.gethPx() + "px");
    }

    private void setPosture(Posture posture) {
        binding.ivPosture.setImageResource(posture.getResOutline());
    }

    private void showTip() {
        int[] tips = {R.string.takepictrue_tips1, R.string.takepictrue_tips2, R.string.takepictrue_tips3,
                R.string.takepictrue_tips4, R.string.takepictrue_tips5, R.string.takepictrue_tips6};
        // With six tips, a tipIndex of 7 shows tips[1], the second one.
        binding.cameraTips.setText(tips[tipIndex % tips.length]);
    }

    private void showGuide() {
        // The layout is cleared and the old guide is destroyed before a new one is added, so only
        // one guide is attached at a time.
        closeGuide();
        if (guideView != null) {
            guideView.destory();
        }
        guideView = new CameraGiudeView(this, mode);
        binding.cameraGuidelayout.addView(guideView.getLunboView());
        binding.cameraGuidelayout.setVisibility(View.VISIBLE);
    }

    private PopupWindow showPop(View content) {
        // Full width and wrap height, pinned to the bottom of the root view; focusable is true so
        // the popup gets input.
        PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        return pop;
    }

    private void showDelayedPop() {
        PopupwindowDelayedBinding pb = PopupwindowDelayedBinding.inflate(LayoutInflater.from(this));
        PopupWindow pop = showPop(pb.getRoot());
        // seconds[i] matches items[i], and the option equal to the current delay is marked
        // selected.
        int[] seconds = {0, 3, 10};
        TextView[] items = {pb.popupwindowText1, pb.popupwindowText2, pb.popupwindowText3};
        for (int i = 0; i < items.length; i++) {
            int s = seconds[i];
            items[i].setSelected(s == delayed);
            items[i].setOnClickListener(v -> {
                delayed = s;
                // Same label format that tick restores after a countdown.
                binding.cameraDelayedNum.setText(s == 0 ? "延时" : s + "秒");
                pop.dismiss();
            });
        }
    }

    /**
     * 证件照从 type_size.json 的尺寸里选，形象照从半身照尺寸里选
     */
    private void showSizePop() {
        if (mode == 0) {
            // A one-element array lets the listener reach the popup, which exists only after the
            // listener is built.
            SizePopView[] pop = new SizePopView[1];
            pop[0] = new SizePopView(this, new ZjzDetailView.DetailItemClickListener() {
                @Override
                public void onItemClick(Card c) {
                    setCard(c);
                    pop[0].dismiss();
                }
            });
            pop[0].showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
            return;
        }
        PopupCardBinding pb = PopupCardBinding.inflate(LayoutInflater.from(this));
        // A single tab, since mode 1 sizes come from one list.
        pb.tab.setTabData(tabs("形象照尺寸"));
        CardAdapter adapter = new CardAdapter(R.layout.item_card, DataProvider.getListPosture());
        pb.rv.setLayoutManager(new LinearLayoutManager(this));
        pb.rv.setAdapter(adapter);
        PopupWindow pop = showPop(pb.getRoot());
        adapter.setOnItemClickListener((a, view, position) -> {
            setCard(adapter.getItem(position));
            pop.dismiss();
        });
    }

    private void showPosturePop() {
        PopupPostureBinding pb = PopupPostureBinding.inflate(LayoutInflater.from(this));
        pb.tab.setTabData(tabs("男", "女"));
        PostureAdapter adapter = new PostureAdapter(R.layout.item_posture, DataProvider.getListPostureNan());
        pb.rv.setLayoutManager(new GridLayoutManager(this, 3));
        pb.rv.setAdapter(adapter);
        pb.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 loads the male list and any other tab the female list, and the adapter
                // starts on the male list to match tab 0.
                adapter.setList(position == 0 ? DataProvider.getListPostureNan() : DataProvider.getListPostureNv());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        PopupWindow pop = showPop(pb.getRoot());
        adapter.setOnItemClickListener((a, view, position) -> {
            setPosture(adapter.getItem(position));
            pop.dismiss();
        });
    }

    private ArrayList<CustomTabEntity> tabs(String... titles) {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        for (String title : titles) {
            list.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so a delayed shot cannot fire on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (guideView != null) {
            guideView.destory();
        }
        SoundPlayer.release();
    }

    /**
     * 拍照后进入的证件照制作页，副业务可重写
     */
    protected Class<?> getMakeActivity() {
        // Subclasses override this to send mode 0 shots to a different make screen.
        return MakeActivity.class;
    }

    /**
     * 拍照后进入的形象照制作页，副业务可重写
     */
    protected Class<?> getPostureMakeActivity() {
        // Subclasses override this to send mode 1 shots to a different make screen.
        return PostureMakeActivity.class;
    }

    /**
     * 关闭拍摄指南
     */
    public void closeGuide() {
        binding.cameraGuidelayout.removeAllViews();
        binding.cameraGuidelayout.setVisibility(View.GONE);
    }
}
