/*
 * Opens the APK download-and-install flow for the URL passed in the intent extra "data_key1". The
 * screen has no title bar, listeners or data of its own.
 */
package com.fenlevik.client.swit;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.downapk.InstallUtils;
import com.fenlevik.client.view.activity.BaseActivity;

public class DownApkActivity extends BaseActivity {
    @Override
    public void initView() {
        hideTitleBar();
        // A missing extra yields null here, and that null is handed on unchanged.
        String downUrl = getIntent().getStringExtra("data_key1");
        InstallUtils.updateApk(getActivity(), downUrl);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_down_apk;
    }
}
