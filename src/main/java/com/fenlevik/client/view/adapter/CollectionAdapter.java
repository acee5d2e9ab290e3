/*
 * Fills collected-shop rows from ShopBean objects: logo, name, rating as stars and as a number,
 * sales, self-pickup support, delivery fee, and open or resting state. Tapping a row opens
 * ShopActivity with its bean, and the cancel label passes the bean to an AdapterListener set
 * through setAdapterListener.
 */
package com.fenlevik.client.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.activity.ShopActivity;
import com.fenlevik.client.view.customview.RoundImageView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class CollectionAdapter extends MyBaseAdapter<ShopBean> {


    private AdapterListener adapterListener;

    public CollectionAdapter(Context context, List<ShopBean> dataList) {
        super(context, dataList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Reuses the recycled row's ViewHolder from its tag and inflates only when no view is
        // offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_collection_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopBean shopBean = dataList.get(position);

        ImageUtil.getInstance().loadDefault(shopBean.getLogo(), viewHolder.imgShop);
        viewHolder.tvShopName.setText(shopBean.getShop_name());
        // The star bar is capped at 5 while the text shows the raw rating. For example, a rating
        // of 6 draws 5 stars but prints the value unconverted.
        float star = (float) shopBean.getStore_ratings() > 5 ? 5 : (float) shopBean.getStore_ratings();
        viewHolder.rbShopStar.setStar(star);
        viewHolder.tvShopStar.setText(String.valueOf(shopBean.getStore_ratings()));
        viewHolder.tvShopSaleCount.setText("已售：" + shopBean.getSales());

        // Only picked_up equal to 1 shows the pickup-supported text; any other value shows the
        // unsupported text.
        viewHolder.tvShopZq.setText(shopBean.getPicked_up() == 1 ? "支持到店自取" : "不支持到店自取");

        String price = "";
        // A non-empty custom string is shown as the fee unchanged. Otherwise custom_delivery is
        // formatted by Tools.transDoubleTo1F, and either value goes between the 配送费 prefix and the
        // 元 suffix.
        if (!TextUtils.isEmpty(shopBean.getCustom()))
            price = shopBean.getCustom();
        else price = Tools.transDoubleTo1F(shopBean.getCustom_delivery());
        viewHolder.tvShopPs.setText("配送费" +price+ "元");
        // Status 1 shows the open text with the label selected, and status 0 shows the resting
        // text unselected; only these two values change the label.
        if (shopBean.getStatus() == 1) {
            viewHolder.tvShopState.setText("营业中");
            viewHolder.tvShopState.setSelected(true);
        } else if (shopBean.getStatus() == 0){
            viewHolder.tvShopState.setText("休息中");
            viewHolder.tvShopState.setSelected(false);
        }

        convertView.setOnClickListener(v -> {
            SkipUtil.getInstance(getContext()).startNewActivityWithData(ShopActivity.class, shopBean);
        });

        // adapterListener is read when the label is tapped, so it must be set before then.
        viewHolder.tvCancelCollect.setOnClickListener(v -> {
            adapterListener.cancelCollect(shopBean);
        });
        return convertView;
    }



    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }


    public interface AdapterListener {
        void cancelCollect(ShopBean shopBean);
    }



    class ViewHolder {
        @BindView(R.id.img_shop)
        RoundImageView imgShop;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_shop_state)
        TextView tvShopState;
        @BindView(R.id.rb_shop_star)
        RatingBar rbShopStar;
        @BindView(R.id.tv_shop_star)
        TextView tvShopStar;
        @BindView(R.id.tv_shop_sale_count)
        TextView tvShopSaleCount;
        @BindView(R.id.tv_shop_zq)
        TextView tvShopZq;
        @BindView(R.id.tv_shop_ps)
        TextView tvShopPs;
        @BindView(R.id.tv_cancel_collect)
        TextView tvCancelCollect;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
