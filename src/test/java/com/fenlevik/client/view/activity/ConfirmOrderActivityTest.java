/*
 * Exercises ConfirmOrderActivity end to end on a tall screen. user() logs in with an address and a
 * stored area and starts MainActivity, and confirm() stores shop 1's cart and submits it from the
 * shop's bar. The tests then change delivery mode, address, time, coupon, points, balance and
 * remark, and check the shown total against the order the fake server records. Payment goes out
 * through WXPayEntryActivity or the Alipay PayTask, and waitStarted skips unrelated intents until
 * the wanted activity is started. The asserted totals depend on the server data that each test
 * adjusts before user() and confirm() run.
 */
package com.fenlevik.client.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alipay.sdk.app.PayTask;
import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.fenlevik.client.view.activity.ShopActivityTest.laidOut;
import static com.fenlevik.client.view.activity.ShopActivityTest.openShop;
import static com.fenlevik.client.view.activity.ShopActivityTest.text;
import static com.fenlevik.client.view.pupupWindow.ShopCarPopupWindowTest.addAddress;
import static com.fenlevik.client.view.pupupWindow.ShopCarPopupWindowTest.storeCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: confirm the order and pay. */
@Config(qualifiers = "w360dp-h1200dp")
public class ConfirmOrderActivityTest extends JobTest {
    static final String PHONE = "13933334444";

    /**
     * Kept so that the first test can pause and resume MainActivity after paying and see the
     * stored points change.
     */
    private ActivityController<MainActivity> main;

    /**
     * Logged in with an address and the campus stored; MainActivity opens after the login, as
     * LoginActivity starts it, and stores the user info without its Mine tab being shown.
     */
    private void user() throws InterruptedException {
        login(PHONE);
        addAddress(server, PHONE, "张三");
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\"}", AreaBean.class));
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Waiting for the stored user info means that the later points check starts from a value
        // MainActivity has already fetched.
        waitFor(() -> PreferencesHelper.getInstance().getUserInfo() != null);
    }

    /** The stored cart of shop 1 submitted from the shop's bar. */
    private ConfirmOrderActivity confirm() throws Exception {
        storeCart(server.data);
        ShopActivity shop = openShop(1);
        // Submit is tapped only once the bar shows the delivery fee of 3 and the stored cart's
        // item count of 3.
        waitFor(() -> text(shop, R.id.tv_send_fee).equals("配送费：¥3.00") && text(shop, R.id.tv_goods_count).equals("3"));
        tap(shop.findViewById(R.id.tv_submit));
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, nextStarted());
        // The order page counts as ready once the coupon count and the total are both filled.
        waitFor(() -> text(confirm, R.id.tv_coupons).contains("可用") && !text(confirm, R.id.tv_money).isEmpty());
        return confirm;
    }

    /** Waits for the app to start this activity (intents of others on the way are dropped). */
    private Intent waitStarted(Class<?> cls) throws InterruptedException {
        // Each poll drains the started intents until one targets cls, dropping the others on the
        // way. A match is kept in the one-element array, which the lambda can write to, and that
        // ends the wait. If no match has come yet, the poll returns false and the next poll drains
        // again.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = found[0] == null ? nextStarted() : null; i != null; i = nextStarted()) {
                if (i.getComponent().getClassName().equals(cls.getName())) return (found[0] = i) != null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The newest order is the last entry of the server's orders array.
     */
    private JsonObject lastOrder() {
        return server.data.getAsJsonArray("orders").get(server.data.getAsJsonArray("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void deliveryPickupAddressTimeCouponPointsBalanceRemarkThenWechatUnpaid() throws Exception {
        JsonObject shop1 = server.data.getAsJsonArray("shops").get(0).getAsJsonObject();
        // open all day, and slots from 00:00 on whatever the time now
        shop1.add("opening_time", JsonParser.parseString("[{\"start_time\":\"00:00:00\",\"end_time\":\"23:59:00\"}]"));
        shop1.addProperty("sell_time", -1440);
        user();
        ConfirmOrderActivity confirm = confirm();
        // goods 58 less 10 in offers, delivery 3, packing 2 x 1 + 1 x 1
        assertEquals("2张可用", text(confirm, R.id.tv_coupons));
        assertEquals("¥3.00", text(confirm, R.id.tv_ch_fee));
        assertEquals("¥54.0", text(confirm, R.id.tv_money));
        TabLayout tabs = confirm.findViewById(R.id.tabLayout);
        // Selecting the pickup tab removes the delivery fee of 3, so 54.0 becomes 51.0, and going
        // back to delivery restores 54.0.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_zt_order).getVisibility());
        assertEquals("¥51.0", text(confirm, R.id.tv_money));
        tabs.getTabAt(0).select();
        assertEquals("¥54.0", text(confirm, R.id.tv_money));

        // another address; the delivery fee then comes from confirmOrder
        addAddress(server, PHONE, "李四");
        // custom_delivery is set before the new address is chosen, so the wait below sees the fee
        // go from 3 to 4 and the total become 54 − 3 + 4 = 55.0.
        shop1.addProperty("custom_delivery", 4);
        tap(confirm.findViewById(R.id.rl_address));
        Intent choose = nextStarted();
        assertEquals("choose_address", choose.getStringExtra("data_key1"));
        AddressManagerActivity addresses = start(AddressManagerActivity.class, choose);
        ListView addressRows = addresses.findViewById(R.id.lv_data);
        waitFor(() -> addressRows.getAdapter().getCount() == 2);
        // Rows are read from the laid-out list, and the row naming the newly added contact is the
        // one tapped.
        for (int n = 0; n < 2; n++) {
            View r = laidOut(addressRows).getChildAt(n);
            if (text(r, R.id.tv_name).contains("李四")) tap(r);
        }
        // Both activities were started separately, so the chooser's result intent is handed to the
        // order page by hand.
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        waitFor(() -> text(confirm, R.id.tv_ps_fee).equals("¥4.00"));
        assertTrue(text(confirm, R.id.tv_customer_info).contains("李四"));
        assertEquals("¥55.0", text(confirm, R.id.tv_money));

        // a time from the shop's hours
        tap(confirm.findViewById(R.id.tv_wm_time));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first NumberPicker in the dialog's view tree is moved, and the field must then read
        // a HH:MM time after its prefix.
        NumberPicker hours = findPicker(picker.getWindow().getDecorView());
        hours.setValue(1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        String time = text(confirm, R.id.tv_wm_time);
        assertTrue(time, time.matches("预定送达时间\\d\\d:\\d\\d"));

        // coupons: a used one does nothing, 满20减3 comes back
        tap(confirm.findViewById(R.id.rl_coupons));
        Intent pick = nextStarted();
        assertEquals("order", pick.getStringExtra("data_key1"));
        MyCouponsActivity coupons = start(MyCouponsActivity.class, pick);
        ListView couponRows = coupons.findViewById(R.id.lv_data);
        waitFor(() -> couponRows.getAdapter().getCount() == 3);
        couponRows.performItemClick(null, 2, 2);
        assertFalse(coupons.isFinishing());
        couponRows.performItemClick(null, 0, 0);
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // The coupon takes 3 off 55.0, which gives the 52.0 that follows.
        assertEquals("满20减3元", text(confirm, R.id.tv_coupons));
        assertEquals("¥52.0", text(confirm, R.id.tv_money));

        // points (2000 = 20.00), balance (50) on and off, remark counter
        tap(confirm.findViewById(R.id.rl_points));
        assertEquals("使用2000分 抵扣20.00元", text(confirm, R.id.tv_point_used));
        // With points on, 52.0 − 20.00 leaves 32.0 to pay.
        assertEquals("¥32.0", text(confirm, R.id.tv_money));
        // A balance of 50 covers the whole 32.0, so the pay method group is hidden; a second tap
        // turns balance off again and the total stays at 32.0.
        tap(confirm.findViewById(R.id.rl_balance));
        assertEquals("使用余额32.0元", text(confirm, R.id.tv_balance_used));
        assertEquals(View.GONE, confirm.findViewById(R.id.rgp_pay).getVisibility());
        tap(confirm.findViewById(R.id.rl_balance));
        assertEquals("¥32.0", text(confirm, R.id.tv_money));
        ((EditText) confirm.findViewById(R.id.edit_remark)).setText("少放辣");
        // The counter shows the remark's 3 characters against a limit of 50.
        assertEquals("3/50", text(confirm, R.id.tv_remark_count));

        // submit (disabled from the tap on, as an order was made): the server agrees on 32, the
        // cart is gone; WeChat answers unpaid
        tap(confirm.findViewById(R.id.tv_submit));
        assertFalse(confirm.findViewById(R.id.tv_submit).isEnabled());
        start(WXPayEntryActivity.class, waitStarted(WXPayEntryActivity.class));
        assertFalse(confirm.findViewById(R.id.tv_submit).isEnabled());
        JsonObject order = lastOrder();
        assertEquals(32, order.get("order_amount").getAsDouble(), 1e-9);
        assertEquals(2000, order.get("integral").getAsInt());
        assertEquals("少放辣", order.get("user_note").getAsString());
        // The picked HH:MM, taken after the six-character prefix and with seconds 00 added, must
        // equal the stored delivery time from index 11, past the date and the following space.
        assertEquals(time.substring(6) + ":00", order.get("estimated_delivery").getAsString().substring(11));
        assertTrue(PreferencesHelper.getInstance().getShopCarGoodsBean(1).isEmpty());
        Intent result = waitStarted(OrderPayResultActivity.class);
        assertFalse(result.getBooleanExtra("data_key1", true));
        assertEquals(order.get("order_id").getAsInt(), result.getIntExtra("data_key2", 0));
        assertEquals("支付失败", text(start(OrderPayResultActivity.class, result), R.id.tv_pay_state));
        // back in MainActivity, the stored points are the ones left
        int points = PreferencesHelper.getInstance().getUserInfo().getPoints();
        // After pause and resume, the wait expects the stored points to fall by the 2000 used on
        // this order.
        main.pause().resume();
        waitFor(() -> PreferencesHelper.getInstance().getUserInfo().getPoints() == points - 2000);
    }

    @Test
    public void aLaterOrderAtTheShopHasNoFirstOrderReduction() throws Exception {
        user();
        // an earlier order: 18 less the first-order 2, delivery 3, packing 1
        placeOrder("{\"shop_id\":1,\"delivery_type\":0,\"pay_money\":20,\"goods_row\":[{\"goods_id\":101,\"goods_num\":1}]}");
        ConfirmOrderActivity confirm = confirm();
        // 58 less 满40减8 only, delivery 3, packing 3
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_sd).getVisibility());
        assertEquals("¥56.0", text(confirm, R.id.tv_money));
        tap(confirm.findViewById(R.id.tv_submit));
        waitStarted(WXPayEntryActivity.class);
        assertEquals(56, lastOrder().get("order_amount").getAsDouble(), 1e-9);
    }

    /**
     * Searches a view tree depth first and returns the first NumberPicker it finds, or null when
     * there is none.
     */
    static NumberPicker findPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void alipayPaidShowsSuccessRecommendedRedPacketAndDetails() throws Exception {
        // 招牌牛肉面 at 6 with 标准 at 0.56 shows as cents
        JsonObject noodles = server.data.getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("cate").get(0)
                .getAsJsonObject().getAsJsonArray("goods").get(2).getAsJsonObject();
        noodles.addProperty("price", 6);
        noodles.getAsJsonArray("itme_for_spec").get(0).getAsJsonObject().getAsJsonArray("item").get(0).getAsJsonObject().addProperty("price", 0.56);
        user();
        ConfirmOrderActivity confirm = confirm();
        assertEquals("¥ 6.56", text(laidOut((ViewGroup) confirm.findViewById(R.id.lv_data)).getChildAt(1), R.id.tv_goods_price));
        tap(confirm.findViewById(R.id.rbt_alipay));
        // The status set on PayTask before submit is what the Alipay call reports, and with it the
        // result intent's data_key1 is true.
        PayTask.setTestResultStatus("9000");
        tap(confirm.findViewById(R.id.tv_submit));
        Intent paid = waitStarted(OrderPayResultActivity.class);
        assertTrue(paid.getBooleanExtra("data_key1", false));
        int orderId = paid.getIntExtra("data_key2", 0);
        assertEquals(orderId, lastOrder().get("order_id").getAsInt());
        // The server marks the order paid before the result page starts, so every request that
        // page makes sees a paid order.
        server.markPaid(orderId);

        OrderPayResultActivity result = start(OrderPayResultActivity.class, paid);
        assertEquals("支付成功", text(result, R.id.tv_pay_state));
        // The result page starts RedPacketActivity by itself, and that intent is used later to
        // check the packet's url and its share button.
        Intent red = waitStarted(RedPacketActivity.class);
        waitFor(() -> result.findViewById(R.id.ll_recommend).getVisibility() == View.VISIBLE);
        ViewGroup recommended = result.findViewById(R.id.gv_data);
        tap(laidOut(recommended).getChildAt(0));
        assertEquals(ShopActivity.class.getName(), nextStarted().getComponent().getClassName());

        RedPacketActivity packet = start(RedPacketActivity.class, red);
        // The red packet url must end with the stored area id 1.
        assertTrue(shadowOf((android.webkit.WebView) packet.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("&area_id=1"));
        tap(packet.findViewById(R.id.tv_top_bg));
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        // The share button passes a serialized extra, and the details button opens
        // OrderDetailsNewActivity with the paid order.
        tap(result.findViewById(R.id.tv_share));
        assertTrue(nextStarted().getSerializableExtra("data_key1") != null);
        tap(result.findViewById(R.id.tv_order_details));
        Intent details = nextStarted();
        assertEquals(OrderDetailsNewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(orderId, ((OrderBean) details.getSerializableExtra("data_key1")).getOrder_id());
    }
}
