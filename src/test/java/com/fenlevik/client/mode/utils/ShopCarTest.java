/*
 * Exercises the per-shop cart that PreferencesHelper stores, under Robolectric so preferences
 * work. It covers merging plain goods and spec goods, reducing entries to removal, clearing one
 * shop, and the stock checks OrderUtil makes from the cart counts.
 */
package com.fenlevik.client.mode.utils;

import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopCarTest {

    /**
     * PreferencesHelper is a shared singleton, so every test reads and writes the same cart store.
     */
    private final PreferencesHelper prefs = PreferencesHelper.getInstance();

    /**
     * With no item ids the entry gets an empty item list, the form plain goods take.
     */
    private static ShopCarGoods goods(int shopId, int goodsId, int num, Integer... itemIds) {
        ShopCarGoods goods = new ShopCarGoods(goodsId, num);
        goods.setShop_id(shopId);
        goods.setItem_id_list(Arrays.asList(itemIds));
        return goods;
    }

    /**
     * Prints each entry as goods id, item ids, x and count, so the cart order and any merging show
     * in one string.
     */
    private String cart(int shopId) {
        StringBuilder builder = new StringBuilder();
        for (ShopCarGoods g : prefs.getShopCarGoodsBean(shopId)) {
            builder.append(g.getGoods_id()).append(g.getItem_id_list()).append('x').append(g.getGoods_num()).append(' ');
        }
        return builder.toString().trim();
    }

    @Test
    public void plainGoodsAddAndReduceByOneAndLeaveAtZero() {
        prefs.addGoodsBeanToShopCar(goods(1, 5, 1));
        // Adding goods 5 a second time raises its count to 2. Goods 7 is new, so it keeps the 3 it
        // came with.
        prefs.addGoodsBeanToShopCar(goods(1, 5, 1));
        prefs.addGoodsBeanToShopCar(goods(1, 7, 3));   // "order again" keeps its count
        assertEquals("5[]x2 7[]x3", cart(1));
        ShopCarGoods idOnly = new ShopCarGoods();
        idOnly.setGoods_id(5);
        idOnly.setShop_id(1);
        // The reduction matches on shop and goods id alone. Two reductions take goods 5 from 2 to
        // 0, and the entry is removed.
        prefs.reduceGoodsBeanFromShopCar(idOnly);
        prefs.reduceGoodsBeanFromShopCar(idOnly);
        assertEquals("7[]x3", cart(1));
    }

    @Test
    public void specGoodsMatchOnGoodsIdAndItemIds() {
        prefs.addGoodsBeanToShopCar(goods(1, 5, 1));
        // Item ids [4, 9] and [9, 4] merge into one entry with 2 + 1 = 3, so the order of the ids
        // doesn't matter.
        prefs.addSpecGoodsBeanToShopCar(goods(1, 5, 2, 4, 9));
        prefs.addSpecGoodsBeanToShopCar(goods(1, 5, 1, 9, 4));
        // The [4] entry and the plain entry are separate from the [4, 9] entry, so the goods id
        // alone doesn't merge entries.
        prefs.addSpecGoodsBeanToShopCar(goods(1, 5, 1, 4));
        assertEquals("5[]x1 5[4, 9]x3 5[4]x1", cart(1));

        // Adding to the stored [4, 9] entry raises it from 3 to 4. Reducing [4] from 1 then
        // removes that entry.
        prefs.addSpecGoodsBeanInShopCar(prefs.getShopCarGoodsBean(1).get(1));
        prefs.reduceSpecGoodsBeanFromShopCar(goods(1, 5, 0, 4));
        assertEquals("5[]x1 5[4, 9]x4", cart(1));
        GoodsBean bean = MyGsonUtil.getBeanByJson("{\"goods_id\":5,\"shop_id\":1,\"stock_num\":5}", GoodsBean.class);
        // The cart count for goods 5 adds up every entry for it in shop 1: 1 plain + 4 spec = 5.
        assertEquals(5, OrderUtil.inShopCarGoodsNum(bean));
    }

    @Test
    public void clearEmptiesOnlyThatShop() {
        prefs.addGoodsBeanToShopCar(goods(1, 5, 1));
        prefs.addGoodsBeanToShopCar(goods(2, 5, 1));
        // Clearing shop 1 leaves shop 2's cart untouched.
        prefs.clearShopCarData(1);
        List<ShopCarGoods> list = prefs.getShopCarGoodsBean(1);
        assertTrue(list.isEmpty());
        // The cleared result is an empty list that can still be added to.
        list.add(goods(1, 6, 1));   // the returned list is mutable
        assertEquals("5[]x1", cart(2));
    }

    @Test
    public void addIsGreyedOnceTheCartHoldsTheStock() {
        GoodsBean limited = MyGsonUtil.getBeanByJson("{\"goods_id\":5,\"shop_id\":1,\"stock_num\":2}", GoodsBean.class);
        GoodsBean unlimited = MyGsonUtil.getBeanByJson("{\"goods_id\":5,\"shop_id\":1,\"stock_num\":-1}", GoodsBean.class);
        prefs.addGoodsBeanToShopCar(goods(1, 5, 1));
        // With stock 2 and 1 in the cart, adding is allowed and isAddCanClick is false. At 2 in
        // the cart both results flip.
        assertTrue(OrderUtil.isCanAddGoods(limited));
        assertFalse(OrderUtil.isAddCanClick(limited));
        prefs.addGoodsBeanToShopCar(goods(1, 5, 1));
        assertFalse(OrderUtil.isCanAddGoods(limited));
        assertTrue(OrderUtil.isAddCanClick(limited));
        // A stock of -1 still allows adding while the cart holds 2.
        assertTrue(OrderUtil.isCanAddGoods(unlimited));
    }
}
