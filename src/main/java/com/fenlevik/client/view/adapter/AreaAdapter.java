/*
 * Shows each AreaBean's address as a row and reports row taps, with the bean and its position, to
 * an AdapterListener.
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
import com.fenlevik.client.mode.bean.AreaBean;

import java.util.List;

public class AreaAdapter extends MyBaseAdapter<AreaBean> {


    private AdapterListener adapterListener;

    public AreaAdapter(Context context, List<AreaBean> dataList) {
        super(context, dataList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // Inflates a row only when none is recycled, keeping its ViewHolder in the tag for later
        // reuse.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_area_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AreaBean areaBean = dataList.get(position);

        viewHolder.tvArea.setText(areaBean.getAddress());
        // adapterListener is read at click time, not at bind time, so setAdapterListener must be
        // called before any row is tapped. The position passed is the one this row had when it was
        // last bound.
        convertView.setOnClickListener(v ->{
            adapterListener.itemOnClick(areaBean,position);
        });

        return convertView;

    }





    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }


    public interface AdapterListener {
        /**
         * position is the index of the tapped area in the adapter's data list.
         */
        void itemOnClick(AreaBean areaBean, int position);
    }



    class ViewHolder {
        @BindView(R.id.tv_area)
        TextView tvArea;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
