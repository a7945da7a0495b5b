package com.alletia.sbaseobjects;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.alletia.sbaseobjects.databinding.ActivitySwebviewBinding;
import com.alletia.sbaseobjects.databinding.SwebviewFragmentBinding;
import com.alletia.sbaseobjects.objects.SFragmentActivity;

/**
 * Shows the page of the EXTRA_URL extra with its title, address and loading progress; pull down
 * reloads it and the close button leaves.
 */
public class SWebViewActivity extends SFragmentActivity {

    public static final String EXTRA_URL = "webview_url";

    private SwebviewFragmentBinding mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySwebviewBinding binding = ActivitySwebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout has its own toolbar, so the window's action bar is hidden.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        mWeb = SwebviewFragmentBinding.inflate(getLayoutInflater(), binding.container, true);

        mWeb.btnClose.setOnClickListener(v -> finish());
        mWeb.swipe.setOnRefreshListener(() -> mWeb.webview.reload());

        mWeb.webview.getSettings().setJavaScriptEnabled(true);
        mWeb.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWeb.txtWebUrl.setText(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWeb.swipe.setRefreshing(false);
                mWeb.txtWebTitle.setText(view.getTitle());
            }
        });
        mWeb.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mWeb.pbWebProgress.setProgress(newProgress);
                mWeb.pbWebProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mWeb.txtWebTitle.setText(title);
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            mWeb.txtWebUrl.setText(url);
            mWeb.webview.loadUrl(url);
        }
    }
}
