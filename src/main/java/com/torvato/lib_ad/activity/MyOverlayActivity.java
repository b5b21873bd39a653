/*
 * Shows a full-screen page with the ad id from the "adId" intent extra and the current time, then
 * closes itself after 800 ms. onCreate inflates the layout, makes the status bar transparent with
 * content drawn behind it, fills both labels and starts a single-shot countdown that calls finish.
 * onDestroy cancels that countdown, so it does not fire after the activity is gone.
 */
package com.torvato.lib_ad.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvato.lib_ad.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyOverlayActivity extends AppCompatActivity {

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_ad);

        //透明状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        // OR-ing keeps any flags already set and adds the ones that let the layout extend under
        // the status bar.
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
        getWindow().setStatusBarColor(Color.TRANSPARENT);


        String adid = getIntent().getStringExtra("adId");

        final TextView tvNowTime = (TextView) findViewById(R.id.tvNowTime);
        TextView tvAdIds = (TextView) findViewById(R.id.tvAdIds);
        //设置当前广告id
        tvAdIds.setText(adid);

        // Pattern gives month-day plus 24-hour hour:minute, formatted in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String nowTime = sdf.format(new Date());
        tvNowTime.setText(nowTime);


        //设置倒计时
        countDownTimer = new CountDownTimer(800L, 800L) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The interval equals the total time, so this fires once 800 ms after start and
                // onTick has nothing to do.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers a destroy that happens before onCreate assigned the timer.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
