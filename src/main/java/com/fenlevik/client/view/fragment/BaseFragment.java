/*
 * Base class for the app's fragments. onCreateView inflates the subclass layout, binds its views
 * and points the data callback at the fragment itself. It then runs initView, initData and
 * initListener in that order, and onDestroy releases the bindings. The click, text-watcher,
 * network-callback, dialog, refresh and picker interfaces get empty defaults, so a subclass
 * overrides only the hooks it uses. Helpers wrap the PreferencesHelper store (user, area, login
 * state), toasts and refresh-layout wiring.
 */
package com.fenlevik.client.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.UserInfo;
import com.fenlevik.client.mode.utils.DialogUtil;
import com.fenlevik.client.mode.utils.MyActivityGroup;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.myInterface.DataCallBack;
import com.fenlevik.client.presenter.myInterface.InitInter;
import com.fenlevik.client.presenter.myInterface.PickerBack;
import com.fenlevik.client.presenter.myInterface.RefreshInter;
import com.fenlevik.client.view.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Objects;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, TextWatcher, DataCallBack, InitInter, RefreshInter, CommonDialog.DialogClickListener, PickerBack {
    /**
     * Null until onCreateView sets it to this fragment. getCallBack hands it to network calls, so
     * their results come back through dataBack.
     */
    private DataCallBack callBack;
    private Unbinder unbinder;

    //子类的布局
    protected abstract int getLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Views are bound before the init hooks run, so their @BindView fields are already filled.
        unbinder = ButterKnife.bind(this, view);
        callBack = this;
        // An exception thrown by any of the three hooks is swallowed and replaced by a generic
        // error toast. The view is still returned, so the fragment shows with whatever setup
        // finished before the failure.
        try {
            initView();
            initData();
            initListener();
        } catch (Exception e) {
            Tools.ShowInfo(R.string.apk_error);
        }
        return view;
    }


    @Override
    public void exitLogin() {
        MyActivityGroup.loginOutTime(getActivity());
    }

    @Override
    public void finishBack() {
        DialogUtil.getInstance().disMissDialog();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void dialogSure() {

    }

    @Override
    public void dialogSure(Object entity) {

    }

    @Override
    public void dialogSure(int result) {

    }

    @Override
    public void dialogSure(Object entity, int result) {

    }

    @Override
    public void dialogCancel() {

    }

    @Override
    public DataCallBack getCallBack() {
        return callBack;
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void failBack(Object o, int what) {

    }

    @Override
    public void errorBack(String info) {

    }

    /**
     * A null layout is ignored. Auto load-more is turned off, so load-more does not start on its
     * own when the list reaches its end. Both gestures are routed to the onRefresh and onLoadMore
     * hooks.
     */
    @Override
    public void setOnRefreshListener(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> onRefresh());
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> onLoadMore());
    }

    @Override
    public void setRefreshComplete(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        // Both animations are finished whichever gesture started, so one call ends either a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Throws NullPointerException when the fragment is not attached, rather than returning null.
     */
    public Activity getMActivity() {
        return Objects.requireNonNull(getActivity());
    }

    public Context getMContext() {
        return Objects.requireNonNull(getContext());
    }

    public void setTabLayoutMargin(TabLayout tabLayout, int left, int right) {
        if (tabLayout == null) {
            return;
        }
        // Deferred with post, so the indicator is adjusted on a later UI-thread pass instead of
        // during this call.
        tabLayout.post(() -> Tools.setIndicator(tabLayout, left, right));
    }

    protected void showInfo(String info) {
        Tools.ShowInfo(info);
    }

    public UserInfo getUserInfo() {
        return PreferencesHelper.getInstance().getUserInfo();
    }

    public AreaBean getAreaBean() {
        return PreferencesHelper.getInstance().getAreaBean();
    }

    /**
     * Logged in means the preferences store holds account info; user info is not checked.
     */
    public boolean isLogin() {
        return PreferencesHelper.getInstance().getAccountInfo() != null;
    }

    @Override
    public void dataBack(Object o, int what) {

    }

    @Override
    public void optionsBack(String text, int index1, int index2) {

    }

    @Override
    public void optionsBack(String text, int index) {

    }

    @Override
    public void optionsTimeBack(long time, int status) {

    }

    @Override
    public void optionsTimeBack(long time) {

    }

    @Override
    public void optionCancel(int status) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
