/*
 * Shop search result rows showing a logo, the name, a two-line info text and an open or resting
 * label. The ViewHolder is kept as the row tag, so recycled rows reuse their lookups. Tapping a
 * row starts ShopActivity with that row's ShopBean through SkipUtil.
 */
package com.fenlevik.client.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.activity.ShopActivity;

import java.util.List;

/**
 * Shop search results; a row opens the shop.
 */
public class SearchShopAdapter extends MyBaseAdapter<ShopBean> {

    public SearchShopAdapter(Context context, List<ShopBean> dataList) {
        super(context, dataList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Built only when a row is first inflated. A recycled row brings its holder back through
        // getTag.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_search_shop_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopBean shopBean = dataList.get(position);
        // Falls back to the shop_default drawable for the logo.
        ImageUtil.getInstance().loadDefault(shopBean.getLogo(), viewHolder.imgShopLogo, R.drawable.shop_default);
        viewHolder.tvShopName.setText(shopBean.getShop_name());
        // As in the collection list, a non-empty custom text replaces the delivery fee.
        String price = !TextUtils.isEmpty(shopBean.getCustom()) ? shopBean.getCustom() : Tools.transDoubleTo1F(shopBean.getCustom_delivery());
        // Example: rating 4.8, sales 120, take_off 15, fee "2.0" and 30 minutes give "评分4.8
        // 月售120", a line break, then "起送¥15  配送费2.0元  30分钟".
        viewHolder.tvShopInfo.setText("评分" + shopBean.getStore_ratings() + "  月售" + shopBean.getSales()
                + "\n起送¥" + shopBean.getTake_off() + "  配送费" + price + "元  " + shopBean.getAvg_minute() + "分钟");
        // Only status 1 counts as open. Every other value shows the resting text and unselects the
        // label, so its selected-state styling applies only to open shops.
        viewHolder.tvShopState.setText(shopBean.getStatus() == 1 ? "营业中" : "休息中");
        viewHolder.tvShopState.setSelected(shopBean.getStatus() == 1);
        // The whole ShopBean is handed to ShopActivity, not just an id.
        convertView.setOnClickListener(v ->
                SkipUtil.getInstance(getContext()).startNewActivityWithData(ShopActivity.class, shopBean));
        return convertView;
    }

    /**
     * Holds the four views a row updates, found once per inflated row.
     */
    class ViewHolder {
        ImageView imgShopLogo;
        TextView tvShopName;
        TextView tvShopInfo;
        TextView tvShopState;

        ViewHolder(View view) {
            imgShopLogo = view.findViewById(R.id.img_shop_logo);
            tvShopName = view.findViewById(R.id.tv_shop_name);
            tvShopInfo = view.findViewById(R.id.tv_shop_info);
            tvShopState = view.findViewById(R.id.tv_shop_state);
        }
    }
}
