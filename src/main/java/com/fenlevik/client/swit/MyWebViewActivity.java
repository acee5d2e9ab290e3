/*
 * Shows one web page with a navigation bar. initView reads the start url from the intent, prepares
 * the WebView through Tools.initWebView and loads that url. The url is stored so the buttons can
 * return to it. The back key moves through page history before it leaves the screen.
 */
package com.fenlevik.client.swit;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.activity.BaseActivity;

/**
 * Web shell for the url under "data_key1", with home, back, forward, refresh and clear buttons.
 */
public class MyWebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    /**
     * The first page loaded, kept so the home button returns to it wherever navigation has gone
     * since.
     */
    private String url;

    @Override
    public void initView() {
        hideTitleBar();
        url = getIntent().getStringExtra("data_key1");
        Tools.initWebView(webView, this);
        webView.loadUrl(url);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.rbt_home, R.id.rbt_back, R.id.rbt_go, R.id.rbt_refresh, R.id.rbt_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_home:
                webView.loadUrl(url);
                break;
            case R.id.rbt_back:
                webView.goBack();
                break;
            case R.id.rbt_go:
                webView.goForward();
                break;
            case R.id.rbt_refresh:
                webView.reload();
                break;
            case R.id.rbt_clear:
                // The true argument also removes the cached files on disk; clearHistory then
                // empties the back and forward list.
                webView.clearCache(true);
                webView.clearHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Any other key, or a back key with no page behind, goes to the base class handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_web_view;
    }
}
