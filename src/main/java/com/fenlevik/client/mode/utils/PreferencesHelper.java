package com.fenlevik.client.mode.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlevik.client.MyApplication;
import com.fenlevik.client.mode.bean.AccountInfo;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.bean.ConfigBean;
import com.fenlevik.client.mode.bean.MyLocationInfo;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.bean.UserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored state (SharedPreferences, beans as JSON): account, user, campus, location, config, plain
 * keys and the cart of each shop.
 */
public class PreferencesHelper {

    private static final String ACCOUNT_KEY = "account_info_key";
    private static final String USER_KEY = "user_info_key";
    private static final String AREA_KEY = "area_bean_key";
    private static final String LOCATION_KEY = "my_location_key";
    private static final String CONFIG_KEY = "config_list_key";
    private static final String SHOP_CAR_KEY = "shop_car_";

    private static final PreferencesHelper instance = new PreferencesHelper();

    public static PreferencesHelper getInstance() {
        return instance;
    }

    /** Read from the current application each time, so a new Application gets its own store. */
    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences("fenlevik_prefs", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    private void putBean(String key, Object bean) {
        if (bean == null) {
            sp().edit().remove(key).apply();
        } else {
            put(key, MyGsonUtil.toJson(bean));
        }
    }

    /** Null when logged out. */
    public AccountInfo getAccountInfo() {
        return MyGsonUtil.getBeanByJson(getString(ACCOUNT_KEY), AccountInfo.class);
    }

    public void saveAccountInfo(AccountInfo accountInfo) {
        putBean(ACCOUNT_KEY, accountInfo);
    }

    public boolean isLogin() {
        return getAccountInfo() != null;
    }

    /** Logout: the account and its user info are dropped. */
    public void clearAccountInfo() {
        sp().edit().remove(ACCOUNT_KEY).remove(USER_KEY).apply();
    }

    public UserInfo getUserInfo() {
        return MyGsonUtil.getBeanByJson(getString(USER_KEY), UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        putBean(USER_KEY, userInfo);
    }

    /** Null until a campus is chosen. */
    public AreaBean getAreaBean() {
        return MyGsonUtil.getBeanByJson(getString(AREA_KEY), AreaBean.class);
    }

    public void saveAreaBean(AreaBean areaBean) {
        putBean(AREA_KEY, areaBean);
    }

    public MyLocationInfo getMyLocation() {
        return MyGsonUtil.getBeanByJson(getString(LOCATION_KEY), MyLocationInfo.class);
    }

    public void saveMyLocation(MyLocationInfo locationInfo) {
        putBean(LOCATION_KEY, locationInfo);
    }

    public List<ConfigBean> getConfigList() {
        return MyGsonUtil.getBeanListByJson(getString(CONFIG_KEY), new TypeToken<List<ConfigBean>>() {
        });
    }

    public void saveConfigList(List<ConfigBean> configList) {
        putBean(CONFIG_KEY, configList);
    }

    /**
     * The shop's cart, never null and mutable.
     */
    public List<ShopCarGoods> getShopCarGoodsBean(int shopId) {
        List<ShopCarGoods> list = MyGsonUtil.getBeanListByJson(getString(SHOP_CAR_KEY + shopId),
                new TypeToken<List<ShopCarGoods>>() {
                });
        return list == null ? new ArrayList<>() : list;
    }

    public List<ShopCarGoods> saveShopCarData(int shopId, List<ShopCarGoods> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        put(SHOP_CAR_KEY + shopId, MyGsonUtil.toJson(list));
        return list;
    }

    public void clearShopCarData(int shopId) {
        sp().edit().remove(SHOP_CAR_KEY + shopId).apply();
    }

    /** Plain goods: one more of the entry with this goods id and no spec items, or a new entry. */
    public void addGoodsBeanToShopCar(ShopCarGoods goods) {
        changeCount(goods, 1);
    }

    /** Spec goods from the spec popup or "order again": adds its goods_num to the same spec entry. */
    public void addSpecGoodsBeanToShopCar(ShopCarGoods goods) {
        changeCount(goods, goods.getGoods_num());
    }

    /** The cart's "+" on a spec entry: one more. */
    public void addSpecGoodsBeanInShopCar(ShopCarGoods goods) {
        changeCount(goods, 1);
    }

    public void reduceGoodsBeanFromShopCar(ShopCarGoods goods) {
        changeCount(goods, -1);
    }

    public void reduceSpecGoodsBeanFromShopCar(ShopCarGoods goods) {
        changeCount(goods, -1);
    }

    /**
     * Entries match on goods id plus the same item ids (none for plain goods). A matched entry
     * changes by delta and is removed at 0; an unmatched one is added with its own count (at
     * least 1) when delta is positive.
     */
    private void changeCount(ShopCarGoods goods, int delta) {
        List<ShopCarGoods> list = getShopCarGoodsBean(goods.getShop_id());
        ShopCarGoods found = null;
        for (ShopCarGoods carGoods : list) {
            if (carGoods.getGoods_id() == goods.getGoods_id() && sameItems(carGoods.getItem_id_list(), goods.getItem_id_list())) {
                found = carGoods;
                break;
            }
        }
        if (found != null) {
            found.setGoods_num(found.getGoods_num() + delta);
            if (found.getGoods_num() <= 0) {
                list.remove(found);
            }
        } else if (delta > 0) {
            if (goods.getGoods_num() < 1) {
                goods.setGoods_num(1);
            }
            list.add(goods);
        }
        saveShopCarData(goods.getShop_id(), list);
    }

    private static boolean sameItems(List<Integer> a, List<Integer> b) {
        if (a == null || b == null) {
            return (a == null || a.isEmpty()) && (b == null || b.isEmpty());
        }
        return a.size() == b.size() && a.containsAll(b);
    }
}
