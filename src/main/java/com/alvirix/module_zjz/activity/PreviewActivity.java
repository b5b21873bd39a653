/*
 * Shows a preview screen: it inflates the view-binding layout, gives the status bar a white
 * background with dark icons through ImmersionBar, and sets the binding root as the content.
 */
package com.alvirix.module_zjz.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.databinding.ActivityPreviewBinding;
import com.alvirix.module_zjz.picup.IdPhotoResult;
import com.gyf.immersionbar.ImmersionBar;

public class PreviewActivity extends AppCompatActivity {
    private ActivityPreviewBinding binding;
    private IdPhotoResult idPhotoResult;
    private String curBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        // The status bar is styled before setContentView, using the white colour resource with
        // dark status bar text.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(binding.getRoot());
    }
}
