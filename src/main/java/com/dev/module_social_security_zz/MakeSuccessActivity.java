/*
 * Screen opened through show; on creation it sets a dark status-bar font, and its back and close
 * views each leave the screen by a different route.
 */
package com.dev.module_social_security_zz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

public class MakeSuccessActivity extends BaseActivity {
    
    public static void show(Context context) {
        // No new-task flag is added to the intent, so context is expected to be an Activity.
        Intent intent = new Intent(context, MakeSuccessActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }
    
    @Override
    protected int getLayout() {
        return R.layout.activity_make_success;
    }
    
    @Override
    protected void initView() {
        this.findViewById(R.id.back).setOnClickListener(view -> finish());
        // Unlike back, which calls finish directly, close goes through onBackPressed, so
        // back-press handling runs before the screen ends.
        this.findViewById(R.id.iv_close).setOnClickListener(view -> onBackPressed());
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
