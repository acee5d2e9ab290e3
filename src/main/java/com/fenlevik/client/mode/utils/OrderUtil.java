package com.fenlevik.client.mode.utils;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Goods rules and order states.
 * <p>
 * Order state model (OrderBean):
 * <ul>
 * <li>pay_status: 0 unpaid, 1 paid.</li>
 * <li>order_status: 0 paid, waiting for the shop; 1 accepted, preparing; 2 food ready; 3 cancelled;
 * 4 completed; 5 cancelled by the shop; 6 refunding.</li>
 * <li>delivery_type: 0 delivery, 1 self-pickup.</li>
 * <li>distribution_status.key: 0 delivered by a platform rider, 1 by the shop itself.</li>
 * <li>order_ps: the rider, null until a rider takes the order.</li>
 * <li>shipping_status (once a rider has it): 0 fetching, 1 delivering, 2 delivered.</li>
 * </ul>
 */
public class OrderUtil {

    /**
     * True when no spec group has items, so the goods go straight into the cart.
     */
    public static boolean isSingleSpecGoods(GoodsBean goods) {
        // Goods with no spec groups at all also count as single.
        for (GoodsBean.ItmeForSpecBean spec : goods.getItme_for_spec()) {
            if (spec.getItem() != null && spec.getItem().size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one more can be added: unlimited stock (-1) or fewer in the cart than in stock.
     * Refusal is toasted.
     */
    public static boolean isCanAddGoods(GoodsBean goods) {
        // isAddCanClick is true when the stock is used up, so true here means refuse.
        if (isAddCanClick(goods)) {
            Tools.ShowInfo(R.string.goods_no_stockNum);
            return false;
        }
        return true;
    }

    /**
     * The add button's selected (greyed) state: true when the stock is used up by the cart.
     */
    public static boolean isAddCanClick(GoodsBean goods) {
        // Example: with stock 3, a cart holding 2 gives false, so one more is allowed; holding 3
        // gives true.
        return goods.getStock_num() != -1 && inShopCarGoodsNum(goods) >= goods.getStock_num();
    }

    /**
     * How many of these goods the shop's stored cart holds, all specs together.
     */
    public static int inShopCarGoodsNum(GoodsBean goods) {
        int count = 0;
        // Counts every cart line of these goods, whatever its spec.
        List<ShopCarGoods> list = PreferencesHelper.getInstance().getShopCarGoodsBean(goods.getShop_id());
        for (ShopCarGoods carGoods : list) {
            if (carGoods.getGoods_id() == goods.getGoods_id()) {
                count += carGoods.getGoods_num();
            }
        }
        return count;
    }

    public static boolean isPayedOrder(OrderBean order) {
        return order.getPay_status() == 1;
    }

    public static boolean isNewOrder(OrderBean order) {
        return order.getOrder_status() == 0;
    }

    public static boolean isPickedOrder(OrderBean order) {
        return order.getOrder_status() == 1;
    }

    public static boolean isAppearedOrder(OrderBean order) {
        return order.getOrder_status() == 2;
    }

    public static boolean isZqOrder(OrderBean order) {
        return order.getDelivery_type() == 1;
    }

    public static boolean isRiderTakeOrder(OrderBean order) {
        // Any rider object counts, whatever its shipping_status.
        return order.getOrder_ps() != null;
    }

    public static boolean isCompletedOrder(OrderBean order) {
        return order.getOrder_status() == 4;
    }

    /**
     * Millis of a "yyyy-MM-dd HH:mm:ss" time, 0 if missing or unparsable.
     */
    public static long getTimeByString(String dateTime) {
        try {
            // A null input throws and lands in the 0 branch. Parsing uses the device's time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * A duration as "5分钟" or "1小时5分钟"; negative counts as 0.
     */
    public static String timeTransform(long millis) {
        long minutes = Math.max(millis, 0) / 60000;
        // Example: 3,900,000 ms is 65 minutes, giving "1小时5分钟". Minutes round down, so 59,999 ms
        // gives "0分钟".
        return minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
