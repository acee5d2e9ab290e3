/*
 * Base screen that places each subclass layout below a shared title bar and runs a fixed setup
 * order. onCreate loads activity_base; then init inflates getLayout() into content_layout, binds
 * views, and calls initView, initData and initListener in that order. The class implements many
 * callback interfaces (network replies, dialogs, pickers, text, tabs, refresh) with empty or
 * minimal bodies, so a subclass overrides only what it needs. Title-bar helpers switch the back,
 * left, title and right views. The back image either finishes the screen or defers to
 * dealDataThenFinishActivity, depending on isFinish.
 */
package com.fenlevik.client.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AccountInfo;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.UserInfo;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.DialogUtil;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.ImmersionBarUtil;
import com.fenlevik.client.mode.utils.MyActivityGroup;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.myInterface.DataCallBack;
import com.fenlevik.client.presenter.myInterface.InitInter;
import com.fenlevik.client.presenter.myInterface.PickerBack;
import com.fenlevik.client.presenter.myInterface.RefreshInter;
import com.fenlevik.client.view.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseActivity extends AppCompatActivity
        implements View.OnClickListener, DataCallBack, InitInter, RefreshInter, CommonDialog.DialogClickListener, PickerBack, TextWatcher, TabLayout.OnTabSelectedListener {
    private Activity activity;
    private DataCallBack callBack;
    private Context context;
    private View.OnClickListener clickListener;
    private RelativeLayout title_bar;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView imgBack;
    private ImageView imgRight;
    private TextView tvTitle;
    private LinearLayout contentLayout;
    /**
     * Decides whether finishBack dismisses the shared dialog; errorBack and onStop dismiss it
     * regardless of this flag.
     */
    private boolean disMiss = true;
    /**
     * When true, the back image finishes the screen directly; a subclass sets it false to run
     * dealDataThenFinishActivity instead. It is public so that a subclass can read it, for example
     * to invert it inside initView.
     */
    public boolean isFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        init();
    }

    /**
     * Stores this as activity, context, callback and click listener. These are the only
     * assignments, so the matching getters return null before onCreate has run.
     */
    public void init() {
        context = this;
        activity = this;
        callBack = this;
        clickListener = this;
        MyActivityGroup.addActivity(this);
        contentLayout = findViewById(R.id.content_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run before any subclass hook, because setTitle and the other title helpers use the
        // views it looks up.
        initTitleBar();

        // Subclass layout goes below the shared title bar
        View view = LayoutInflater.from(this).inflate(getLayout(), null);
        contentLayout.addView(view, params);
        // Binding happens after the subclass layout is attached so that its @BindView ids resolve.
        // Bound fields are therefore usable from initView on.
        ButterKnife.bind(this);
        // Subclasses depend on this order: views are configured first, data and adapters are built
        // next, and listeners are attached last, so they can use objects made in initData.
        initView();
        initData();
        initListener();
    }


    public void initTitleBar() {
        title_bar = findViewById(R.id.title_bar);
        imgBack = findViewById(R.id.img_back);
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        imgRight = findViewById(R.id.img_right);
        tvRight = findViewById(R.id.tv_right);
        // All four title views start with this as listener. onClick here handles only the back
        // image; the other views are left to subclass overrides or to the helpers that replace the
        // listener.
        imgBack.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
    }

    @Override
    public void setTitle(int sourceId) {
        tvTitle.setText(getString(sourceId));
    }

    /**
     * Shows the bar and the back image but hides both right views. Any right button must therefore
     * be shown after this call.
     */
    public void setTitle(String source) {
        showTitleBar();
        hideImageRight();
        tvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText(source);
        imgBack.setVisibility(View.VISIBLE);
    }

    public void setWhiteBarTitle(String source) {
        showTitleBar();
        hideImageRight();
        title_bar.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setTextColor(getResources().getColor(R.color.text_color_deep_black));
        tvTitle.setText(source);
    }

    public void setWhiteBarTitle(int sourceId) {
        showTitleBar();
        hideImageRight();
        title_bar.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setTextColor(getResources().getColor(R.color.text_color_deep_black));
        tvTitle.setText(getString(sourceId));
    }

    public void setTitleNotBack(String source) {
        showTitleBar();
        hideImageRight();
        tvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText(source);
        // INVISIBLE keeps the back image's space, so the title does not shift compared with
        // setTitle.
        imgBack.setVisibility(View.INVISIBLE);
    }

    public void showTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        title_bar.setVisibility(View.GONE);
    }

    public void showLeftText(String text) {
        imgBack.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(this);
    }

    /**
     * Hides the back image with GONE and installs the caller's listener on the left text in place
     * of this.
     */
    public void showLeftText(String text, View.OnClickListener listener) {
        imgBack.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(text);
        tvLeft.setOnClickListener(listener);
    }

    public void hideImageBack() {
        imgBack.setVisibility(View.INVISIBLE);
    }

    public void hideTitleRight() {
        tvRight.setVisibility(View.INVISIBLE);
    }

    public void hideImageRight() {
        imgRight.setVisibility(View.GONE);
    }

    public void showTitleRightBt(int sourceId) {
        tvRight.setText(getString(sourceId));
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the text button and removes the image button, so only one right control is visible.
     * The listener replaces the one set in initTitleBar.
     */
    public void showTitleRightBt(String source, View.OnClickListener listener) {
        tvRight.setText(source);
        tvRight.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(listener);
    }

    /**
     * The reverse of showTitleRightBt: the text view is GONE and the image takes the right slot
     * with the caller's listener.
     */
    public void showImageRight(int sourceId,View.OnClickListener listener) {
        tvRight.setVisibility(View.GONE);
        Drawable drawable = getContext().getResources().getDrawable(sourceId);
        imgRight.setImageDrawable(drawable);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setOnClickListener(listener);
    }

    public void showImageRight(int sourceId) {
        tvRight.setVisibility(View.GONE);
        Drawable drawable = getContext().getResources().getDrawable(sourceId);
        imgRight.setImageDrawable(drawable);
        imgRight.setVisibility(View.VISIBLE);
    }

    public void setTopBarBgColor(int sourceId) {
        title_bar.setBackgroundColor(getActivity().getResources().getColor(sourceId));
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled here; subclasses call super and test their own ids. The
        // keyboard is closed after either branch.
        if (view.getId() == R.id.img_back) {
            if (isFinish) {
                finish();
            } else {
                dealDataThenFinishActivity();
            }
            BoardUtil.closeBoardInActivity(this);
        }
    }

    /**
     * Hook reached only when isFinish is false. It is empty here, so an override decides whether
     * and when finish is called.
     */
    public void dealDataThenFinishActivity() {

    }

    @Override
    public void failBack(Object o, int order) {

    }

    @Override
    public void errorBack(String msg) {
        DialogUtil.getInstance().disMissDialog();
    }

    @Override
    public void exitLogin() {
        MyActivityGroup.loginOutTime(getActivity());
    }

    @Override
    public void finishBack() {
        // Skipped after setDisDialog(false), so the dialog stays shown when a request completes.
        if (disMiss) {
            DialogUtil.getInstance().disMissDialog();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setOnRefreshListener(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        // Auto load-more is turned off, so onLoadMore runs only through the layout's explicit
        // load-more action.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());
    }

    @Override
    public void setRefreshComplete(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        // Ends both states, so one call fits whichever of refresh or load-more was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Layout resource that init inflates into content_layout, read once per onCreate.
     */
    protected abstract int getLayout();

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void dialogCancel() {

    }

    @Override
    public void dialogSure() {

    }

    @Override
    public void dialogSure(Object object) {

    }

    /**
     * No-op. AddressManagerActivity overrides this and switches on the order code it gave
     * CommonDialog.setOrder.
     */
    @Override
    public void dialogSure(Object object, int order) {

    }

    @Override
    public void dialogSure(int order) {

    }

    /**
     * These getters return the references stored in init.
     */
    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public DataCallBack getCallBack() {
        return callBack;
    }

    @Override
    public void dataBack(Object o, int order) {

    }

    @Override
    public void optionsBack(String text, int index) {

    }

    @Override
    public void optionsBack(String text, int index1, int index2) {

    }

    @Override
    public void optionsTimeBack(long time) {

    }

    @Override
    public void optionsTimeBack(long time, int order) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Routes messages through Tools.ShowInfo, so subclasses share one display path.
     */
    public void showInfo(String info) {
        Tools.ShowInfo(info);
    }

    @Override
    public void optionCancel(int order) {

    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setTabLayoutMargin(TabLayout tabLayout, int left, int right) {
        if (tabLayout == null) {
            return;
        }
        // Posting delays the indicator change until the tab layout has been laid out. A null
        // layout is ignored.
        tabLayout.post(() -> Tools.setIndicator(tabLayout, left, right));
    }

    public void setFitsSystemWindows(boolean fits) {
        // contentLayout is assigned in init, so this works only after onCreate.
        contentLayout.setFitsSystemWindows(fits);
    }

    public AccountInfo getAccountInfo() {
        return PreferencesHelper.getInstance().getAccountInfo();
    }

    public boolean isLogin() {
        // Logged in means PreferencesHelper returns a non-null AccountInfo.
        return !(getAccountInfo() == null);
    }

    public UserInfo getUserInfo() {
        return PreferencesHelper.getInstance().getUserInfo();
    }

    public AreaBean getAreaBean() {
        return PreferencesHelper.getInstance().getAreaBean();
    }

    public void setDisDialog(boolean disMiss) {
        this.disMiss = disMiss;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void refreshData() {
        EventBusUtil<Boolean> eventBusUtil = new EventBusUtil<>();
        // Posts event code 1000 with true. refreshDataByType posts the same payload under a code
        // the caller chooses.
        eventBusUtil.post(1000, true);
    }

    public void refreshDataByType(int type) {
        EventBusUtil<Boolean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.post(type, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The shared dialog is dismissed every time the screen stops, whatever disMiss is set to.
        DialogUtil.getInstance().disMissDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drop saved fragment state so fragments are not restored on recreation
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down this activity's ImmersionBarUtil state after the framework's own onDestroy.
        ImmersionBarUtil.destroy(this);
    }
}
