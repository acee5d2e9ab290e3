/*
 * Shows one page of the category menu as a window into the full list starting at page * pageSize.
 * getCount and getItem translate page positions into list indices. Each cell shows a name and an
 * image, and a tap opens SearchShopActivity with a "from_category" marker plus the type name and
 * id.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.HomeData;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.view.activity.SearchShopActivity;

import java.util.List;

/**
 * One page of the home category menu: the items [page * pageSize, (page + 1) * pageSize) of the
 * full list. A tap searches the shops of that category.
 */
public class HomeMenuAdapter extends MyBaseAdapter<HomeData.ShopTypeBean> {

    /**
     * Index in the full list of this page's first item.
     */
    private int start;
    private int pageSize;

    public HomeMenuAdapter(Context context, List<HomeData.ShopTypeBean> dataList, int page, int pageSize) {
        super(context, dataList);
        this.start = page * pageSize;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Example with 10 items and pageSize 8: page 1 has start 8, so the count is min(8, 2) = 2.
        // Page 2 has start 16, and min(8, -6) is clamped to 0. Unlike the base class, a null list
        // is not checked here.
        return Math.max(0, Math.min(pageSize, dataList.size() - start));
    }

    @Override
    public HomeData.ShopTypeBean getItem(int position) {
        // Offset by start, so position 0 is the first item of this page.
        return dataList.get(start + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_home_menu_layout, parent, false);
        }
        // Goes through getItem rather than dataList.get, so the page offset applies.
        HomeData.ShopTypeBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_category)).setText(bean.getType_name());
        ImageUtil.getInstance().loadDefault(bean.getImg(), convertView.findViewById(R.id.img_category));
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SearchShopActivity.class);
            intent.putExtra("data_key1", "from_category");
            intent.putExtra("data_key2", bean.getType_name());
            intent.putExtra("data_key3", bean.getType_id());
            getContext().startActivity(intent);
        });
        return convertView;
    }
}
