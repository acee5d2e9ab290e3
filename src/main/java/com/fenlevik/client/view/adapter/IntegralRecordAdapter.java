/*
 * Shows points records in the same adapter_balance_layout row as BalanceAdapter. The filling of
 * that row's three texts lives in setRow.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ExchangeRecord;

import java.util.List;

/**
 * Points log: what, when and the signed points. Shares its row layout with BalanceAdapter.
 */
public class IntegralRecordAdapter extends MyBaseAdapter<ExchangeRecord> {

    public IntegralRecordAdapter(Context context, List<ExchangeRecord> dataList) {
        super(context, dataList);
    }

    /**
     * Sets the title, time and amount texts of one adapter_balance_layout row. It is
     * package-private so BalanceAdapter can fill the same row.
     */
    static void setRow(View row, String title, String time, String amount) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_time)).setText(time);
        ((TextView) row.findViewById(R.id.tv_money)).setText(amount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_balance_layout, parent, false);
        }
        ExchangeRecord bean = dataList.get(position);
        // Only positive points get "+". Examples: 20 gives "+20积分", -5 gives "-5积分" and 0 gives
        // "0积分".
        setRow(convertView, bean.getTitle(), bean.getCreated_at(), (bean.getPoints() > 0 ? "+" : "") + bean.getPoints() + "积分");
        return convertView;
    }
}
