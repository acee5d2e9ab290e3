/*
 * Shows the user's orders in a pull-to-refresh ListView and lets each row cancel, pay, reorder,
 * review, confirm or call about an order. Every list page is requested from HttpClient with
 * request code 1, and dataBack either replaces or extends the shared orderList depending on the
 * page field, which refresh, load-more and reload all write. NewOrderAdapter calls back into this
 * fragment for row actions. Cancel and confirm first open a CommonDialog whose order value (1 or
 * 2) picks the request in dialogSure, and their replies (codes 2 and 3) trigger a reload. Screens
 * started for a result, and EventBus messages, also reload the list.
 */
package com.fenlevik.client.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.activity.OrderCommentActivity;
import com.fenlevik.client.view.activity.OrderDetailsNewActivity;
import com.fenlevik.client.view.activity.OrderPayAgainActivity;
import com.fenlevik.client.view.activity.ShopActivity;
import com.fenlevik.client.view.adapter.NewOrderAdapter;
import com.fenlevik.client.view.dialog.CallPhoneDialog;
import com.fenlevik.client.view.dialog.CommonDialog;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOrderFragment extends BaseFragment implements NewOrderAdapter.AdapterListener, CallPhoneDialog.DialogClickListener {

    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Backing list handed to the adapter in initData; it is cleared and refilled in place and
     * never reassigned, so the adapter always sees the current orders.
     */
    private List<OrderBean> orderList;
    private NewOrderAdapter orderAdapter;
    /**
     * Page of the latest list request; while it is 1, a list reply replaces orderList instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * Latest cancel or confirm dialog; each of those actions builds a new one and overwrites this
     * field.
     */
    private CommonDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }


    @Override
    public void initView() {
        setOnRefreshListener(refreshLayout);
        // Layout the loading container uses for its empty state when there are no orders.
        loading.setEmpty(R.layout.no_order_layout);
        // Registration is needed for event() to receive messages and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        orderList = new ArrayList<>();
        orderAdapter = new NewOrderAdapter(getContext(), orderList);
        lvData.setAdapter(orderAdapter);
        orderAdapter.setAdapterListener(this);
    }

    /**
     * Public first-load entry point, which shows the loading view while page 1 is fetched.
     */
    public void loadData() {
        loadOrderData(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 without the full loading view.
        super.onRefresh();
        page = 1;
        loadOrderData(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Pre-increment means that after page 1 this requests page 2, and because page is then no
        // longer 1, dataBack appends the reply.
        HttpClient.getInstance(getContext()).getOrderList(null, ++page, this, 1);
    }

    /**
     * 加载数据
     */
    private void loadOrderData(boolean showLoading) {
        if (showLoading) {
            loading.showLoading();
        }
        // Request code 1 sends the result to the list branch of dataBack. Every reload starts
        // again from page 1.
        page = 1;
        HttpClient.getInstance(getContext()).getOrderList(null, page, this, 1);
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(OrderBean orderBean) {
        dialog = new CommonDialog(getContext());
        dialog.setDialogClickListener(this);
        dialog.setData(orderBean);
        // Order value 1 marks this dialog as a cancel, which dialogSure turns into a cancelOrder
        // request.
        dialog.setOrder(1);
        dialog.setTitle("是否取消该订单");
        dialog.show();
    }


    /**
     * 立即付款
     */
    @Override
    public void payOrderNow(OrderBean orderBean) {
        Intent intent = new Intent(getContext(), OrderPayAgainActivity.class);
        intent.putExtra("data_key1", orderBean);
        intent.putExtra("data_key2", OrderPayAgainActivity.FROM_ORDER);
        startActivityForResult(intent,1);
    }

    /**
     * 订单详情
     */
    @Override
    public void goOrderDetails(OrderBean orderBean) {
        Intent intent = new Intent(getContext(), OrderDetailsNewActivity.class);
        intent.putExtra("data_key1", orderBean);
        startActivityForResult(intent,1);
    }


    /**
     * 确认完成
     */
    @Override
    public void completeOrder(OrderBean orderBean) {
        dialog = new CommonDialog(getContext());
        dialog.setDialogClickListener(this);
        dialog.setData(orderBean);
        // Order value 2 marks this dialog as a confirmation, which dialogSure sends as
        // confirmReceiving.
        dialog.setOrder(2);
        dialog.setTitle("是否确认完成");
        dialog.show();
    }

    @Override
    public void dialogSure(Object object, int order) {
        super.dialogSure(object);
        // The dialog hands back the OrderBean given to setData, so the cast holds for both dialog
        // kinds.
        OrderBean orderBean = (OrderBean) object;
        switch (order) {
            case 1:
                // Request codes 2 and 3 route the replies to the cancel and confirm branches of
                // dataBack. Both of those reload from page 1.
                HttpClient.getInstance(getContext()).cancelOrder(orderBean.getOrder_id(), this, 2);
                break;
            case 2:
                HttpClient.getInstance(getContext()).confirmReceiving(orderBean.getOrder_id(), this, 3);
                break;
        }
    }

    /**
     * 再来一单
     */
    @Override
    public void buyOrderAgain(OrderBean orderBean) {
        // Reordering is offered only when the order's area id matches the current area from
        // getAreaBean; otherwise only a message is shown.
        if (orderBean.getArea_id() != getAreaBean().getArea_id()) {
            showInfo("该店铺不在当前校区");
        } else {
            // ShopActivity receives a new ShopBean carrying just the shop id, plus the old order
            // as a second extra.
            ShopBean shopBean = new ShopBean();
            shopBean.setShop_id(orderBean.getShop_id());
            SkipUtil.getInstance(getContext()).startNewActivityWithDataTwo(ShopActivity.class, shopBean, orderBean);
        }
    }

    /**
     * 评价订单
     */
    @Override
    public void commentOrderNow(OrderBean orderBean) {
        Intent intent = new Intent(getActivity(), OrderCommentActivity.class);
        intent.putExtra("data_key1", orderBean);
        startActivityForResult(intent,1);
    }

    /**
     * 拨打商家电话
     */
    @SuppressLint("CheckResult")
    @Override
    public void callToSeller(String phone) {
        // CALL_PHONE is requested at runtime first, and the confirm dialog appears only if it is
        // granted; the dialog's listener is this fragment, so confirming reaches startCallPhone.
        new RxPermissions(getMActivity()).request("android.permission.CALL_PHONE")
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        CallPhoneDialog dialog = new CallPhoneDialog(getContext());
                        dialog.setTitle("是否拨打商家电话");
                        dialog.setPhoneNumber(phone);
                        dialog.setDialogClickListener(this);
                        dialog.show();
                    } else {
                        showInfo("请允许拨打电话的权限");
                    }
                });
    }

    /**
     * 拨打配送员电话
     */
    @SuppressLint("CheckResult")
    @Override
    public void callToRider(String phone) {
        // Same permission-then-confirm flow as callToSeller, with a rider-specific title.
        new RxPermissions(getMActivity()).request("android.permission.CALL_PHONE")
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        CallPhoneDialog dialog = new CallPhoneDialog(getContext());
                        dialog.setTitle("是否拨打配送员电话");
                        dialog.setPhoneNumber(phone);
                        dialog.setDialogClickListener(this);
                        dialog.show();
                    } else {
                        showInfo("请允许拨打电话的权限");
                    }
                });
    }

    @Override
    public void startCallPhone(String phone) {
        // Invoked by CallPhoneDialog once the user confirms; it places the call through Tools.
        Tools.startCall(getMContext(), phone);
    }

    /**
     * 网络请求数据回调
     */
    @Override
    public void dataBack(Object response, int requestCode) {
        super.dataBack(response, requestCode);
        switch (requestCode) {
            case 1:
                // Parses the reply body into order beans with Gson.
                List<OrderBean> beanList = MyGsonUtil.getBeanListByData(response, new TypeToken<List<OrderBean>>() {
                });
                // A reply that cannot be parsed leaves the list and the view unchanged.
                if (beanList == null)
                    return;
                // Page 1 replaces the old rows; any later page is appended after them.
                if (page == 1) {
                    orderList.clear();
                }
                orderList.addAll(beanList);
                orderAdapter.notifyDataSetChanged();
                // Picks the content or the empty view by the total row count, so an empty page 1
                // shows the no-order layout.
                Tools.showLoading(loading, orderList.size() > 0);
                break;
            case 2:
                showInfo("取消成功");
                // loadOrderData resets page to 1, so the cancelled order's new state replaces the
                // whole list.
                loadOrderData(true);
                break;
            case 3:
                showInfo("确认成功");
                loadOrderData(true);
                break;
        }
    }

    /**
     * 刷新数据返回
     */
    @Override
    public void finishBack() {
        super.finishBack();
        // Stops the refresh layout's pull-down or load-more indicator once a request ends.
        setRefreshComplete(refreshLayout);
    }

    /**
     * EventBus监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        // Only messages of type 10004 reload the list, and they do so without the loading view.
        if (message.getType() == 10004) {
            loadOrderData(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the pay, details and comment screens, so a success from any
        // of them reloads the list.
        if(resultCode == Activity.RESULT_OK && requestCode == 1){
            loadOrderData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus no longer delivers to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
