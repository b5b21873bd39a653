package com.example.module_lzq_shuiwu_three.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.example.module_lzq_shuiwu_three.R;

/**
 * Shows the article whose link arrives in the "webViewUrl" extra. Back (the button or the system
 * key) goes back inside the page history first and closes the screen when there is none.
 */
public class QszxWebViewActivity extends AppCompatActivity {
    private WebView webView;
    private TextView tvTitle;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qszx_web_view);
        initView();
        // A missing extra leaves the page blank instead of loading "null".
        String url = getIntent().getStringExtra("webViewUrl");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initView() {
        // These ids must exist in activity_qszx_web_view, or their first use below throws
        // NullPointerException.
        webView = findViewById(R.id.wv_qszx);
        tvTitle = findViewById(R.id.tv_qszx_title);
        progressBar = findViewById(R.id.pb_qszx);
        findViewById(R.id.tv_qszx_back).setOnClickListener(view -> goBack());
        // Enabled from the start, so every system back press goes through goBack instead of
        // closing the screen directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });

        WebSettings settings = webView.getSettings();
        // WeChat article pages need JavaScript and DOM storage to lay out their content.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode fits a desktop-width page to the screen width
        // on load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links inside the article open in this WebView, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when a new page starts
                // below that.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Keeps the fixed heading when the page has no title of its own.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached and destroyed with the screen so it stops loading and frees its
        // renderer.
        if (webView != null) {
            webView.stopLoading();
            // Removed from its parent before destroy, because a WebView should not be destroyed
            // while it is still attached to a window.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        // super runs last so the WebView is torn down while the activity is still valid.
        super.onDestroy();
    }
}
