/*
 * Shows each balance entry in the shared balance row through IntegralRecordAdapter.setRow, with
 * the amount formatted to two decimals by Tools.transDoubleTo2F.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.PointsBalanceData;
import com.fenlevik.client.mode.utils.Tools;

import java.util.List;

/**
 * Balance log: what, when and the signed amount.
 */
public class BalanceAdapter extends MyBaseAdapter<PointsBalanceData.DataBean> {

    public BalanceAdapter(Context context, List<PointsBalanceData.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_balance_layout, parent, false);
        }
        PointsBalanceData.DataBean bean = dataList.get(position);
        String money = Tools.transDoubleTo2F(bean.getMoney());
        // Only an amount above zero gets a leading "+". For example, 5 becomes "+" followed by the
        // formatted 5, while zero and negative amounts are shown as formatted.
        IntegralRecordAdapter.setRow(convertView, bean.getDesc(), bean.getCreated_at(), bean.getMoney() > 0 ? "+" + money : money);
        return convertView;
    }
}
