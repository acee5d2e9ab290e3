/*
 * Shows each AreaBean's address as a single-text row and passes the tapped AreaBean to the
 * listener.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;

import java.util.List;

/**
 * List of schools (campus names); a tap passes the school to the listener.
 */
public class SchoolAdapter extends MyBaseAdapter<AreaBean> {

    private AdapterListener adapterListener;

    public SchoolAdapter(Context context, List<AreaBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_school_layout, parent, false);
        }
        AreaBean areaBean = dataList.get(position);
        ((TextView) convertView).setText(areaBean.getAddress());
        // The listener is read at tap time, so it has to be set through setAdapterListener before
        // the list can be tapped.
        convertView.setOnClickListener(v -> adapterListener.selectArea(areaBean));
        return convertView;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface AdapterListener {
        void selectArea(AreaBean bean);
    }
}
