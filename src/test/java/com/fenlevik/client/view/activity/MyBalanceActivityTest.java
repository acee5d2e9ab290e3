/*
 * Drives the balance-log screen and the exchange-record screen against the stub server. It first
 * uses a user with no logs to see the empty view, then seeds 24 logs to see two pages. newUser
 * zeroes the stub's starting amounts and logs in. logs fills the shared logs array. pagesOf opens
 * one screen and walks it from a first page of 10 rows to the full 12. With failFirst, pagesOf
 * takes the server down for one load-more and brings it back on the same port with the same data,
 * so reaching 12 rows shows that the retry got page two.
 */
package com.fenlevik.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J15: the balance log and the exchange records, paged, with their empty views. */
public class MyBalanceActivityTest extends JobTest {

    /**
     * Opens the screen, checks the first page, pulls up at the end and checks the rest; with
     * failFirst the first pull finds the server down and the next one asks for the same page.
     */
    private void pagesOf(Class<? extends Activity> screen, String lastTitle, String lastAmount, boolean failFirst) throws Exception {
        Activity a = start(screen, new Intent(app, screen));
        ListView list = a.findViewById(R.id.lv_data);
        waitFor(() -> list.getAdapter().getCount() == 10);
        // Selecting row 9 and idling the main looper puts the list at its end before the pull-up.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        if (failFirst) {
            JsonObject data = server.data;
            server.stop();
            // Clearing toasts first means the wait below can only be met by a toast raised by this
            // failed pull.
            ShadowToast.reset();
            pull(a.findViewById(R.id.refreshLayout), -1);
            waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // The new server listens on the port parsed from base_url so the app's requests reach
            // it. It gets back the saved data so the rows are unchanged, and the login that
            // follows runs against it.
            server = StubServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
            server.data = data;
            login(PreferencesHelper.getInstance().getAccountInfo().getMobile());
        }
        pull(a.findViewById(R.id.refreshLayout), -1);
        // Each screen has 12 rows, 1 + 11 logs of its type, split as a page of 10 and a page of 2,
        // so index 11 is the last row of page two.
        waitFor(() -> list.getAdapter().getCount() == 12);
        View last = list.getAdapter().getView(11, null, list);
        assertEquals(lastTitle, ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(lastAmount, ((TextView) last.findViewById(R.id.tv_money)).getText().toString());
    }

    private void log(String phone, int type, int amount, String title) {
        JsonObject l = new JsonObject();
        l.addProperty("user", phone);
        l.addProperty("type", type);
        // Type 1 entries carry desc and money, and every other type carries title and points
        // instead.
        l.addProperty(type == 1 ? "desc" : "title", title);
        l.addProperty(type == 1 ? "money" : "points", amount);
        l.addProperty("created_at", "2024-05-01 12:00:00");
        server.data.getAsJsonArray("logs").add(l);
    }

    /** Logs in a new user without the starting balance and points, whose logs would come first. */
    private void newUser(String phone) {
        server.data.getAsJsonObject("new_user").addProperty("moeny", 0);
        server.data.getAsJsonObject("new_user").addProperty("points", 0);
        // The new_user fields are changed before login so that this login's account starts without
        // them.
        login(phone);
    }

    private void logs(String phone) {
        log(phone, 1, 30, "充值");
        log(phone, 2, -100, "订单积分抵扣");
        // Eleven more of each type follow the first two, giving 12 type-1 logs and 12 type-2 logs,
        // 24 in all.
        for (int n = 0; n < 11; n++) {
            log(phone, 1, -2, "订单消费");
            log(phone, 2, 500, "签到积分");
        }
    }

    @Test
    public void logsAreEmptyThenPaged() throws Exception {
        newUser("13700000004");
        Activity balance = start(MyBalanceActivity.class, new Intent(app, MyBalanceActivity.class));
        // Both screens show 暂无数据 while the new user has no logs.
        waitFor(() -> shows(balance.findViewById(R.id.loading), "暂无数据"));
        Activity records = start(ExchangeRecordActivity.class, new Intent(app, ExchangeRecordActivity.class));
        waitFor(() -> shows(records.findViewById(R.id.loading), "暂无数据"));

        logs("13700000004");
        // The expected last rows are the first log added of each type: 充值 with +30.00, and 订单积分抵扣
        // with -100积分.
        pagesOf(MyBalanceActivity.class, "充值", "+30.00", false);
        pagesOf(ExchangeRecordActivity.class, "订单积分抵扣", "-100积分", false);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // Logs are seeded before any screen opens, so the first page already has 10 rows when the
        // failure is staged.
        newUser("13700000005");
        logs("13700000005");
        pagesOf(MyBalanceActivity.class, "充值", "+30.00", true);
        pagesOf(ExchangeRecordActivity.class, "订单积分抵扣", "-100积分", true);
    }
}
