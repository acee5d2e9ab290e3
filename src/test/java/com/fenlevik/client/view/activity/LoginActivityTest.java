/*
 * Checks the phone-and-code login that opens from MainActivity's Mine tab. Each missing or
 * malformed field gives its own toast, the send button disables only after the server answers, and
 * a wrong code stores no account. The code the fake server last issued then logs in and reopens
 * MainActivity. The server is then reset so that the stored token is stale. MainActivity clears
 * the account and starts LoginActivity with LOGIN_OUT_KEY, whose back button finishes it and
 * returns to MainActivity.
 */
package com.fenlevik.client.view.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AccountInfo;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J5: login with a phone and a texted code; an expired login leads back here. */
public class LoginActivityTest extends JobTest {

    private MainActivity startMain() {
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\",\"type\":0}", AreaBean.class));
        return start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /**
     * Toasts are reset first, so a null result means the tap showed no toast, not that an older
     * toast is being read.
     */
    private static String toastAfterTap(LoginActivity login, int id) {
        ShadowToast.reset();
        tap(login.findViewById(id));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void codeThenLoginOpensMainAndAnExpiredLoginComesBack() throws Exception {
        tap(startMain().findViewById(R.id.rbt_mine));
        LoginActivity login = start(LoginActivity.class, nextStarted());
        EditText phone = login.findViewById(R.id.edit_phone);
        EditText code = login.findViewById(R.id.edit_code);
        TextView send = login.findViewById(R.id.tv_send_code);

        assertEquals("请输入账号", toastAfterTap(login, R.id.tv_login));
        phone.setText("1380000");
        assertEquals("请输入正确的手机号", toastAfterTap(login, R.id.tv_send_code));
        assertTrue(send.isEnabled());
        phone.setText("13800000001");
        send.performClick();
        assertTrue(send.isEnabled()); // not before the server's answer
        waitFor(() -> !send.isEnabled());
        assertEquals("发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        // Once disabled, the button shows a countdown, which is checked only by its trailing s.
        assertTrue(send.getText().toString().endsWith("s"));

        assertEquals("请输入密码", toastAfterTap(login, R.id.tv_login));
        code.setText("0000");
        tap(login.findViewById(R.id.tv_login));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PreferencesHelper.getInstance().getAccountInfo());

        code.setText(server.lastCode("13800000001"));
        tap(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        AccountInfo account = PreferencesHelper.getInstance().getAccountInfo();
        // The stored token is proved valid by calling the server's user info endpoint with it and
        // getting code 200.
        assertEquals(200, server.call("/api/user/info", account.getToken(), new JsonObject()).get("code").getAsInt());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        server.reset(); // the login expires: MainActivity's user info request finds it
        startMain();
        // Once the expired token is refused, MainActivity drops the stored account and starts the
        // login page, which is read next.
        waitFor(() -> PreferencesHelper.getInstance().getAccountInfo() == null);
        Intent expired = nextStarted();
        assertEquals(LoginActivity.LOGIN_OUT_KEY, expired.getStringExtra("data_key1"));
        LoginActivity again = start(LoginActivity.class, expired);
        tap(again.findViewById(R.id.login_back));
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
