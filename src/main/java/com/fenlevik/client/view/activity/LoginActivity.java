/*
 * Runs the login screen, where the user asks for a verification code for a phone number and then
 * logs in with the account and code fields through HttpClient. Replies come back to dataBack by
 * request code: 1 for login and 2 for code sent. After a login it saves the account info and the
 * phone text, which initValue puts back in the field on the next visit, then opens MainActivity.
 * The send-code countdown starts only after the server confirms the send. If the intent extra
 * equals LOGIN_OUT_KEY, the back button opens MainActivity before this screen closes.
 */
package com.fenlevik.client.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AccountInfo;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.ImmersionBarUtil;
import com.fenlevik.client.mode.utils.MyActivityGroup;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.RegExpUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    /**
     * Built from tvSendCode in initView, started in dataBack case 2 and cancelled in onDestroy, so
     * initView must run before any send-code reply arrives.
     */
    private CountDownTimer countTimer;
    public static final String LOGIN_OUT_KEY = "login_out_time";
    /**
     * Starts true. Only loginOutDeal changes it, and only to false, so a later intent without the
     * extra does not set it back.
     */
    private boolean isFinishNow = true;

    @Override
    public void initView() {
        hideTitleBar();
        setFitsSystemWindows(false);
        ImmersionBarUtil.keyboardEnable(getActivity(), true);
        countTimer = Tools.getTimeCount(tvSendCode);
    }

    @Override
    public void initData() {
        initValue();
        loginOutDeal(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loginOutDeal(intent);
    }

    /**
     * Runs for the launch intent from initData and for each later intent from onNewIntent. A null,
     * empty or different "data_key1" value leaves the flag as it is.
     */
    private void loginOutDeal(Intent intent) {
        String data = intent.getStringExtra("data_key1");
        if (!TextUtils.isEmpty(data) && data.equals(LOGIN_OUT_KEY)) {
            isFinishNow = false;
        }
    }

    @OnClick({R.id.tv_send_code, R.id.tv_login, R.id.login_back})
    public void onViewClicked(View view) {
        Tools.openShowInfo();
        BoardUtil.closeBoardInActivity(getActivity());
        switch (view.getId()) {
            case R.id.tv_send_code:
                String phone = MyTextUtil.getValueByEditText(editPhone);
                // The empty check runs before the regex check, so an empty field gets the same
                // prompt as a badly formed number and no request is sent.
                if (TextUtils.isEmpty(phone) || !RegExpUtil.isPhone(phone)) {
                    showInfo("请输入正确的手机号");
                    return;
                }
                // The last argument, 2, sends a success to dataBack case 2, which starts the
                // countdown.
                HttpClient.getInstance(getContext()).sendVerifyCode(phone, 2, this, 2);
                break;
            case R.id.tv_login:
                String account = MyTextUtil.getValueByEditText(editPhone);
                String pass = MyTextUtil.getValueByEditText(editCode);
                // The account is only checked for being non-empty. The phone format check applies
                // only to the send-code path.
                if (TextUtils.isEmpty(account)) {
                    showInfo("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    showInfo("请输入密码");
                    return;
                }
                HttpClient.getInstance(getContext()).login(account, pass, this, 1);
                break;
            case R.id.login_back:
                // After a logout this opens MainActivity first, so closing the login screen does
                // not leave the user with no main screen.
                if (!isFinishNow) {
                    SkipUtil.getInstance(getContext()).startNewActivity(MainActivity.class);
                }
                finish();
                break;
        }
    }

    @Override
    public void dataBack(Object object, int requestCode) {
        super.dataBack(object, requestCode);
        switch (requestCode) {
            case 1:
                // The steps run in order: save the account, save the phone field's text as it is
                // when the reply arrives, clear the tracked activities, open MainActivity, then
                // finish this screen.
                AccountInfo accountInfo = MyGsonUtil.getBeanByJson(object, AccountInfo.class);
                PreferencesHelper.getInstance().saveAccountInfo(accountInfo);
                PreferencesHelper.getInstance().put("username_key", MyTextUtil.getValueByEditText(editPhone));
                MyActivityGroup.removeActivity(LoginActivity.this);
                MyActivityGroup.finishAllActivity();
                SkipUtil.getInstance(getContext()).startNewActivity(MainActivity.class);
                finish();
                break;
            case 2:
                showInfo("发送成功，请注意查收");
                // Starting here rather than on the click means a failed send leaves the code
                // button's countdown unstarted.
                countTimer.start();
                break;
        }
    }

    private void initValue() {
        // Reads "username_key", the same key dataBack case 1 writes after a login.
        editPhone.setText(PreferencesHelper.getInstance().getString("username_key"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any ticks still pending from the countdown.
        countTimer.cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }
}
