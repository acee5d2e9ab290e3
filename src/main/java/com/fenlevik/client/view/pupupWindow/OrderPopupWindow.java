/*
 * Lists orders in a popup and hands the one the user taps to a PopupWindowListener before closing.
 * setData fills a ComplaintsOrderAdapter, which reports taps through selectOrder. It also switches
 * the LoadingLayout between the list and the no-order layout set in initView.
 */
package com.fenlevik.client.view.pupupWindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.adapter.ComplaintsOrderAdapter;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class OrderPopupWindow extends BasePopupWindow implements ComplaintsOrderAdapter.AdapterListener {


    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.loading)
    LoadingLayout loading;
    private PopupWindowListener popupWindowListener;

    public OrderPopupWindow(Activity activity) {
        super(activity);
    }


    @Override
    public void initView() {
        super.initView();
        loading.setEmpty(R.layout.no_order_layout);
    }

    public void setData(List<OrderBean> list) {
        ComplaintsOrderAdapter adapter = new ComplaintsOrderAdapter(getActivity(), list);
        lvData.setAdapter(adapter);
        adapter.setAdapterListener(this);
        // Passes whether there are any orders to Tools.showLoading; an empty list gives false.
        Tools.showLoading(loading, list.size() > 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.popupwindow_order_list;
    }

    @OnClick(R.id.img_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    @Override
    public void selectOrder(OrderBean order) {
        // The listener is optional, and the popup closes either way.
        if (popupWindowListener != null) {
            popupWindowListener.selectOrder(order);
        }
        dismiss();
    }

    public interface PopupWindowListener {
        void selectOrder(OrderBean order);
    }

    public void setAdapterListener(PopupWindowListener popupWindowListener) {
        this.popupWindowListener = popupWindowListener;
    }
}
