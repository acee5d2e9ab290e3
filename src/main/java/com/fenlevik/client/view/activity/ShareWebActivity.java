/*
 * Shows the page a banner links to in a WebView and can share that link as plain text through the
 * system chooser. initView reads the link from the intent once and uses it for both the page and
 * the share button.
 */
package com.fenlevik.client.view.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.BannerBean;
import com.fenlevik.client.mode.utils.Tools;

/**
 * The page a banner links to (BannerBean under "data_key1"); the title bar's "分享" shares the link.
 */
public class ShareWebActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_share_web;
    }

    @Override
    public void initView() {
        String link = ((BannerBean) getIntent().getSerializableExtra("data_key1")).getAd_link();
        setTitle("详情");
        // The lambda captures the starting link, so the shared text stays the banner link even
        // after the user navigates elsewhere in the page.
        showTitleRightBt("分享", v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, link);
            // createChooser makes the app picker appear every time instead of going straight to a
            // default app.
            startActivity(Intent.createChooser(intent, "分享"));
        });
        WebView webView = findViewById(R.id.web_view);
        Tools.initWebView(webView, this);
        webView.loadUrl(link);
    }

    @Override
    public void initData() {
    }
}
