/*
 * Shows each spec group of a product as a title followed by a flow of tappable item labels, and
 * tracks the items picked in each group. The constructor creates one SpecBody per group in
 * dataList order, so a row's position indexes both lists. A tap edits that group's selection,
 * redraws the list and reports the full selection list to the listener. Select type 0 keeps a
 * single pick, while type 1 toggles any number of picks.
 */
package com.fenlevik.client.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.GoodsItemBean;
import com.fenlevik.client.mode.bean.SpecBody;
import com.fenlevik.client.view.customview.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopCarGoodsSpecAdapter extends MyBaseAdapter<GoodsBean.ItmeForSpecBean> {


    private AdapterListener adapterListener;
    /**
     * Parallel to dataList: entry i holds the spec id, select type and current picks of group i.
     * It is built only in the constructor.
     */
    private List<SpecBody> listList = new ArrayList<>();

    public ShopCarGoodsSpecAdapter(Context context, List<GoodsBean.ItmeForSpecBean> dataList) {
        super(context, dataList);

        for (int i = 0; i < dataList.size(); i++) {
            SpecBody body = new SpecBody();
            body.setSpec_id(dataList.get(i).getSpec_id());
            body.setSelect_type(dataList.get(i).getSelect_type());
            body.setList(new ArrayList<>());
            listList.add(body);
        }

    }

    /**
     * Returns the live list itself, so the caller sees later taps and can change the selection.
     */
    public List<SpecBody> getSelectList() {
        return listList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_shop_car_goods_spec_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsBean.ItmeForSpecBean bean = dataList.get(position);
        viewHolder.tvLabelTitle.setText(bean.getName());
        // Labels are rebuilt on every bind, so the old labels of a recycled row must be removed
        // first.
        viewHolder.flowData.removeAllViews();
        viewHolder.flowData.setOneLine(false);

        for (GoodsItemBean dataBean : bean.getItem()) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.adapter_shop_car_goods_spec_item_layout, viewHolder.flowData, false);

            // Selection is tested with List.contains, which depends on how GoodsItemBean defines
            // equality.
            if (listList.get(position).getList().contains(dataBean)) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }

            tv.setText(dataBean.getItem());
            viewHolder.flowData.addView(tv);

            tv.setOnClickListener(v -> {

                // Single choice: tapping a new item replaces the previous pick. Tapping the
                // current pick again changes nothing, so a group of this type cannot be emptied by
                // tapping.
                if (bean.getSelect_type() == 0){
                    if (!listList.get(position).getList().contains(dataBean)) {
                        listList.get(position).getList().clear();
                        listList.get(position).getList().add(dataBean);
                        notifyDataSetChanged();
                    }
                }else if (bean.getSelect_type() == 1){
                    // Multiple choice: each tap adds the item if absent or removes it if present.
                    if (!listList.get(position).getList().contains(dataBean)) {
                        listList.get(position).getList().add(dataBean);
                        notifyDataSetChanged();
                    }else {
                        listList.get(position).getList().remove(dataBean);
                        notifyDataSetChanged();
                    }
                }
                // Called after every tap, including taps that changed nothing. The listener is not
                // null-checked, so it must be set before the user can tap.
                adapterListener.selectSpecItem(listList);
            });
        }
        return convertView;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    class ViewHolder {
        @BindView(R.id.tv_label_title)
        TextView tvLabelTitle;
        @BindView(R.id.flow_data)
        FlowLayout flowData;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AdapterListener {
        void selectSpecItem(List<SpecBody> list);
    }
}
