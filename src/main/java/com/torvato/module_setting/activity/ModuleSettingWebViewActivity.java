/*
 * Title and URL come from the launching intent and are read once in onCreate. The WebView is set
 * up with JavaScript and DOM storage on and kept in a field, so the back callback and onDestroy
 * can reach it.
 */
package com.torvato.module_setting.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.torvato.module_setting.R;

/**
 * Web page with a title bar: extras "webViewTitle" and "webViewUrl". Links open inside the page;
 * back goes back in the page's history before closing.
 */
public class ModuleSettingWebViewActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_setting_activity_web_view);

        // Either extra may be absent; getStringExtra then returns null.
        String title = getIntent().getStringExtra("webViewTitle");
        String url = getIntent().getStringExtra("webViewUrl");

        TextView tvTitle = findViewById(R.id.tv_setting_title);
        // A null title leaves the title bar empty.
        tvTitle.setText(title);
        findViewById(R.id.tv_setting_back).setOnClickListener(v -> finish());

        webView = findViewById(R.id.wv_setting);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient is what keeps link taps inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());

        // Enabled from the start and removed along with this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // With no URL the page stays blank under the title.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's resources before the activity goes.
            webView.destroy();
        }
        super.onDestroy();
    }
}
