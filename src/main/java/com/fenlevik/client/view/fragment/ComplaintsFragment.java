/*
 * A complaint form. The user picks a complaint type with one of three radio buttons; for the first
 * two types they also pick one of their orders from a popup. They then fill in content, photos,
 * name and phone, and submit. Every network call passes this fragment as callback together with a
 * request code. dataBack switches on that code to show the order popup, add uploaded photo paths,
 * resume a time-out complaint or, after a successful submit, open the complaints list and reset
 * the form. The type, the chosen order and the loaded order list are shared by the click handler,
 * the popup callback and dataBack.
 */
package com.fenlevik.client.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.PictureSelectorUtil;
import com.fenlevik.client.mode.utils.RegExpUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.activity.MyComplaintsActivity;
import com.fenlevik.client.view.adapter.AddPhotosAdapter;
import com.fenlevik.client.view.customview.ShowAllGridView;
import com.fenlevik.client.view.pupupWindow.OrderPopupWindow;
import com.google.gson.reflect.TypeToken;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要投诉
 */
@SuppressLint("SetTextI18n")
public class ComplaintsFragment extends BaseFragment implements AddPhotosAdapter.OnClickAddListener, OrderPopupWindow.PopupWindowListener {
    @BindView(R.id.ll_root)
    LinearLayout root;
    @BindView(R.id.rbt_delivery_reason)
    RadioButton rbtDeliveryReason;
    @BindView(R.id.rbt_foods_reason)
    RadioButton rbtFoodsReason;
    @BindView(R.id.rbt_service_reason)
    RadioButton rbtServiceReason;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.gv_image)
    ShowAllGridView gvImage;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.img_shop_logo)
    ImageView imgShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * 10 means no type has been chosen yet. The radio buttons set 0, 1 or 2, and clearData sets 10
     * again.
     */
    private int type = 10;//投诉类型
    private AddPhotosAdapter photosAdapter;
    /**
     * Upper limit on photos; the gallery is opened only for the slots still free.
     */
    private int maxPictureNum = 6;
    private List<OrderBean> orderList;
    /**
     * The order the complaint is about. It is set from the popup or from a time-out complaint, and
     * cleared after a submit.
     */
    private OrderBean currentOrder;
    /**
     * Kept so the order-list reply with code 4 can hand the same order back to outTimeClaim.
     */
    private OrderBean outTimeOrder;


    @Override
    protected int getLayout() {
        return R.layout.fragment_complaints;
    }

    @Override
    public void initView() {
        // The adapter gets the photo limit and reports taps on its add cell through onClickAdd.
        photosAdapter = new AddPhotosAdapter(getContext(), maxPictureNum, this);
        gvImage.setAdapter(photosAdapter);
    }

    @Override
    public void initData() {
        // Until an order is chosen, the loading layout shows a placeholder; tapping it opens the
        // order popup.
        loading.setEmpty(R.layout.please_select_order_layout);
        loading.showEmpty();
    }

    /**
     * 超时投诉
     */
    public void outTimeClaim(OrderBean bean) {
        // The complaint orders are loaded first (code 4); their reply calls this again with them.
        if (bean != outTimeOrder) {
            outTimeOrder = bean;
            HttpClient.getInstance(getContext()).getComplaintOrderList(this, 4);
            return;
        }
        //显示当前订单的详情
        for (int i = 0; i < orderList.size(); i++) {
            // Each order with a matching id is shown, so with duplicates the last match wins. With
            // no match nothing changes, and currentOrder keeps its old value.
            if (bean.getOrder_id() == orderList.get(i).getOrder_id()) {
                currentOrder = orderList.get(i);
                displayOrderInfo(currentOrder);
            }
        }
    }

    @OnClick({R.id.rbt_delivery_reason, R.id.rbt_foods_reason, R.id.rbt_service_reason
            , R.id.tv_submit_complaints, R.id.loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 2: the reply opens the order popup.
            case R.id.loading:
                //请选择订单
                HttpClient.getInstance(getContext()).getComplaintOrderList(this, 2);
                break;
            // Delivery and food complaints need an order, so the order area stays visible. The
            // service type hides it and submits without an order.
            case R.id.rbt_delivery_reason:
                type = 0;
                loading.setVisibility(View.VISIBLE);
                break;
            case R.id.rbt_foods_reason:
                type = 1;
                loading.setVisibility(View.VISIBLE);
                break;
            case R.id.rbt_service_reason:
                type = 2;
                loading.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_complaints:
                //提交投诉,请选择投诉类型，请选择订单
                if (type == 10) {
                    showInfo("请选择投诉类型");
                    return;
                }
                // Stays empty for a service complaint, which has no order.
                String order_id = "";
                if (type == 0 || type == 1) {
                    if (currentOrder == null) {
                        showInfo("请选择投诉订单");
                        return;
                    }
                    order_id = String.valueOf(currentOrder.getOrder_id());
                }
                //投诉内容
                String reason = MyTextUtil.getValueByEditText(editContent);
                //图片链接
                String imgs = Tools.getStringWithd(photosAdapter.getDataList());
                //投诉人姓名
                String name = MyTextUtil.getValueByEditText(editName);
                //请输入你的姓名
                if (TextUtils.isEmpty(name)) {
                    showInfo("请输入您的姓名");
                    return;
                }
                //联系电话
                String phone = MyTextUtil.getValueByEditText(editPhone);
                //请输入正确的电话
                if (TextUtils.isEmpty(phone) || !RegExpUtil.isPhone(phone)) {
                    showInfo("请输入正确的电话号码");
                    return;
                }
                // Request code 3: on success, dataBack confirms, opens the complaints list and
                // clears the form.
                HttpClient.getInstance(getContext()).orderComplaint(order_id, name, phone, reason, type, imgs, this, 3);
                break;

        }
    }

    /**
     * 添加照片
     *
     * @param position 位置
     */
    @Override
    public void onClickAdd(int position) {
        // Example: with 2 photos already added, the gallery allows 6 - 2 = 4 more.
        PictureSelectorUtil.getInstance(this).openGallery(maxPictureNum - photosAdapter.getPhotoCount(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker request is handled. The chosen images are
        // uploaded with request code 1, and dataBack adds the paths that come back to the adapter.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureSelectorUtil.CHOOSE_REQUEST) {
            List<String> images = ImageUtil.getImageListByIntent(data);
            //上传图片
            if (images == null) {
                return;
            }
            HttpClient.getInstance(getContext()).upLoadImages(images, getCallBack(), 1);
        }
    }

    @Override
    public void dataBack(Object o, int what) {
        super.dataBack(o, what);
        // The codes match the last argument of each HttpClient call: 1 upload, 2 order list, 3
        // submit, 4 order list for a time-out complaint.
        switch (what) {
            case 1:
                //上传图片
                List<String> pathList = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<String>>() {
                });
                photosAdapter.addAllData(pathList);
                break;
            case 2:
                //获得订单列表
                orderList = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<OrderBean>>() {
                });
                // A null result becomes an empty list, so the popup still opens, with nothing to
                // choose.
                if (orderList == null) {
                    orderList = new ArrayList<>();
                }
                //这里弹出popupwindow
                OrderPopupWindow popupWindow = new OrderPopupWindow(getActivity());
                popupWindow.setData(orderList);
                popupWindow.setAdapterListener(this);
                // The popup is anchored at the bottom of the root layout; the user's choice comes
                // back through selectOrder.
                popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
            case 4:
                orderList = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<OrderBean>>() {
                });
                // outTimeOrder now equals the stored order, so outTimeClaim looks it up in the new
                // list instead of requesting again. A null list leaves the form unchanged.
                if (orderList != null) outTimeClaim(outTimeOrder);
                break;
            case 3:
                //已提交投诉
                showInfo("投诉成功");
                //跳到"我的投诉"界面 清空当前界面数据
                SkipUtil.getInstance(getContext()).startNewActivity(MyComplaintsActivity.class);
                // The form is reset after the complaints list screen has been started.
                clearData();
                break;
        }
    }

    private void clearData() {
        // Restores the no-type value and drops the chosen order, so the next submit must repeat
        // every choice. outTimeOrder and orderList are kept.
        type = 10;
        currentOrder = null;
        loading.showEmpty();
        editContent.setText("");
        photosAdapter.clearData();
        editName.setText("");
        editPhone.setText("");
        rbtDeliveryReason.setChecked(false);
        rbtFoodsReason.setChecked(false);
        rbtServiceReason.setChecked(false);
    }

    /**
     * Called by the order popup. It replaces any order chosen earlier, including one set by a
     * time-out complaint.
     */
    @Override
    public void selectOrder(OrderBean orderBean) {
        currentOrder = orderBean;
        displayOrderInfo(currentOrder);
    }

    /**
     * Fills the order card and shows it in place of the placeholder. The time starts as the
     * creation time and is replaced by the pay time for paid orders; the price gets a yen sign.
     */
    private void displayOrderInfo(OrderBean bean) {
        loading.showContent();
        tvOrderTime.setText(bean.getCreated_at());
        tvOrderPrice.setText("¥" + bean.getTotal_amount());
        tvShopName.setText(bean.getShop().getShop_name());
        ImageUtil.getInstance().loadDefault(bean.getShop().getLogo(), imgShopLogo, R.drawable.shop_default);
        // With at least one item, the text is the first item's name followed by the item count.
        // For example, three items starting with X give X等3件商品.
        if (bean.getOrder_goods() != null && bean.getOrder_goods().size() > 0) {
            tvGoods.setText(bean.getOrder_goods().get(0).getGoods_name() + "等" + bean.getOrder_goods().size() + "件商品");
        }
        // Unpaid orders show cancelled for order status 3, otherwise awaiting payment.
        if (!OrderUtil.isPayedOrder(bean)) {
            if (bean.getOrder_status() == 3) {
                tvOrderState.setText("已取消");
            } else {
                tvOrderState.setText("订单待支付");
            }
        } else {
            tvOrderTime.setText(bean.getPay_time());
            //已支付的
            if (OrderUtil.isNewOrder(bean)) {
                tvOrderState.setText("等待商家接单中");
            } else if (OrderUtil.isPickedOrder(bean)) {
                tvOrderState.setText("商家出餐中");
            } else if (OrderUtil.isAppearedOrder(bean)) {
                if (OrderUtil.isZqOrder(bean)) {
                    //自取的
                    tvOrderState.setText("待用户取餐");
                } else if (OrderUtil.isRiderTakeOrder(bean)) {
                    //骑手取餐
                    if (bean.getShipping_status() == 0) {
                        // Shipping status 0, 1 and 2 map to collecting, delivering and completed;
                        // any other value leaves the text unchanged.
                        tvOrderState.setText("配送员取餐中");
                    } else if (bean.getShipping_status() == 1) {
                        tvOrderState.setText("配送员配送中");
                    } else if (bean.getShipping_status() == 2) {
                        tvOrderState.setText("已完成");
                    }
                } else {
                    tvOrderState.setText("待配送员接单");
                }
            } else if (bean.getOrder_status() == 3) {
                //订单已经取消
                tvOrderState.setText("已取消");
            } else if (OrderUtil.isCompletedOrder(bean)) {
                tvOrderState.setText("已完成");
            } else if (bean.getOrder_status() == 5) {
                tvOrderState.setText("商家已取消");
            } else if (bean.getOrder_status() == 6) {
                tvOrderState.setText("退款中");
            }
        }
    }

}
