/*
 * Shows one goods category name in a shop's menu list and reports taps by position. bindData sets
 * the name and the selected state that the caller chooses. A tap on the name passes
 * getAdapterPosition to the ItemClickListener, which must be set through setItemClickListener
 * before the first tap.
 */
package com.fenlevik.client.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsCateBean;

public class ShopMenuViewHolder extends BaseViewHolder<GoodsCateBean> {
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    private ItemClickListener clickListener;


    public interface ItemClickListener {
        void itemClick(int position);
    }

    public ShopMenuViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(R.layout.adapter_menu_layout, inflater, parent);
    }

    public void bindData(Context context, GoodsCateBean goodsCateBean, boolean isSelect) {
        superData(context, goodsCateBean);
        tvMenu.setText(goodsCateBean.getCate_name());
        // Selection is supplied by the caller rather than stored here, so the adapter decides on
        // each bind which category is highlighted.
        tvMenu.setSelected(isSelect);
    }

    @OnClick(R.id.tv_menu)
    public void onViewClicked() {
        // The position is read at tap time, so it follows the holder's current place in the
        // adapter. RecyclerView returns NO_POSITION (-1) while the holder is being removed or
        // changes are pending, and that value is passed on unchanged.
        clickListener.itemClick(getAdapterPosition());
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
