/*
 * Shows a shop's goods as one flat RecyclerView list in which each category contributes a title
 * row followed by one row per goods item. Positions are not stored anywhere. getItemViewType and
 * the three lookup methods each walk the category list, counting one slot for the title plus the
 * size of its goods list. Goods rows read cart quantities from PreferencesHelper on every bind,
 * and taps on their plus, minus and logo images go to the AdapterListener passed to the
 * constructor.
 */
package com.fenlevik.client.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.GoodsCateBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsVAdapter extends RecyclerView.Adapter {
    private List<GoodsCateBean> dataList;
    private Context context;
    /**
     * This is the total row count, fixed in the constructor as the number of categories plus all
     * goods counts. For goods sizes 2 and 3 it is 2 + 5 = 7. Later changes to the list sizes do
     * not update it.
     */
    private int mItemCount;
    private final int MENU_TYPE = 0;
    private final int DISH_TYPE = 1;
    private AdapterListener adapterListener;

    public ShopGoodsVAdapter(Context context, List<GoodsCateBean> shopGoodsVBeanList, AdapterListener adapterListener) {
        this.dataList = shopGoodsVBeanList;
        this.context = context;
        this.adapterListener = adapterListener;

        // Each category counts once for its title row before its goods are added, so a category
        // with no goods still takes one row.
        mItemCount = shopGoodsVBeanList.size();
        for (GoodsCateBean shopGoodsVBean : shopGoodsVBeanList) {
            mItemCount += shopGoodsVBean.getGoods().size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MENU_TYPE) {
            View rightTitleView = LayoutInflater.from(context).inflate(R.layout.right_title_layout, parent, false);
            return new RightTitleViewHolder(rightTitleView);
        } else {
            View dishView = LayoutInflater.from(context).inflate(R.layout.adapter_shop_goods_v_layout, parent, false);
            return new ShopGoodsVViewHolder(dishView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Title and goods rows share one position space, so the row kind is recomputed from the
        // position rather than read from the holder.
        if (getItemViewType(position) == MENU_TYPE) {
            ((RightTitleViewHolder) holder).tvCateTitle.setText(getMenuByPosition(position).getCate_name());
            ((RightTitleViewHolder) holder).llCateTitle.setContentDescription("" + position);
        } else {
            ShopGoodsVViewHolder shopGoodsVViewHolder = (ShopGoodsVViewHolder) holder;
            GoodsBean dishBean = getDishByPosition(position);
            // A position past the last category is typed as DISH_TYPE but maps to no goods item,
            // so the row is left unbound.
            if (dishBean != null) {
                shopGoodsVViewHolder.bindData(dishBean, adapterListener);
                shopGoodsVViewHolder.llItem.setContentDescription("" + position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with goods sizes 2 and 3, where title rows fall at positions 0 and 3. For
        // position 3 the first check fails, currentPosition becomes 0 + 2 + 1 = 3, and the second
        // category matches. Every other position, including out-of-range ones, falls through to
        // DISH_TYPE.
        int currentPosition = 0;
        for (GoodsCateBean menuBean : dataList) {
            if (position == currentPosition) return MENU_TYPE;
            currentPosition += menuBean.getGoods().size();
            currentPosition++;
        }
        return DISH_TYPE;
    }

    public GoodsCateBean getMenuByPosition(int position) {
        // This is the same walk as in getItemViewType, but it returns the category itself, or null
        // when the position is not a title row.
        int currentPosition = 0;
        for (GoodsCateBean menuBean : dataList) {
            if (position == currentPosition) return menuBean;
            currentPosition += menuBean.getGoods().size();
            currentPosition++;
        }
        return null;
    }

    public GoodsBean getDishByPosition(int position) {
        // Each pass subtracts a category's goods count plus its title row until the remainder
        // lands in 1..size, where remainder 1 is the first goods item. With goods sizes 2 and 3,
        // position 4 becomes 4 - 3 = 1 in the second category and returns its goods at index 0.
        // Title positions leave a remainder of 0 or go negative, and they return null.
        int currentPosition = position;
        for (GoodsCateBean menuBean : dataList) {
            if (currentPosition > 0 && currentPosition <= menuBean.getGoods().size()) {
                return menuBean.getGoods().get(currentPosition - 1);
            }
            currentPosition -= menuBean.getGoods().size();
            currentPosition--;
        }
        return null;
    }

    /**
     * 根据位置获取餐品所包含在的菜单范围内
     */
    public GoodsCateBean getMenuOfMenuByPosition(int position) {
        // Unlike getDishByPosition, a remainder of 0 also matches, so a title row and its goods
        // rows map to the same category. With goods sizes 2 and 3, position 3 reaches remainder 0
        // and position 5 reaches 2, and both resolve to the second category.
        int currentPosition = position;
        for (GoodsCateBean menuBean : dataList) {
            if (currentPosition == 0) return menuBean;
            if (currentPosition > 0 && currentPosition <= menuBean.getGoods().size()) {
                return menuBean;
            }
            currentPosition -= menuBean.getGoods().size();
            currentPosition--;

        }
        return null;
    }

    public class RightTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cate_title)
        TextView tvCateTitle;
        @BindView(R.id.ll_cate_title)
        LinearLayout llCateTitle;

        RightTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ShopGoodsVViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_goods_logo)
        RoundImageView imgGoodsLogo;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_intro)
        TextView tvGoodsIntro;
        @BindView(R.id.tv_sale_goods_comment)
        TextView tvSaleGoodsComment;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.img_reduce)
        ImageView imgReduce;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.img_add)
        ImageView imgAdd;
        @BindView(R.id.ll_count_left)
        LinearLayout llCountLeft;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.tv_units)
        TextView tvUnits;

        /**
         * Both fields are set by bindData and read by onViewClicked, so a tap acts on whatever
         * goods item the holder was last bound to.
         */
        private GoodsBean goodsBean;
        private AdapterListener mAdapterListener;

        public ShopGoodsVViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @SuppressLint("SetTextI18n")
        public void bindData(GoodsBean goodsBean, AdapterListener mAdapterListener) {
            this.mAdapterListener = mAdapterListener;
            this.goodsBean = goodsBean;
            tvGoodsName.setText(goodsBean.getTitle());

            tvGoodsIntro.setText(goodsBean.getIntro());

            imgAdd.setSelected(OrderUtil.isAddCanClick(goodsBean));

            ImageUtil.loadImageByStringRes(goodsBean.getDetails_figure(), imgGoodsLogo);

            // An empty intro or empty units collapse with GONE. Units get a leading slash, so
            // units "kg" display as "/kg".
            tvGoodsIntro.setVisibility(TextUtils.isEmpty(goodsBean.getIntro()) ? View.GONE : View.VISIBLE);
            tvUnits.setVisibility(!TextUtils.isEmpty(goodsBean.getUnits()) ? View.VISIBLE : View.GONE);
            tvUnits.setText(!TextUtils.isEmpty(goodsBean.getUnits()) ? "/" + goodsBean.getUnits() : "");
            tvGoodsPrice.setText(String.valueOf(goodsBean.getPrice()));
            // A stock number of -1 drops the stock part entirely. Otherwise, sold 12, favorable 98
            // and stock 5 produce the sales label with 12, then 98%, then the stock label with 5.
            String stockText = goodsBean.getStock_num() == -1 ? "" : "    库存" + goodsBean.getStock_num();
            tvSaleGoodsComment.setText("销量" + goodsBean.getSold_num() + "    好评率" + goodsBean.getFavorable() + "%" + stockText);

            // Cart contents for this item's shop are read on every bind, so the shown count
            // follows what PreferencesHelper stores, not state held by the adapter.
            List<ShopCarGoods> carGoods = PreferencesHelper.getInstance().getShopCarGoodsBean(goodsBean.getShop_id());
            llCountLeft.setVisibility(View.INVISIBLE);

            // Several cart entries can share one goods id, and their quantities are summed:
            // entries with 2 and 3 display 5.
            List<ShopCarGoods> containGoodsCar = new ArrayList<>();
            for (int i = 0; i < carGoods.size(); i++) {
                ShopCarGoods car = carGoods.get(i);
                if (car.getGoods_id() == goodsBean.getGoods_id()) {
                    containGoodsCar.add(car);
                }
            }

            int goodsCount = 0;
            for (int i = 0; i < containGoodsCar.size(); i++) {
                goodsCount = goodsCount + containGoodsCar.get(i).getGoods_num();
            }
            // INVISIBLE rather than GONE keeps the count area's space in the row when the item is
            // not in the cart.
            if (goodsCount > 0) {
                llCountLeft.setVisibility(View.VISIBLE);
                tvGoodsCount.setText(String.valueOf(goodsCount));
            } else {
                llCountLeft.setVisibility(View.INVISIBLE);
                tvGoodsCount.setText(String.valueOf(0));
            }

            // The minus image is selected only for goods that OrderUtil.isSingleSpecGoods does not
            // accept.
            if (!OrderUtil.isSingleSpecGoods(goodsBean)) {
                imgReduce.setSelected(true);
            } else {
                imgReduce.setSelected(false);
            }
        }

        @OnClick({R.id.img_add, R.id.img_reduce, R.id.img_goods_logo})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.img_add:
                    if (OrderUtil.isCanAddGoods(goodsBean)) {
                        mAdapterListener.addGoodsCount(goodsBean);
                    }
                    break;
                case R.id.img_reduce:
                    mAdapterListener.reduceGoodsCount(goodsBean);
                    break;
                case R.id.img_goods_logo:
                    mAdapterListener.showGoodsInfo(goodsBean);
                    break;
                default:
                    break;
            }
        }

        /**
         * This replaces the listener without rebinding, and the next bindData call overwrites it
         * again with the listener passed to it.
         */
        public void setAdapterListener(AdapterListener adapterListener) {
            this.mAdapterListener = adapterListener;
        }
    }

    /**
     * Each method receives the goods item of the tapped row. The adapter changes no counts itself,
     * so the implementer decides what adding or reducing does.
     */
    public interface AdapterListener {
        void addGoodsCount(GoodsBean goodsBean);

        void reduceGoodsCount(GoodsBean goodsBean);

        void showGoodsInfo(GoodsBean goodsBean);
    }
}
