/*
 * Pop-up screen for a share red packet. It reads a ShareInfo from the "data_key1" extra and shows
 * that info's alert page in a transparent WebView, adding the stored campus area id to the URL.
 * The close button ends the screen, and tapping the top area shares the same ShareInfo.
 */
package com.fenlevik.client.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ShareInfo;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.customview.RoundImageView;

/**
 * 红包弹出
 */

public class RedPacketActivity extends FragmentActivity {
    @BindView(R.id.img_red_packet_bg)
    RoundImageView imgRedPacketBg;
    @BindView(R.id.tv_red_packet_info)
    TextView tvRedPacketInfo;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.web_view)
    WebView webView;
    private ShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        ButterKnife.bind(this);
        // The screen does not close on a tap outside it; the close button is the way out.
        setFinishOnTouchOutside(false);
        //获取数据
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("data_key1");
        // Colour 0 is fully transparent, so the web page is drawn over this screen's own
        // background.
        webView.setBackgroundColor(0);// 背景透明
        Tools.initWebView(webView,this);
        // The area id is added with "&", which assumes the alert URL already has a query string;
        // the area comes from the stored preferences.
        webView.loadUrl(shareInfo.getAlert_url()+
                "&area_id="+ PreferencesHelper.getInstance().getAreaBean().getArea_id());
    }


    @OnClick({R.id.img_close, R.id.tv_top_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_top_bg:
                //分享
                Tools.showShare(this,shareInfo);
                break;
        }
    }
}
