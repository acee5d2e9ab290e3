/*
 * Tests OrderUtil's order state predicates by turning them into the same status text a screen
 * shows. It also tests the single-spec check and the conversion of two timestamps into an
 * hours-and-minutes text.
 */
package com.fenlevik.client.mode.utils;

import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.OrderBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderUtilTest {

    /** The state text ComplaintsFragment.displayOrderInfo derives from the predicates. */
    private static String state(String json) {
        // Fields missing from the JSON keep their defaults, so a missing delivery_type counts as
        // 0.
        OrderBean o = MyGsonUtil.getBeanByJson(json, OrderBean.class);
        // Payment is checked first. An unpaid order with order_status 3 reads as cancelled, and
        // any other unpaid order as awaiting payment.
        if (!OrderUtil.isPayedOrder(o)) return o.getOrder_status() == 3 ? "已取消" : "订单待支付";
        if (OrderUtil.isNewOrder(o)) return "等待商家接单中";
        if (OrderUtil.isPickedOrder(o)) return "商家出餐中";
        // For an order with order_status 2, pickup comes before rider delivery. The rider text
        // appends shipping_status, so a value of 1 gives 配送员1.
        if (OrderUtil.isAppearedOrder(o)) {
            if (OrderUtil.isZqOrder(o)) return "待用户取餐";
            if (OrderUtil.isRiderTakeOrder(o)) return "配送员" + o.getShipping_status();
            return "待配送员接单";
        }
        if (o.getOrder_status() == 3) return "已取消";
        if (OrderUtil.isCompletedOrder(o)) return "已完成";
        // Any status the checks above don't match falls through to this raw text; status 6 gives
        // "status 6".
        return "status " + o.getOrder_status();
    }

    @Test
    public void orderStates() {
        assertEquals("订单待支付", state("{\"pay_status\":0,\"order_status\":0}"));
        assertEquals("已取消", state("{\"pay_status\":0,\"order_status\":3}"));
        assertEquals("等待商家接单中", state("{\"pay_status\":1,\"order_status\":0}"));
        assertEquals("商家出餐中", state("{\"pay_status\":1,\"order_status\":1}"));
        assertEquals("待用户取餐", state("{\"pay_status\":1,\"order_status\":2,\"delivery_type\":1}"));
        assertEquals("待配送员接单", state("{\"pay_status\":1,\"order_status\":2,\"delivery_type\":0}"));
        // This paid delivery order has shipping_status 1 and an order_ps object, and it expects
        // the rider branch.
        assertEquals("配送员1", state("{\"pay_status\":1,\"order_status\":2,\"shipping_status\":1,\"order_ps\":{\"realname\":\"王\"}}"));
        assertEquals("已完成", state("{\"pay_status\":1,\"order_status\":4}"));
        assertEquals("status 6", state("{\"pay_status\":1,\"order_status\":6}"));
    }

    @Test
    public void singleSpecOnlyWhenNoSpecGroupHasItems() {
        // Spec groups whose item lists are all empty still count as single spec.
        assertTrue(OrderUtil.isSingleSpecGoods(MyGsonUtil.getBeanByJson("{\"itme_for_spec\":[{\"item\":[]}]}", GoodsBean.class)));
        // A single group that has an item is enough to make the goods multi-spec.
        assertFalse(OrderUtil.isSingleSpecGoods(MyGsonUtil.getBeanByJson(
                "{\"itme_for_spec\":[{\"item\":[]},{\"item\":[{\"item_id\":4}]}]}", GoodsBean.class)));
    }

    @Test
    public void riderTimeIsConfirmMinusRush() {
        // The span from 12:00:00 to 13:25:59 is 85 minutes 59 seconds. It prints as 1小时25分钟, so
        // the leftover seconds are dropped.
        long rush = OrderUtil.getTimeByString("2024-05-01 12:00:00");
        long confirm = OrderUtil.getTimeByString("2024-05-01 13:25:59");
        assertEquals("1小时25分钟", OrderUtil.timeTransform(confirm - rush));
        // A span under one hour prints minutes only.
        assertEquals("25分钟", OrderUtil.timeTransform(25 * 60000L));
        // A null time string gives 0 instead of throwing.
        assertEquals(0, OrderUtil.getTimeByString(null));
    }
}
