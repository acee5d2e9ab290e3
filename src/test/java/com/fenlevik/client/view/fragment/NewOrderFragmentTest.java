/*
 * Checks the order tab. Thirteen orders of one user load ten per page, each row shows the wording
 * and buttons of its state, and each action starts the right screen or changes the order on the
 * StubServer. The actions are cancel, pay again, call rider, confirm, buy again, comment and
 * details. The first test runs one MainActivity through all of them in sequence, so each step
 * relies on the list order and states left by the steps before. The second builds single rows from
 * NewOrderAdapter for a table of state fields.
 */
package com.fenlevik.client.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.activity.MainActivity;
import com.fenlevik.client.view.activity.OrderCommentActivity;
import com.fenlevik.client.view.activity.OrderDetailsNewActivity;
import com.fenlevik.client.view.activity.OrderPayAgainActivity;
import com.fenlevik.client.view.activity.ShopActivity;
import com.fenlevik.client.view.adapter.NewOrderAdapter;
import com.fenlevik.client.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J9: my orders, paged, with the actions each state offers. */
public class NewOrderFragmentTest extends JobTest {
    /** 薯片 x1 delivered from 校园便利店: 7 + 1 delivery. */
    private static final String ORDER = "{\"shop_id\":5,\"delivery_type\":0,\"pay_money\":8,\"goods_row\":[{\"goods_id\":501,\"goods_num\":1}]}";

    /**
     * The order tab's list, set in the first test before any helper runs, since every row helper
     * reads it.
     */
    private ListView list;

    /**
     * Builds a fresh row view for the position from the adapter, so it reflects the adapter's data
     * after each reload.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String state(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_order_state)).getText().toString();
    }

    private void click(View parent, int id) {
        tap(parent.findViewById(id));
    }

    /**
     * Confirms the latest dialog by clicking its sure button directly.
     */
    private void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
    }

    private String started() {
        return nextStarted().getComponent().getClassName();
    }

    /** Scrolls the list to a row and pulls there: 1 to refresh, -1 to load more. */
    private void pullAt(int position, int direction) {
        // Selecting the row and then idling the main looper lets the list scroll there before the
        // pull is made on its parent view.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        pull((View) list.getParent(), direction);
    }

    @Test
    public void ordersArePagedAndEachStateOffersItsActions() throws Exception {
        login("13700000001");
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\"}", AreaBean.class));
        // Nine filler orders and four named ones make thirteen. The checks below show the list is
        // newest first: unpaid is row 0, fresh row 1, rider row 2, done row 3.
        for (int n = 0; n < 9; n++) placeOrder(ORDER);
        int done = placeOrder(ORDER), rider = placeOrder(ORDER), fresh = placeOrder(ORDER), unpaid = placeOrder(ORDER);
        for (int id : new int[]{done, rider, fresh}) server.markPaid(id);
        // done is set to 4, 2 and rider to 2, 1, which their rows show as 已完成 and 配送员配送中.
        server.setOrderState(done, 4, 2);
        server.setOrderState(rider, 2, 1);

        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.rbt_order).performClick();
        View root = main.getSupportFragmentManager().getFragments().get(1).getView();
        list = root.findViewById(R.id.lv_data);
        // The first page holds ten rows; pulling up at row 9 loads the next page, giving 13.
        waitFor(() -> list.getAdapter().getCount() == 10);
        pullAt(9, -1);
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals("订单待支付", state(0));

        // paid, not yet taken: cancel after confirming; the list reloads from its first page
        assertEquals("等待商家接单中", state(1));
        click(row(1), R.id.tv_cancel);
        sure();
        waitFor(() -> state(1).equals("已取消"));
        // After the cancel the list reloads from its first page, so the count drops from 13 back
        // to 10.
        assertEquals(10, list.getAdapter().getCount());

        // unpaid: pay again; the paid event reloads the list
        click(row(0), R.id.tv_pay);
        Intent pay = nextStarted();
        assertEquals(unpaid, ((OrderBean) pay.getSerializableExtra("data_key1")).getOrder_id());
        // Sets the pay answer code for the next pay request to 0, the code the pay answer test
        // reads as paid.
        WXAPIFactory.setTestPayErrCode(0);
        OrderPayAgainActivity payAgain = start(OrderPayAgainActivity.class, pay);
        click(payAgain.getWindow().getDecorView(), R.id.rbt_wx);
        click(payAgain.getWindow().getDecorView(), R.id.tv_pay);
        Intent[] wx = new Intent[1];
        // Keeps the started intent in a one-element array because the lambda cannot assign a
        // local; once it is set, the || stops further reads.
        waitFor(() -> wx[0] != null || (wx[0] = nextStarted()) != null);
        // The server marks the order paid before the answer activity runs, so the reload that its
        // event triggers already sees the new state.
        server.markPaid(unpaid);
        start(WXPayEntryActivity.class, wx[0]);
        waitFor(() -> state(0).equals("等待商家接单中"));

        // on its way: call the rider once calls are allowed, then confirm receipt
        assertEquals("配送员配送中", state(2));
        click(row(2), R.id.tv_call_rider);
        // Without CALL_PHONE granted, the button only shows a toast; after the grant the second
        // tap asks for confirmation and then dials the rider's number.
        assertEquals("请允许拨打电话的权限", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(2), R.id.tv_call_rider);
        sure();
        assertEquals("tel:13900000000", nextStarted().getData().toString());
        click(row(2), R.id.tv_confirm);
        sure();
        waitFor(() -> state(2).equals("已完成"));

        // completed: buy again refills the shop's cart, comment, details
        click(row(3), R.id.tv_again);
        // Built through a controller so the same activity can be recreated further down.
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class, nextStarted()).setup();
        // Buy again stores the order's one row, goods 501, as shop 5's cart.
        waitFor(() -> PreferencesHelper.getInstance().getShopCarGoodsBean(5).size() == 1);
        assertEquals(501, PreferencesHelper.getInstance().getShopCarGoodsBean(5).get(0).getGoods_id());
        // the user empties the cart and turns the phone: the cart stays empty
        PreferencesHelper.getInstance().clearShopCarData(5);
        // Recreating after the cart was emptied checks that the refill does not run again. The
        // shop name appearing marks the reload as done, and the cart must still be empty.
        shop.recreate();
        waitFor(() -> ((TextView) shop.get().findViewById(R.id.tv_shop_name)).getText().toString().equals("校园便利店"));
        assertEquals(0, PreferencesHelper.getInstance().getShopCarGoodsBean(5).size());
        click(row(3), R.id.tv_comment);
        assertEquals(OrderCommentActivity.class.getName(), started());
        // Tapping the row itself, not a button, opens the details.
        row(3).performClick();
        assertEquals(OrderDetailsNewActivity.class.getName(), started());

        // the shop takes the paid order; a pull from the top shows it
        server.setOrderState(unpaid, 1, -1);
        pullAt(0, 1);
        // The server state 1 shows as 商家出餐中 only after the pull from the top refreshes the list.
        waitFor(() -> state(0).equals("商家出餐中"));
    }

    @Test
    public void eachStateShowsItsWordingAndButtons() {
        // Appended only to cases with a rider's mobile; only those rows are expected to show the
        // call rider button.
        String rider = ",order_ps:{mobile:'13900000000'}";
        // Each case pairs lenient JSON fields with the expected state text, followed by the names
        // of the visible buttons in the order of ids.
        String[][] cases = {
                {"pay_status:0,order_status:0", "订单待支付 cancel pay"},
                {"pay_status:0,order_status:3", "已取消"},
                {"pay_status:1,order_status:0", "等待商家接单中 shop cancel"},
                {"pay_status:1,order_status:1", "商家出餐中 shop"},
                {"pay_status:1,order_status:2,delivery_type:1", "待用户取餐 shop confirm"},
                {"pay_status:1,order_status:2", "待配送员接单 shop confirm"},
                {"pay_status:1,order_status:2,shipping_status:0" + rider, "配送员取餐中 rider shop confirm"},
                {"pay_status:1,order_status:3", "已取消 shop"},
                {"pay_status:1,order_status:4,shipping_status:2" + rider, "已完成 rider shop again comment"},
                {"pay_status:1,order_status:5", "商家已取消 shop"},
                {"pay_status:1,order_status:6", "退款中 shop"}};
        // ids and names are parallel, and visible buttons are appended in this order, so expected
        // strings must list them the same way.
        int[] ids = {R.id.tv_call_rider, R.id.tv_call_shop, R.id.tv_cancel, R.id.tv_pay, R.id.tv_confirm, R.id.tv_again, R.id.tv_comment};
        String[] names = {"rider", "shop", "cancel", "pay", "confirm", "again", "comment"};
        for (String[] c : cases) {
            OrderBean bean = MyGsonUtil.getBeanByJson("{" + c[0] + "}", OrderBean.class);
            // A one-item adapter with a plain FrameLayout parent renders one row per case, without
            // any activity.
            View row = new NewOrderAdapter(app, Collections.singletonList(bean)).getView(0, null, new FrameLayout(app));
            StringBuilder shown = new StringBuilder(((TextView) row.findViewById(R.id.tv_order_state)).getText());
            for (int n = 0; n < ids.length; n++) {
                if (row.findViewById(ids[n]).getVisibility() == View.VISIBLE) shown.append(' ').append(names[n]);
            }
            // The case's fields serve as the failure message, so a mismatch names the state it
            // came from.
            assertEquals(c[0], c[1], shown.toString());
        }
    }
}
