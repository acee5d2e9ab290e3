/*
 * Tests the StubServer directly through its call method. It covers login codes, the order amount
 * arithmetic and its refusals, cancel refunds, receipt and comment as they depend on state, and
 * the order and paging of area and shop search. Before each test a server is started on port 18765
 * with a token for one phone, and all helpers act as that user.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static server.StubServer.arr;
import static server.StubServer.obj;

/** The server's own rules that the jobs rest on. */
public class StubServerTest {
    private StubServer sv;
    private String token;

    @Before
    public void setUp() throws Exception {
        sv = StubServer.start(18765);
        token = sv.tokenFor("13800138000");
    }

    /**
     * Builds the request body from alternating keys and values through obj.
     */
    private JsonObject call(String path, Object... kv) {
        return sv.call(path, token, obj(kv));
    }

    /**
     * Fails with the whole response as the message unless the code is 200, then returns its data.
     */
    private JsonElement ok(String path, Object... kv) {
        JsonObject r = call(path, kv);
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return r.get("data");
    }

    private JsonObject user() {
        return ok("/api/user/info").getAsJsonObject();
    }

    /**
     * Finds an item id by its label in shop 1's goods list; an unknown label fails the test.
     */
    private String item(String label) {
        for (JsonElement e : ok("/api/shop/goods", "shop_id", 1).getAsJsonObject().getAsJsonArray("item")) {
            if (e.getAsJsonObject().get("item").getAsString().equals(label)) return e.getAsJsonObject().get("item_id").getAsString();
        }
        throw new AssertionError(label);
    }

    /** Submits an order at shop 1 to the user's address. */
    private JsonObject submit(JsonArray rows, Object couponId, int points, double balance, double pay) {
        // Uses the user's first address, so addAddress must run before any submit.
        int address = ok("/api/address/list").getAsJsonArray().get(0).getAsJsonObject().get("address_id").getAsInt();
        return call("/api/order/submit", "shop_id", "1", "address_id", "" + address, "delivery_type", "0", "goods_row", rows,
                "coupon_list_id", couponId, "integral", "" + points, "user_money", "" + balance, "pay_money", "" + pay);
    }

    private void addAddress() {
        ok("/api/address/edit", "consignee", "张三", "mobile", "13800138000", "delivery_id", 101, "address", "101室", "address_id", 0);
    }

    @Test
    public void loginNeedsTheCodeSentToThatPhone() {
        ok("/api/sms/send", "mobile", "13900001111");
        JsonObject wrong = call("/api/login", "mobile", "13900001111", "code", "0");
        assertEquals(400, wrong.get("code").getAsInt());
        assertEquals("验证码错误", wrong.get("msg").getAsString());
        String t = ok("/api/login", "mobile", "13900001111", "code", sv.lastCode("13900001111"))
                .getAsJsonObject().get("token").getAsString();
        // A new user has a balance of 50 under the key moeny; an unknown token gets 401.
        assertEquals(50, sv.call("/api/user/info", t, new JsonObject()).getAsJsonObject("data").get("moeny").getAsInt());
        assertEquals(401, sv.call("/api/user/info", "bad", new JsonObject()).get("code").getAsInt());
    }

    @Test
    public void orderAmountsFollowTheCartArithmetic() {
        addAddress();
        int coupon = ok("/api/coupon/list").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        // goods 22+5+2 + 18 = 47; full reduction 8 (best active) + first order 2 -> 37; coupon 3 -> 34;
        // delivery 3 + packing 2 (per item) -> 39; 500 points at rate 100 -> 34; balance 10 -> 24
        JsonArray rows = arr(obj("goods_id", 103, "goods_num", 1, "spec_key", item("大份") + "_" + item("加蛋")),
                obj("goods_id", 101, "goods_num", 1));
        // A pay of 24 matches the sum above; the balance does not cover everything, so the order
        // stays unpaid.
        JsonObject first = submit(rows, coupon, 500, 10, 24).getAsJsonObject("data");
        assertEquals(0, first.get("pay_status").getAsInt());
        JsonObject order = ok("/api/order/details", "order_id", first.get("order_id")).getAsJsonObject();
        assertEquals(39, order.get("total_amount").getAsDouble(), 0.001);
        assertEquals(24, order.get("order_amount").getAsDouble(), 0.001);
        // 2000 points less 500 leaves 1500; a balance of 50 less 10 leaves 40.
        assertEquals(1500, user().get("points").getAsInt());
        assertEquals(40, user().get("moeny").getAsDouble(), 0.001);
        // the first-order reduction is gone now: 47 - 8 + 5 = 44, and the coupon is used up
        assertEquals("优惠券不可用", submit(rows, coupon, 0, 0, 44).get("msg").getAsString());
        // 42 is refused because pay_money must equal the server's own total, here 44.
        assertEquals("订单金额有误，请重新下单", submit(rows, null, 0, 0, 42).get("msg").getAsString());
        assertEquals(200, submit(rows, null, 0, 0, 44).get("code").getAsInt());
        // a limited stock refuses more than it holds; balance covering everything pays at once
        assertEquals("卤鸡腿库存不足", submit(arr(obj("goods_id", 104, "goods_num", 6)), null, 0, 0, 40).get("msg").getAsString());
        JsonObject paid = submit(arr(obj("goods_id", 101, "goods_num", 1)), null, 0, 22, 0).getAsJsonObject("data");
        assertEquals(1, paid.get("pay_status").getAsInt());
    }

    @Test
    public void cancelRefundsAndShopSideStatesLeadToReceiptAndComment() {
        addAddress();
        JsonArray rows = arr(obj("goods_id", 104, "goods_num", 5), obj("goods_id", 101, "goods_num", 1));
        // 30+18 = 48 - 8 - 2 = 38 + 3 + (2.5+1) = 44.5; 1000 points -> 34.5; balance 4.5 -> 30
        int id = submit(rows, null, 1000, 4.5, 30).getAsJsonObject("data").get("order_id").getAsInt();
        // The cancel returns the 1000 points and the 4.5 balance, back to 2000 and 50.
        ok("/api/order/cancel", "order_id", id);
        assertEquals(2000, user().get("points").getAsInt());
        assertEquals(50, user().get("moeny").getAsDouble(), 0.001);
        id = submit(rows, null, 0, 0, 44.5).getAsJsonObject("data").get("order_id").getAsInt();
        sv.markPaid(id);
        // Receipt is refused for a paid order in its first state and allowed once
        // setOrderState(id, 2, 1) has moved it on.
        assertEquals("订单当前状态不能确认收货", call("/api/order/receive", "order_id", id).get("msg").getAsString());
        sv.setOrderState(id, 2, 1);
        ok("/api/order/receive", "order_id", id);
        ok("/api/order/evaluate", "order_id", id, "service_rank", "5", "content", "很好", "img", "");
        // An order takes one evaluation only; the second is refused.
        assertEquals("该订单已评价", call("/api/order/evaluate", "order_id", id, "service_rank", "5").get("msg").getAsString());
        JsonObject page = ok("/api/shop/comments", "shop_id", 1, "type", "good", "page", 1).getAsJsonObject();
        assertEquals("很好", page.getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(4, ok("/api/shop/info", "shop_id", 1).getAsJsonObject().get("all").getAsInt());
    }

    @Test
    public void nearbyAreasNearestFirstShopsSortedAndPaged() {
        // Searched from this location, the areas come nearest first: 2, 1, 4, 3.
        assertEquals(Arrays.asList(2, 1, 4, 3), ids(ok("/api/area/search", "location", "116.3264,40.0031"), "area_id"));
        assertEquals(Collections.singletonList(2), ids(ok("/api/area/search", "keyword", "清华"), "area_id"));
        JsonObject shops = ok("/api/shop/list", "area_id", 1, "sales", "desc", "page", 1).getAsJsonObject();
        // Shops of area 1 sorted by sales, highest first.
        assertEquals(Arrays.asList(5, 1, 2, 4, 3), ids(shops.get("data"), "shop_id"));
        assertEquals(Arrays.asList(2), ids(ok("/api/shop/search", "area_id", 1, "keyword", "奶茶", "page", 1)
                .getAsJsonObject().get("data"), "shop_id"));
        // 25 entries at page 3: a last page of 3 holding 5 means ten per page.
        JsonObject page = sv.page(Collections.nCopies(25, 0), obj("page", 3));
        assertEquals(3, page.get("last_page").getAsInt());
        assertEquals(5, page.getAsJsonArray("data").size());
    }

    /**
     * Gathers the integer field key of each object in a JSON array, keeping the array's order.
     */
    private static List<Integer> ids(JsonElement list, String key) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) l.add(e.getAsJsonObject().get(key).getAsInt());
        return l;
    }
}
