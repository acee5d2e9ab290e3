/*
 * Opens OrderDetailsNewActivity for one order as it moves through its states and checks what each
 * state shows and offers. open replaces the details field with a freshly started screen and waits
 * for the order number, and text, shown, click and sure act on that latest screen or its latest
 * dialog. The single test places an order with every discount, then pays it, makes it late,
 * confirms it and asks for a comment. Before each step it changes the order on the stub server and
 * then reloads or reopens the screen. A MainActivity built at the start receives the complaint
 * intent so its complaints tab can be checked.
 */
package com.fenlevik.client.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: the details of one order, its countdowns and state buttons. */
public class OrderDetailsNewActivityTest extends JobTest {

    /**
     * Holds the screen most recently started by open, and every helper reads from it, so earlier
     * screens are left behind after each reopen.
     */
    private Activity details;

    private OrderDetailsNewActivity open(int orderId) throws InterruptedException {
        OrderBean bean = new OrderBean();
        bean.setOrder_id(orderId);
        details = start(OrderDetailsNewActivity.class, new Intent(app, OrderDetailsNewActivity.class).putExtra("data_key1", bean));
        // A blank order number means the details are not bound yet, and waiting on it keeps later
        // reads from seeing an empty screen.
        waitFor(() -> text(R.id.tv_order_number).length() > 0);
        return (OrderDetailsNewActivity) details;
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return details.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        tap(details.findViewById(id));
    }

    private void sure() {
        // Confirms the latest dialog through its sure button, both for the call prompt and for the
        // receipt confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
    }

    @Test
    public void detailsShowTheOrderAndOfferWhatItsStateAllows() throws Exception {
        login("13700000002");
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\"}", AreaBean.class));
        int coupon = 0;
        for (JsonElement c : server.call("/api/coupon/list", PreferencesHelper.getInstance().getAccountInfo().getToken(),
                new JsonObject()).getAsJsonArray("data")) {
            // Keeps the id of the user's coupon whose cid is 2; if none matches, coupon stays 0.
            if (c.getAsJsonObject().get("cid").getAsInt() == 2) coupon = c.getAsJsonObject().get("id").getAsInt();
        }
        // 宫保鸡丁饭 x2 = 36: 满20减3 and 首单立减2, gift, coupon 2, delivery 3, boxes 2, 100 points 1, balance 1
        int id = placeOrder("{\"shop_id\":1,\"delivery_type\":0,\"pay_money\":32,\"integral\":100,\"user_money\":1,"
                + "\"coupon_list_id\":" + coupon + ",\"goods_row\":[{\"goods_id\":101,\"goods_num\":2}]}");
        // Set up before any order screen so the complaint button's intent can later be handed to
        // it through newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();

        open(id);
        assertEquals("订单待支付", text(R.id.tv_order_state));
        assertEquals(1, ((ListView) details.findViewById(R.id.lv_goods)).getAdapter().getCount());
        // Worked total: 36 for two dishes, less 3 and 2 for the two offers, less 2 for the coupon,
        // plus 3 delivery and 2 boxes, less 1 balance and 1 for 100 points, gives 32.
        assertEquals("¥3.00 ¥2.00 -¥2.00 -¥1.00 -¥1.00 ¥32.00", text(R.id.tv_ps_fee) + " " + text(R.id.tv_ch_fee) + " "
                + text(R.id.tv_coupons) + " " + text(R.id.tv_balance_discount) + " " + text(R.id.tv_point_discount) + " " + text(R.id.tv_pay_money));
        assertEquals("满20.0减3.0 首单立减2.0元 可乐一瓶", text(R.id.tv_mj_content) + " " + text(R.id.tv_sd_content) + " " + text(R.id.tv_zp_content));
        assertEquals("张三 13700000009 北京大学1号宿舍楼1层101室", text(R.id.tv_customer_name) + " " + text(R.id.tv_customer_phone) + " " + text(R.id.tv_customer_address));
        // The pay countdown may read 15 or 14 minutes, so a second passing after the order was
        // placed does not fail the match.
        assertTrue(text(R.id.tv_pay_time).matches("1[45]:\\d\\d"));
        assertEquals("立即支付 取消订单", text(R.id.tv_right_one) + " " + text(R.id.tv_right_two));
        click(R.id.tv_copy_orderNumber);
        assertEquals(text(R.id.tv_order_number), ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // paid elsewhere: the pay screen's result reloads the order, now counting down to delivery
        click(R.id.tv_right_one);
        Intent pay = nextStarted();
        assertEquals(OrderPayAgainActivity.class.getName(), pay.getComponent().getClassName());
        // Payment is marked on the server before the result arrives, so the reload after RESULT_OK
        // finds the order paid.
        server.markPaid(id);
        shadowOf(details).receiveResult(pay, Activity.RESULT_OK, null);
        waitFor(() -> text(R.id.tv_order_state).equals("等待商家接单中"));
        assertTrue(!shown(R.id.tv_right_one) && text(R.id.tv_right_two).equals("取消订单"));
        assertTrue(shown(R.id.tv_time_view) && !shown(R.id.tv_pay_time));
        // The details screen itself finishes with RESULT_OK for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // the rider is late: call the shop, complain in MainActivity's complaints tab
        server.setOrderState(id, 2, 1);
        // Every order's estimated delivery is moved into the past so the reopened screen shows
        // 已超时.
        for (JsonElement o : server.data.getAsJsonArray("orders")) o.getAsJsonObject().addProperty("estimated_delivery", "2020-01-01 12:00:00");
        open(id);
        assertEquals("配送员配送中 张师傅 已超时", text(R.id.tv_order_state) + " " + text(R.id.tv_rider_name) + " " + text(R.id.tv_time_view));
        assertEquals("确认收货 超时投诉", text(R.id.tv_right_one) + " " + text(R.id.tv_right_two));
        // With CALL_PHONE granted, confirming the dialog starts the dial intent whose tel: number
        // is checked next.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.img_call_to_shop);
        sure();
        assertEquals("tel:13800000001", nextStarted().getData().toString());
        click(R.id.tv_right_two);
        main.newIntent(nextStarted());
        // Fragment index 2 of MainActivity is taken as the complaints tab, and the wait ends once
        // it shows the order's shop name.
        View complaints = main.get().getSupportFragmentManager().getFragments().get(2).getView();
        waitFor(() -> ((TextView) complaints.findViewById(R.id.tv_shop_name)).getText().toString().equals("燕园小厨"));
        assertTrue(complaints.isShown());

        // received: confirm, then comment
        click(R.id.tv_right_one);
        sure();
        waitFor(() -> text(R.id.tv_order_state).equals("已完成"));
        // After receipt is confirmed, the first button opens the comment screen with the same
        // order id as data_key1.
        click(R.id.tv_right_one);
        assertEquals(id, ((OrderBean) nextStarted().getSerializableExtra("data_key1")).getOrder_id());

        // a pickup order shows who picks it up
        open(placeOrder("{\"shop_id\":1,\"delivery_type\":1,\"pay_money\":35,\"picked_up_name\":\"李四\","
                + "\"picked_up_mobile\":\"13700000008\",\"goods_row\":[{\"goods_id\":101,\"goods_num\":2}]}"));
        assertEquals("李四 13700000008", text(R.id.tv_customer_name) + " " + text(R.id.tv_customer_phone));
    }
}
