/*
 * Base for the app's popups. It inflates the layout named by getLayout, makes the window focusable
 * and full width, and binds views with ButterKnife, then runs the initData, initView and
 * initListener hooks in that order, all from the constructor. Showing the popup with
 * showAtLocation dims the activity window, and dismissal restores it. It also acts as a
 * DataCallBack with empty handlers, so subclasses override only the results of requests they make.
 */
package com.fenlevik.client.view.pupupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.fenlevik.client.mode.utils.DialogUtil;
import com.fenlevik.client.presenter.myInterface.DataCallBack;
import com.fenlevik.client.presenter.myInterface.InitInter;

public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, DataCallBack,InitInter{


    private Activity activity;

    /**
     * Because init runs inside this constructor, getLayout and the hooks execute before a
     * subclass's own field initializers run. Those fields can't be relied on there, and any field
     * given an initializer would overwrite values set in the hooks.
     */
    BasePopupWindow(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(getLayout(), null);
        init(view);
    }

    BasePopupWindow(Activity context,Object title,Object message) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(getLayout(), null);
        init(view);
    }

    protected abstract int getLayout();

    private void init(View view) {
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setOnDismissListener(this);
        ButterKnife.bind(this, view);
        initData();
        initView();
        initListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method dims the window; the onDismiss listener set in init puts the alpha
        // back to 1.
        backgroundAlpha(0.5f);//0.0-1.0
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Override
    public void dataBack(Object data, int type) {

    }

    @Override
    public void errorBack(String error) {

    }

    @Override
    public void exitLogin() {
    }

    /**
     * Closes the shared DialogUtil loading dialog when a request finishes.
     */
    @Override
    public void finishBack() {
        DialogUtil.getInstance().disMissDialog();
    }

    @Override
    public DataCallBack getCallBack() {
        return this;
    }

    @Override
    public void failBack(Object data, int type) {

    }
}
