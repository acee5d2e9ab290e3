/*
 * Lists the user's coupons and, in picking mode, returns the chosen one. initView sets the mode by
 * reading the order parameters only when the intent flag matches. initData builds the adapter,
 * wires the row tap and requests the list with code 1. dataBack refills the shared list. isUsable
 * is the one rule behind both greying a row and accepting a tap, so what looks tappable is exactly
 * what can be picked.
 */
package com.fenlevik.client.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.CouponBean;
import com.fenlevik.client.mode.bean.OrderParams;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.MyBaseAdapter;
import com.google.gson.reflect.TypeToken;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons. Opened with "data_key1" = "order" and the OrderParams under "data_key2" it is a
 * picker: a tap on a usable coupon returns it under "data_key1"; unusable ones are greyed.
 */
public class MyCouponsActivity extends BaseActivity {
    private LoadingLayout loading;
    private final List<CouponBean> beanList = new ArrayList<>();
    private MyBaseAdapter<CouponBean> adapter;
    /**
     * The order being paid, null when only browsing.
     */
    private OrderParams orderParams;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_coupons;
    }

    @Override
    public void initView() {
        setTitle("我的优惠券");
        loading = findViewById(R.id.loading);
        loading.setEmpty(R.layout.no_data_layout);
        // Comparing from the literal side avoids a null error when the extra is absent;
        // orderParams then stays null and taps do nothing.
        if ("order".equals(getIntent().getStringExtra("data_key1"))) {
            orderParams = (OrderParams) getIntent().getSerializableExtra("data_key2");
        }
    }

    @Override
    public void initData() {
        adapter = new MyBaseAdapter<CouponBean>(getContext(), beanList) {
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_text_row_layout, parent, false);
                }
                CouponBean.Coupon coupon = dataList.get(position).getCoupon();
                ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(coupon.getName());
                ((TextView) convertView.findViewById(R.id.tv_row_value)).setText("¥" + Tools.transDoubleTo2F(coupon.getMoney()));
                ((TextView) convertView.findViewById(R.id.tv_row_detail)).setText("满" + Tools.transDoubleTo2F(coupon.getCondition()) + "可用");
                // Alpha is set in both cases because a recycled row keeps the alpha of the coupon
                // it showed before.
                convertView.setAlpha(isUsable(dataList.get(position)) ? 1f : 0.4f);
                return convertView;
            }
        };
        ListView lvData = findViewById(R.id.lv_data);
        lvData.setAdapter(adapter);
        // The position indexes beanList directly, the same list the adapter draws.
        lvData.setOnItemClickListener((parent, view, position, id) -> {
            CouponBean bean = beanList.get(position);
            if (orderParams != null && isUsable(bean)) {
                Intent intent = new Intent();
                intent.putExtra("data_key1", bean);
                // The whole CouponBean goes back to the caller, so it must stay storable in an
                // Intent extra.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        HttpClient.getInstance(getContext()).getCouponList(this, 1);
    }

    /**
     * Usable: neither the coupon nor its kind has status 1 and, when picking, the goods reach its
     * condition (the same rule ConfirmOrderActivity counts with).
     */
    private boolean isUsable(CouponBean bean) {
        // Status 1 on either the user's coupon or the coupon itself rules it out in both modes.
        if (bean.getStatus() == 1 || bean.getCoupon().getStatus() == 1) {
            return false;
        }
        // Picking with goods price 25 and condition 30 gives false, so the row is greyed; 30
        // against 30 passes because the test is >=. When browsing, every coupon without status 1
        // counts as usable.
        return orderParams == null || orderParams.getGoodsPrice() >= bean.getCoupon().getCondition();
    }

    @Override
    public void dataBack(Object o, int code) {
        super.dataBack(o, code);
        List<CouponBean> list = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<CouponBean>>() {
        });
        // A failed parse leaves the list empty and shows the empty layout.
        beanList.clear();
        if (list != null) {
            beanList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        Tools.showLoading(loading, beanList.size() > 0);
    }
}
