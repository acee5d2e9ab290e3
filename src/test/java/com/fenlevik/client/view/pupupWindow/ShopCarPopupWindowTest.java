/*
 * Tests the cart popup of a shop. A three-item cart stored in preferences is opened from
 * ShopActivity, and its totals and discounts are checked. Items are then added and removed, and
 * submit is followed through login, the address choice and the confirm order screen before the
 * cart is cleared. storeCart and addAddress are public and static, so other tests can build the
 * same cart and address. The test runs on a screen of 360 by 1200 dp.
 */
package com.fenlevik.client.view.pupupWindow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderParams;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.bean.UsedProm;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.activity.AddressManagerActivity;
import com.fenlevik.client.view.activity.ConfirmOrderActivity;
import com.fenlevik.client.view.activity.LoginActivity;
import com.fenlevik.client.view.activity.ShopActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static com.fenlevik.client.view.activity.ShopActivityTest.laidOut;
import static com.fenlevik.client.view.activity.ShopActivityTest.openShop;
import static com.fenlevik.client.view.activity.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: the cart of a shop, its totals and the way to the order. */
@Config(qualifiers = "w360dp-h1200dp")
public class ShopCarPopupWindowTest extends JobTest {

    /** The stored cart of shop 1: 2 x 宫保鸡丁饭 (18) and 1 x 招牌牛肉面 (22) "标准" (+0). */
    public static void storeCart(JsonObject data) {
        // Finds the item id of the first option in the first spec of goods index 2, in the first
        // category of the first shop in the server data, so the stored spec matches what the
        // server serves. Any change to that data layout breaks this path.
        int standard = data.getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("cate").get(0).getAsJsonObject()
                .getAsJsonArray("goods").get(2).getAsJsonObject().getAsJsonArray("itme_for_spec").get(0).getAsJsonObject()
                .getAsJsonArray("item").get(0).getAsJsonObject().get("item_id").getAsInt();
        // Goods 101 twice and goods 103 once make three items; both carry shop id 1 to belong to
        // that shop's cart.
        ShopCarGoods plain = new ShopCarGoods(101, 2), spec = new ShopCarGoods(103, 1);
        plain.setShop_id(1);
        spec.setShop_id(1);
        // The chosen spec is stored twice, as a string and as a one-element list of the same id.
        spec.setItem_ids(String.valueOf(standard));
        spec.setItem_id_list(Collections.singletonList(standard));
        PreferencesHelper.getInstance().saveShopCarData(1, Arrays.asList(plain, spec));
    }

    /** A delivery address of the user on campus 1. */
    public static void addAddress(server.StubServer server, String phone, String name) {
        // Name and phone are pasted into the JSON text, so they must not contain quotes; delivery
        // id 101 puts the address on campus 1.
        server.call("/api/address/edit", server.tokenFor(phone), JsonParser.parseString(
                "{\"consignee\":\"" + name + "\",\"mobile\":\"" + phone + "\",\"delivery_id\":101,\"address\":\"305\"}").getAsJsonObject());
    }

    @Test
    public void cartTotalsAddressChoiceAndSubmit() throws Exception {
        storeCart(server.data);
        ShopActivity shop = openShop(1);
        // 2 x 18 + 22 = 58 before discounts; the shown 48 is 58 less the 10 reduction.
        waitFor(() -> text(shop, R.id.tv_goods_count).equals("3"));
        assertEquals("¥48.00", text(shop, R.id.tv_now_price));
        tap(shop.findViewById(R.id.img_shop_car));
        ShopCarPopupWindow cart = (ShopCarPopupWindow) shadowOf(app).getLatestPopupWindow();
        View content = laidOut(cart.getContentView());
        ListView rows = content.findViewById(R.id.lv_data);
        // One row per stored cart entry, with the spec row second.
        assertEquals(2, rows.getChildCount());
        assertTrue(text(rows.getChildAt(1), R.id.tv_goods_gg).contains("标准"));
        // 58: 满40减8 and the first-order 2; the gift waits above 30
        assertEquals("已减10.0元", text(content, R.id.tv_tip));
        assertEquals("¥48.00", text(content, R.id.tv_now_price));

        // a second 牛肉面 标准 (80, 满60减15 is off) and one 宫保鸡丁饭 less (62)
        tap(laidOut(rows).getChildAt(1).findViewById(R.id.img_add));
        // The new price is the old total less 10 in both steps: 80 shows 70, and after one 18 is
        // removed 62 shows 52.
        assertEquals("¥70.00", text(content, R.id.tv_now_price));
        tap(laidOut(rows).getChildAt(0).findViewById(R.id.img_reduce));
        assertEquals("¥52.00", text(content, R.id.tv_now_price));
        assertEquals("¥62.00", text(content, R.id.tv_old_price));
        // The bar still shows 3, one item added and one removed.
        assertEquals("3", text(shop, R.id.tv_goods_count));
        // Without an address the fee line asks for one instead of showing a price.
        assertEquals(shop.getString(R.string.please_set_address), text(content, R.id.tv_send_fee));

        // no login: the bar's submit opens the login
        tap(shop.findViewById(R.id.tv_submit));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // no address: the dialog leads to the address list in choose mode, whose pick comes back here
        login("13922223333");
        addAddress(server, "13922223333", "张三");
        tap(content.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        // The intent is kept to be passed back as the request when the chosen address is returned
        // to the shop.
        Intent choose = nextStarted();
        assertEquals(AddressManagerActivity.class.getName(), choose.getComponent().getClassName());
        AddressManagerActivity addresses = start(AddressManagerActivity.class, choose);
        ListView addressRows = addresses.findViewById(R.id.lv_data);
        waitFor(() -> addressRows.getAdapter().getCount() == 1);
        tap(laidOut(addressRows).getChildAt(0));
        assertNotNull(shadowOf(addresses).getResultIntent());
        // Robolectric needs the result handed back by receiveResult, with the original request
        // intent.
        shadowOf(shop).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // With an address chosen, the fee becomes 3.
        assertEquals("配送费：¥3.00", text(content, R.id.tv_send_fee));

        // login and address: on to the order with the totals shown
        tap(content.findViewById(R.id.tv_submit));
        Intent order = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The totals travel as serialized extras: data_key4 holds OrderParams with goods 62 and a
        // reduction of 10, data_key3 the promotion in use.
        OrderParams params = (OrderParams) order.getSerializableExtra("data_key4");
        assertEquals(62, params.getGoodsPrice(), 1e-9);
        assertEquals(10, params.getReducePrice(), 1e-9);
        UsedProm prom = (UsedProm) order.getSerializableExtra("data_key3");
        // At 62 the total is above 30, so the gift promotion is carried to the order.
        assertEquals("可乐一瓶", prom.getZpPromBean().getTitle());

        // clearing empties this shop's stored cart
        tap(content.findViewById(R.id.tv_clear_shop_car));
        // Clearing removes shop 1's stored cart and hides the count on the shop's bar.
        assertTrue(PreferencesHelper.getInstance().getShopCarGoodsBean(1).isEmpty());
        assertEquals(View.GONE, shop.findViewById(R.id.tv_goods_count).getVisibility());
    }
}
