package com.fenlevik.client.mode.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlevik.client.MyApplication;
import com.fenlevik.client.mode.bean.ShareInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.List;

import ezy.ui.layout.LoadingLayout;

/**
 * 常用工具
 */
public class Tools {

    /** WeChat app id used for the pay requests. */
    public static final String WX_APP_ID = "wx_app_id";

    /** False after closeShowInfo (a logout) until openShowInfo. */
    private static boolean showInfo = true;

    /**
     * Toast with the app context, on the main thread.
     */
    public static void ShowInfo(final String msg) {
        final Context context = MyApplication.getContext();
        if (!showInfo || context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void ShowInfo(int stringRes) {
        if (MyApplication.getContext() != null) {
            ShowInfo(MyApplication.getContext().getString(stringRes));
        }
    }

    public static void openShowInfo() {
        showInfo = true;
    }

    public static void closeShowInfo() {
        showInfo = false;
    }

    /**
     * Gives every tab view the margins left and right (dp), which narrows the indicator under it.
     */
    public static void setIndicator(TabLayout tabs, int left, int right) {
        if (tabs.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = DensityUtil.dp2px(tabs.getContext(), left);
            params.rightMargin = DensityUtil.dp2px(tabs.getContext(), right);
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Two decimals, half up, plain digits ("12.50").
     */
    public static String transDoubleTo2F(double value) {
        return round(value, 2);
    }

    /**
     * One decimal, half up ("1.5").
     */
    public static String transDoubleTo1F(double value) {
        return round(value, 1);
    }

    private static String round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Content when there is data, otherwise the empty layout set on the LoadingLayout.
     */
    public static void showLoading(LoadingLayout loading, boolean hasData) {
        if (hasData) {
            loading.showContent();
        } else {
            loading.showEmpty();
        }
    }

    /**
     * The list joined with ",", the separator ImageUtil.getImgListBySplit splits on.
     */
    public static String getStringWithd(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * Dials the number (CALL_PHONE is asked for by the caller); without the permission the dialer
     * opens instead.
     */
    public static void startCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            context.startActivity(intent.setAction(Intent.ACTION_DIAL));
        }
    }

    public static IWXAPI getWXAPI(Context context) {
        return WXAPIFactory.createWXAPI(context, WX_APP_ID);
    }

    /**
     * Installed versionCode, 0 if unknown.
     */
    public static int getCurrentVersionCode() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A 60 s countdown shown on the button, which stays disabled until it finishes.
     */
    public static CountDownTimer getTimeCount(final TextView textView) {
        final CharSequence text = textView.getText();
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setEnabled(false);
                textView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(text);
            }
        };
    }

    public static void initWebView(WebView webView, Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Shares the alert url as text through the system chooser.
     */
    public static void showShare(Activity activity, ShareInfo shareInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getAlert_url());
        try {
            activity.startActivity(Intent.createChooser(intent, "分享"));
        } catch (ActivityNotFoundException e) {
            ShowInfo("没有可用的分享应用");
        }
    }
}
