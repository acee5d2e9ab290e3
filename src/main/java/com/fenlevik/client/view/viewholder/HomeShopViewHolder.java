/*
 * Fills one home-page shop row from a ShopBean and handles taps on it. bindData first stores the
 * Context and the bean through superData. It then sets the text, rating, badge, tags, open or
 * resting styling, the promotion flow and the distance line. Its branches set both the shown and
 * the hidden states, so a recycled holder keeps nothing from its previous shop. A tap on the row
 * opens ShopActivity with the stored bean. A tap on the arrow flips the bean's upDow flag, which
 * bindData reads to draw the promotions collapsed or expanded, and passes the bean to the
 * AdapterListener.
 */
package com.fenlevik.client.view.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.MyLocationInfo;
import com.fenlevik.client.mode.bean.PromBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.DensityUtil;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.activity.ShopActivity;
import com.fenlevik.client.view.customview.FlowLayout;
import com.fenlevik.client.view.customview.RoundImageView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:主页店铺ViewHolder
 */
@SuppressLint("SetTextI18n")
public class HomeShopViewHolder extends BaseViewHolder<ShopBean> {
    @BindView(R.id.img_shop_logo)
    RoundImageView imgShopLogo;//店铺logo
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;//店铺名字
    @BindView(R.id.tv_shop_state)
    TextView tvShopState;//店铺状态
    @BindView(R.id.rb_shop_star)
    RatingBar rbShopStar;//店铺星数
    @BindView(R.id.tv_star)
    TextView tvStar;//显星数
    @BindView(R.id.tv_month_sales)
    TextView tvMonthSales;//店铺销量
    @BindView(R.id.tv_distance_minute)
    TextView tvDistanceMinute;//店铺距离和送达时间
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;//起送价和配送费
    @BindView(R.id.flow_shop_prom)
    FlowLayout flowShopProm;//店铺活动
    @BindView(R.id.img_arrow)
    ImageView imgArrow;//展开收起箭头
    @BindView(R.id.ll_shop_item)
    LinearLayout llShopItem;//店铺活动信息
    @BindView(R.id.ll_shop)
    LinearLayout llShop;//店铺信息
    @BindView(R.id.flow_label)
    FlowLayout flowLabel;//店铺tags标签
    @BindView(R.id.tv_shop_delivery_label)
    TextView tvShopDeliveryLabel;//配送标签信息
    @BindView(R.id.img_shop_label)
    ImageView imgShopLabel;//店铺标签
    @BindView(R.id.ll_item)
    RelativeLayout llItem;//店铺Item

    /**
     * Set by the owner through setAdapterListener; the arrow click calls it, so it must be set
     * before the arrow can be tapped.
     */
    private AdapterListener adapterListener;

    public HomeShopViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(R.layout.adapter_home_shop_layout, inflater, parent);
    }

    /**
     * Must run before any click, because onViewClicked reads the context and dataBean stored here.
     */
    public void bindData(Context context, ShopBean bean) {
        superData(context, bean);
        tvShopName.setText(bean.getShop_name());
        tvMonthSales.setText("销量" + bean.getSales());
        // The star bar is capped at 5, so a rating of 5.6 shows five stars while tvStar below
        // still prints the raw 5.6.
        rbShopStar.setStar((float) bean.getStore_ratings() > 5 ? 5 : (float) bean.getStore_ratings());
        tvShopDeliveryLabel.setText(bean.getDelivery_label());
        tvStar.setText(String.valueOf(bean.getStore_ratings()));
        ImageUtil.getInstance().loadDefault(bean.getLogo(), imgShopLogo, R.drawable.ic_image_error);
        tvShopDeliveryLabel.setVisibility(TextUtils.isEmpty(bean.getDelivery_label()) ? View.GONE : View.VISIBLE);
        // Only the delivery fee goes through transDoubleTo1F; the minimum order price take_off is
        // joined into the text as returned.
        tvFloorPrice.setText("起送¥" + bean.getTake_off() + " | 配送费¥" + Tools.transDoubleTo1F(bean.getCustom_delivery()));

        //店铺标签展示
        if (bean.getIs_hot() != 1 && bean.getIs_new() != 1) {
            imgShopLabel.setVisibility(View.GONE);
        } else {
            imgShopLabel.setVisibility(View.VISIBLE);
            if (bean.getIs_hot() == 1 && bean.getIs_new() == 1) {
                imgShopLabel.setImageResource(R.mipmap.new_shop);
            } else if (bean.getIs_hot() == 1) {
                imgShopLabel.setImageResource(R.mipmap.hot_shop);
            } else if (bean.getIs_new() == 1) {
                imgShopLabel.setImageResource(R.mipmap.new_shop);
            }
        }

        //店铺tags标签展示
        if (!TextUtils.isEmpty(bean.getTags())) {
            flowLabel.setVisibility(View.VISIBLE);
            // Tags are split on commas after the outer whitespace is trimmed, so "快餐,包邮" gives two
            // chips; an inner empty piece, as in "a,,b", still becomes an empty chip.
            String[] tagStr = bean.getTags().trim().split(",");
            // Clearing first is required because the holder is reused; without it, tags from an
            // earlier shop would pile up.
            flowLabel.removeAllViews();
            flowLabel.setOneLine(false);
            for (String s : tagStr) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.home_shop_label_layout, flowLabel, false);
                textView.setText(s);
                // Chips are marked selected only when the shop's status is 1.
                textView.setSelected(bean.getStatus() == 1);
                flowLabel.addView(textView);
            }
        } else {
            flowLabel.setVisibility(View.GONE);
        }

        //商家状态标签
        if (bean.getStatus() == 1) {
            llShop.setSelected(true);
            tvShopState.setVisibility(View.GONE);
            tvShopState.setText("");
            llItem.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            llItem.setAlpha(1.0f);
        } else {
            llShop.setSelected(false);
            tvShopState.setText("休息中");
            tvShopState.setVisibility(View.VISIBLE);
            llItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            llItem.setAlpha(0.8f);
        }

        //商家活动列表
        flowShopProm.removeAllViews();
        // Collects every chip added, including the self-pickup one, so the section shows when
        // there is self-pickup or any promotion.
        List<TextView> list = new ArrayList<>();

        if (bean.getPicked_up() == 1) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.home_shop_prom_layout, flowShopProm, false);
            textView.setText("支持自取");
            textView.setTextColor(context.getResources().getColor(R.color.blue_green_color));
            textView.setBackground(context.getResources().getDrawable(R.drawable.round_2d_blue_green_line_shape));
            flowShopProm.addView(textView);
            list.add(textView);
        }

        for (PromBean item : bean.getProm()) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.home_shop_prom_layout, flowShopProm, false);
            // For type other than 1 every ".0" not followed by a digit is stripped, so "满20.0减5.0"
            // becomes "满20减5" and "满20.05减5" stays.
            textView.setText(item.getType() == 1 ? item.getTitle() : item.getTitle().replaceAll("\\.0(?!\\d)", ""));
            textView.setTextColor(context.getResources().getColor(R.color.mj_text));
            textView.setBackground(context.getResources().getDrawable(R.drawable.round_2d_light_red_line_shape));
            list.add(textView);
            flowShopProm.addView(textView);
        }

        if (list.size() > 0) {
            llShopItem.setVisibility(View.VISIBLE);
            // Arrow visibility counts only promotions, not the self-pickup chip: four promotions
            // plus self-pickup make five chips but no arrow.
            if (bean.getProm().size() < 5) {
                imgArrow.setVisibility(View.GONE);
            } else {
                imgArrow.setVisibility(View.VISIBLE);
            }

            // upDow 0 means collapsed: the flow is limited to one line and its container is fixed
            // at 30dp converted to pixels. Any other value lets the flow wrap and the container
            // grow to fit its content.
            if (bean.getUpDow() == 0) {
                flowShopProm.setOneLine(true);
                imgArrow.setImageResource(R.mipmap.arrow_down_black);
                // The cast assumes llShopItem sits inside a LinearLayout. The same params object
                // is changed and set back so the view lays out again.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llShopItem.getLayoutParams();
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                linearParams.height = DensityUtil.dp2px(context, 30);
                llShopItem.setLayoutParams(linearParams);
            } else {
                flowShopProm.setOneLine(false);
                imgArrow.setImageResource(R.mipmap.arrow_up_black);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llShopItem.getLayoutParams();
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llShopItem.setLayoutParams(linearParams);
            }
        } else {
            llShopItem.setVisibility(View.GONE);
        }

        // Distance runs from the saved user location to the shop's coordinates. DistanceUtil
        // returns metres, so 1534 m becomes 1.534 km, which is formatted by transDoubleTo1F with a
        // km suffix and followed by the average delivery minutes.
        MyLocationInfo myLocationInfo = PreferencesHelper.getInstance().getMyLocation();
        // With no saved location the distance text is cleared, so a recycled holder does not keep
        // the previous shop's text.
        if (myLocationInfo != null) {
            double doubleMeter = DistanceUtil.getDistance(new LatLng(myLocationInfo.getLatitude(), myLocationInfo.getLongitude()), new LatLng(bean.getLatitude(), bean.getLongitude()));
            double doubleKm = doubleMeter / 1000;
            String disinstance = Tools.transDoubleTo1F(doubleKm) + "km";
            tvDistanceMinute.setText(disinstance + " | " + bean.getAvg_minute() + "分钟");
        } else {
            tvDistanceMinute.setText("");
        }
    }

    /**
     * One handler serves both the row and the arrow; the view id decides the action.
     */
    @OnClick({R.id.ll_item, R.id.img_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item:
                // Opens the shop page with the ShopBean stored by the last bindData call.
                SkipUtil.getInstance(context).startNewActivityWithData(ShopActivity.class, dataBean);
                break;
            case R.id.img_arrow:
                // The toggle changes only the bean and no views here; the listener receives the
                // changed bean so it can be shown again.
                if (dataBean.getUpDow() == 1) {
                    dataBean.setUpDow(0);
                } else {
                    dataBean.setUpDow(1);
                }
                adapterListener.refreshData(dataBean);
                break;
        }
    }

    /**
     * A holder keeps one listener, and a later call replaces it.
     */
    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Callback to the owner when a row's expand state changes on its bean.
     */
    public interface AdapterListener {
        void refreshData(ShopBean shopBean);
    }
}
