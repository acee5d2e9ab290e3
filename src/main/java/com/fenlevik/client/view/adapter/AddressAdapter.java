/*
 * Fills address list rows from AddressBean objects, reusing each row's ViewHolder through the view
 * tag. It shows name, phone, address prefix and the default flag. Taps on the default, edit and
 * delete labels, or on the row itself, go to an AdapterListener that the owner supplies through
 * setAdapterListener.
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
import com.fenlevik.client.mode.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends MyBaseAdapter<AddressBean> {


    private AdapterListener adapterListener;

    public AddressAdapter(Context context, List<AddressBean> dataList) {
        super(context, dataList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when no view is offered for reuse; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_address_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AddressBean addressBean = dataList.get(position);

        viewHolder.tvName.setText(addressBean.getConsignee());
        viewHolder.tvPhone.setText(addressBean.getMobile());
        viewHolder.tvAddress.setText(addressBean.getAddress_prefix());
        // The default label is selected only when is_default equals 1; any other value clears it.
        viewHolder.tvDefaultAddress.setSelected(addressBean.getIs_default() == 1 ? true : false);

        // Click handlers are attached only if a listener was set before this row was bound, and
        // each lambda captures this position's bean.
        if (adapterListener != null) {

            viewHolder.tvDefaultAddress.setOnClickListener(v -> {
                adapterListener.setDefaultAddress(addressBean);
            });

            viewHolder.tvEdit.setOnClickListener(v -> {
                adapterListener.editAddress(addressBean);
            });

            viewHolder.tvDelete.setOnClickListener(v -> {
                adapterListener.deleteAddress(addressBean);
            });

            convertView.setOnClickListener(v -> {
                adapterListener.itemOnClick(addressBean);
            });
        }
        return convertView;
    }


    public void setAdapterListener(AdapterListener adapterListener) {
        // Stores the listener without refreshing rows, so rows already on screen get handlers on
        // their next getView.
        this.adapterListener = adapterListener;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_default_address)
        TextView tvDefaultAddress;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Each callback receives the AddressBean bound to the tapped row.
     */
    public interface AdapterListener {
        void itemOnClick(AddressBean addressBean);

        void setDefaultAddress(AddressBean addressBean);

        void editAddress(AddressBean addressBean);

        void deleteAddress(AddressBean addressBean);
    }

}
