package com.fenlevik.client.presenter.myInterface;

import android.app.Activity;
import android.content.Context;

/**
 * Set-up steps of screens and popups.
 */
public interface InitInter {
    void initView();

    void initData();

    void initListener();

    Activity getActivity();

    Context getContext();

    DataCallBack getCallBack();
}
