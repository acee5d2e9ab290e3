/*
 * Loads one order by id, draws it, and offers the actions that fit its state. initData sets up the
 * goods adapter and calls loadOrder. Code 1 in dataBack parses the same reply twice, into
 * OrderBean and the local Detail, and showOrder redraws every view, timer and button from scratch.
 * Each action button keeps its action code in its tag, and onViewClicked passes that code to
 * doAction. Cancel and confirm go through a CommonDialog to dialogSure, whose replies come back as
 * codes 2 and 3. Pay and comment open other screens whose RESULT_OK arrives in onActivityResult.
 * Every one of these paths ends in orderChanged, which reloads the order.
 */
package com.fenlevik.client.view.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.bean.OrderGoodsBean;
import com.fenlevik.client.mode.bean.PromBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.MyBaseAdapter;
import com.fenlevik.client.view.customview.PayTimeView;
import com.fenlevik.client.view.customview.ShowAllListView;
import com.fenlevik.client.view.customview.TimeView;
import com.fenlevik.client.view.dialog.CallPhoneDialog;
import com.fenlevik.client.view.dialog.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Order details, loaded by the id of the OrderBean under "data_key1": goods, fees, discounts,
 * customer, state with the pay and delivery countdowns, and the buttons that state offers.
 * RESULT_OK is set once the order changed here.
 */
@SuppressLint("SetTextI18n")
public class OrderDetailsNewActivity extends BaseActivity implements CallPhoneDialog.DialogClickListener {
    @BindView(R.id.img_rider_head)
    ImageView imgRiderHead;
    @BindView(R.id.tv_rider_name)
    TextView tvRiderName;
    @BindView(R.id.img_call_to_rider)
    ImageView imgCallToRider;
    @BindView(R.id.img_shop_logo)
    ImageView imgShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.img_call_to_shop)
    ImageView imgCallToShop;
    @BindView(R.id.lv_goods)
    ShowAllListView lvGoods;
    @BindView(R.id.tv_ps_fee)
    TextView tvPsFee;
    @BindView(R.id.tv_ch_fee)
    TextView tvChFee;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_copy_orderNumber)
    TextView tvCopyOrderNumber;
    @BindView(R.id.tv_mj_content)
    TextView tvMjContent;
    @BindView(R.id.rl_mj)
    RelativeLayout rlMj;
    @BindView(R.id.tv_sd_content)
    TextView tvSdContent;
    @BindView(R.id.rl_sd)
    RelativeLayout rlSd;
    @BindView(R.id.tv_zp_content)
    TextView tvZpContent;
    @BindView(R.id.rl_zp)
    RelativeLayout rlZp;
    @BindView(R.id.rl_sd_time)
    RelativeLayout rlSdTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_right_two)
    TextView tvRightTwo;
    @BindView(R.id.tv_right_one)
    TextView tvRightOne;
    @BindView(R.id.tv_time_view)
    TimeView tvTimeView;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.rl_ps)
    RelativeLayout rlPs;
    @BindView(R.id.rl_zt_time)
    RelativeLayout rlZtTime;
    @BindView(R.id.tv_zt_time)
    TextView tvZtTime;
    @BindView(R.id.tv_balance_discount)
    TextView tvBalanceDisCount;
    @BindView(R.id.tv_point_discount)
    TextView tvPointDiscount;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.rl_points)
    RelativeLayout rlPoints;
    @BindView(R.id.tv_pay_time)
    PayTimeView tvPayTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.rl_customer_address)
    RelativeLayout rlCustomerAddress;

    /**
     * Button actions, kept in the button's tag; the index is also the button text.
     */
    private static final int PAY = 1, CANCEL = 2, CONFIRM = 3, COMMENT = 4, COMPLAIN = 5;
    /**
     * Indexed by the action codes above, with entry 0 empty for a hidden button; the order must
     * match the constants.
     */
    private static final String[] ACTIONS = {"", "立即支付", "取消订单", "确认收货", "评价订单", "超时投诉"};
    /**
     * Minutes an unpaid order may wait for payment after it was created.
     */
    private static final int PAY_MINUTES = 15;
    /**
     * Kept apart from order so loadOrder works before any reply has been parsed.
     */
    private int orderId;
    /**
     * Null until the first details reply parses; onViewClicked ignores taps until then.
     */
    private OrderBean order;
    private final List<OrderGoodsBean> goodsList = new ArrayList<>();
    private MyBaseAdapter<OrderGoodsBean> goodsAdapter;

    /**
     * The parts of the details reply that only this screen shows.
     */
    private static class Detail {
        /**
         * Gson fills these from the same JSON as OrderBean and ignores the keys this class does
         * not declare.
         */
        double shipping_price, packing_price, coupon_price, user_money, integral_money;
        String consignee, mobile, address, estimated_delivery, picked_up_time, picked_up_name, picked_up_mobile;
        List<PromBean> prom;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_details_new;
    }

    @Override
    public void initView() {
        setTitle("订单详情");
        // Only the id is taken; everything shown comes from the details reply.
        orderId = ((OrderBean) getIntent().getSerializableExtra("data_key1")).getOrder_id();
    }

    @Override
    public void initData() {
        goodsAdapter = new MyBaseAdapter<OrderGoodsBean>(getContext(), goodsList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_text_row_layout, parent, false);
                }
                OrderGoodsBean goods = dataList.get(position);
                ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(goods.getGoods_name());
                ((TextView) convertView.findViewById(R.id.tv_row_value)).setText("x" + goods.getGoods_num());
                ((TextView) convertView.findViewById(R.id.tv_row_detail)).setText(goods.getSpec_key_name());
                return convertView;
            }
        };
        lvGoods.setAdapter(goodsAdapter);
        // Must come after the adapter is created, since showOrder calls
        // goodsAdapter.notifyDataSetChanged.
        loadOrder();
    }

    private void loadOrder() {
        HttpClient.getInstance(getContext()).getOrderDetails(orderId, this, 1);
    }

    @Override
    public void dataBack(Object o, int code) {
        super.dataBack(o, code);
        switch (code) {
            case 1:
                OrderBean bean = MyGsonUtil.getBeanByJson(o, OrderBean.class);
                Detail detail = MyGsonUtil.getBeanByJson(o, Detail.class);
                // If either parse fails, the screen and order stay as they were. On the first load
                // that means taps stay ignored.
                if (bean == null || detail == null) {
                    return;
                }
                order = bean;
                showOrder(bean, detail);
                break;
            case 2:
                showInfo("取消成功");
                orderChanged();
                break;
            case 3:
                showInfo("确认成功");
                orderChanged();
                break;
            default:
                break;
        }
    }

    private void orderChanged() {
        // Set before reloading so the caller learns of the change even if the user leaves before
        // the reply.
        setResult(RESULT_OK);
        loadOrder();
    }

    private void showOrder(OrderBean b, Detail d) {
        // zq switches the layout: it hides the delivery fee, delivery time and address rows, shows
        // the pickup time, and takes name and phone from the picked_up fields.
        boolean zq = OrderUtil.isZqOrder(b);
        boolean payed = OrderUtil.isPayedOrder(b);
        tvOrderState.setText(stateText(b));
        if (b.getShop() != null) {
            tvShopName.setText(b.getShop().getShop_name());
            ImageUtil.getInstance().loadDefault(b.getShop().getLogo(), imgShopLogo, R.drawable.shop_default);
        }
        // The rider row exists only once a rider took the order.
        ((View) imgRiderHead.getParent()).setVisibility(b.getOrder_ps() == null ? View.GONE : View.VISIBLE);
        if (b.getOrder_ps() != null) {
            ImageUtil.getInstance().loadCircle(b.getOrder_ps().getHeadimgurl(), imgRiderHead);
            tvRiderName.setText(b.getOrder_ps().getRealname());
        }
        // Replaced on every load so a reload never doubles the goods rows.
        goodsList.clear();
        goodsList.addAll(b.getOrder_goods());
        goodsAdapter.notifyDataSetChanged();

        rlPs.setVisibility(zq ? View.GONE : View.VISIBLE);
        tvPsFee.setText("¥" + Tools.transDoubleTo2F(d.shipping_price));
        tvChFee.setText("¥" + Tools.transDoubleTo2F(d.packing_price));
        showDiscount(rlCoupons, tvCoupons, d.coupon_price);
        showDiscount(rlBalance, tvBalanceDisCount, d.user_money);
        showDiscount(rlPoints, tvPointDiscount, d.integral_money);
        // All promotion rows are hidden first, so a reload whose reply drops a promotion also
        // hides its row.
        rlMj.setVisibility(View.GONE);
        rlZp.setVisibility(View.GONE);
        rlSd.setVisibility(View.GONE);
        // Promotion type 0 is the full reduction, 1 the gift, 2 the first-order reduction.
        for (PromBean prom : d.prom == null ? new ArrayList<PromBean>() : d.prom) {
            // Any type other than 0 or 1 falls to the rlSd row. When two promotions share a type,
            // the later title overwrites the earlier one.
            RelativeLayout row = prom.getType() == 0 ? rlMj : prom.getType() == 1 ? rlZp : rlSd;
            TextView text = prom.getType() == 0 ? tvMjContent : prom.getType() == 1 ? tvZpContent : tvSdContent;
            row.setVisibility(View.VISIBLE);
            text.setText(prom.getTitle());
        }
        tvPayMoney.setText("¥" + Tools.transDoubleTo2F(b.getOrder_amount()));

        tvOrderType.setText(zq ? "到店自取" : "外卖配送");
        rlSdTime.setVisibility(zq ? View.GONE : View.VISIBLE);
        tvDeliveryTime.setText(TextUtils.isEmpty(d.estimated_delivery) ? "尽快送达" : d.estimated_delivery);
        rlZtTime.setVisibility(zq ? View.VISIBLE : View.GONE);
        tvZtTime.setText(d.picked_up_time);
        tvCustomerName.setText(zq ? d.picked_up_name : d.consignee);
        tvCustomerPhone.setText(zq ? d.picked_up_mobile : d.mobile);
        rlCustomerAddress.setVisibility(zq ? View.GONE : View.VISIBLE);
        tvCustomerAddress.setText(d.address);
        tvOrderNumber.setText(b.getOrder_sn());
        tvOrderTime.setText(b.getCreated_at());
        tvPayState.setText(payed ? "已支付" : "未支付");

        // Both buttons and both timers are reset before the state checks, so a reload leaves no
        // button or countdown callback from the previous state.
        setButton(tvRightOne, 0);
        setButton(tvRightTwo, 0);
        tvPayTime.stop();
        tvPayTime.setVisibility(View.GONE);
        tvTimeView.stop();
        tvTimeView.setVisibility(View.GONE);
        if (!payed) {
            // An unpaid order with status 3 gets no buttons and no timer; stateText reports it as
            // cancelled.
            if (b.getOrder_status() != 3) {
                setButton(tvRightOne, PAY);
                setButton(tvRightTwo, CANCEL);
                tvPayTime.setVisibility(View.VISIBLE);
                // Once the pay time is over the order can no longer be paid.
                tvPayTime.start(b.getCreated_at(), PAY_MINUTES, () -> setButton(tvRightOne, 0));
            }
            // Unpaid orders stop here and skip the delivery countdown below.
            return;
        }
        // A paid order gets at most one action from this chain. A new order gets only cancel, in
        // the second slot.
        if (OrderUtil.isNewOrder(b)) {
            setButton(tvRightTwo, CANCEL);
        } else if (OrderUtil.isAppearedOrder(b)) {
            setButton(tvRightOne, CONFIRM);
        } else if (OrderUtil.isCompletedOrder(b)) {
            setButton(tvRightOne, COMMENT);
        }
        // A delivery still on its way counts down to the promised time; past it, a time-out
        // complaint is offered where no other second button is shown.
        boolean onTheWay = OrderUtil.isNewOrder(b) || OrderUtil.isPickedOrder(b) || OrderUtil.isAppearedOrder(b);
        if (!zq && onTheWay && !TextUtils.isEmpty(d.estimated_delivery)) {
            tvTimeView.setVisibility(View.VISIBLE);
            // Visibility is checked when the time runs out, not now. A new order already shows
            // cancel in the second slot, so no complaint is added. An appeared order shows only
            // confirm in the first slot, so complain fills the second.
            tvTimeView.start(d.estimated_delivery, 0, () -> {
                if (tvRightTwo.getVisibility() != View.VISIBLE) {
                    setButton(tvRightTwo, COMPLAIN);
                }
            });
        }
    }

    /**
     * Same wording as the order list and ComplaintsFragment.
     */
    private String stateText(OrderBean b) {
        // Payment is checked first, so an unpaid order never reaches the state checks below.
        if (!OrderUtil.isPayedOrder(b)) {
            return b.getOrder_status() == 3 ? "已取消" : "订单待支付";
        }
        if (OrderUtil.isNewOrder(b)) {
            return "等待商家接单中";
        } else if (OrderUtil.isPickedOrder(b)) {
            return "商家出餐中";
        } else if (OrderUtil.isAppearedOrder(b)) {
            // A zq order in this state waits for the customer, not a rider.
            if (OrderUtil.isZqOrder(b)) {
                return "待用户取餐";
            } else if (OrderUtil.isRiderTakeOrder(b)) {
                // Shipping status 0 and 1 are the two rider stages; any other value is shown as
                // finished.
                return b.getShipping_status() == 0 ? "配送员取餐中" : b.getShipping_status() == 1 ? "配送员配送中" : "已完成";
            }
            // Appeared, not zq, and no rider yet.
            return "待配送员接单";
        } else if (b.getOrder_status() == 3) {
            return "已取消";
        } else if (OrderUtil.isCompletedOrder(b)) {
            return "已完成";
        } else if (b.getOrder_status() == 5) {
            return "商家已取消";
        } else if (b.getOrder_status() == 6) {
            return "退款中";
        }
        // A state matching none of these shows an empty label.
        return "";
    }

    /**
     * A discount row shows only when it took something off.
     */
    private void showDiscount(View row, TextView text, double money) {
        row.setVisibility(money > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the row is hidden; zero or a negative amount hides the row.
        text.setText("-¥" + Tools.transDoubleTo2F(money));
    }

    /**
     * Action 0 hides the button; the bar hides when neither button shows.
     */
    private void setButton(TextView button, int action) {
        // Stored as an Integer so the default branch of onViewClicked can cast it back; action
        // must be within 0..5 or the ACTIONS lookup throws.
        button.setTag(action);
        button.setText(ACTIONS[action]);
        button.setVisibility(action == 0 ? View.GONE : View.VISIBLE);
        // Both buttons are read after this one changed, so updating either keeps the bar's
        // visibility correct.
        boolean any = tvRightOne.getVisibility() == View.VISIBLE || tvRightTwo.getVisibility() == View.VISIBLE;
        llButton.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.img_call_to_rider, R.id.img_call_to_shop, R.id.tv_copy_orderNumber, R.id.tv_right_two, R.id.tv_right_one})
    public void onViewClicked(View view) {
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_call_to_rider:
                callPhone("是否拨打配送员电话", order.getOrder_ps().getMobile());
                break;
            case R.id.img_call_to_shop:
                // A missing shop passes a null phone, which callPhone turns into the no-phone
                // message.
                callPhone("是否拨打商家电话", order.getShop() == null ? null : order.getShop().getMobile());
                break;
            case R.id.tv_copy_orderNumber:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("order_sn", order.getOrder_sn()));
                showInfo("订单号已复制");
                break;
            default:
                // Only the two action buttons reach here, and each carries the action code
                // setButton stored.
                doAction((int) view.getTag());
                break;
        }
    }

    private void doAction(int action) {
        switch (action) {
            case PAY:
                startWithOrder(OrderPayAgainActivity.class);
                break;
            case COMMENT:
                startWithOrder(OrderCommentActivity.class);
                break;
            case CANCEL:
                // Dialog order 1 means cancel and 2 means confirm; dialogSure tells them apart.
                confirm("是否取消该订单", 1);
                break;
            case CONFIRM:
                confirm("是否确认收货", 2);
                break;
            case COMPLAIN:
                // MainActivity is already below; onNewIntent opens its complaints tab with this order.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("data_key1", order);
                // CLEAR_TOP closes this screen and everything above MainActivity; SINGLE_TOP hands
                // the intent to the existing instance instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void startWithOrder(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data_key1", order);
        // Pay and comment share request code 2, so a RESULT_OK from either reloads the order.
        startActivityForResult(intent, 2);
    }

    private void confirm(String title, int dialogOrder) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(title);
        dialog.setData(order);
        dialog.setOrder(dialogOrder);
        dialog.setDialogClickListener(this);
        dialog.show();
    }

    @Override
    public void dialogSure(Object object, int dialogOrder) {
        // Any dialog order other than 1 is treated as confirm; both requests use the id of the
        // loaded order.
        super.dialogSure(object, dialogOrder);
        // Request codes 2 and 3 are the cancel and confirm replies in dataBack.
        if (dialogOrder == 1) {
            HttpClient.getInstance(getContext()).cancelOrder(order.getOrder_id(), this, 2);
        } else {
            HttpClient.getInstance(getContext()).confirmReceiving(order.getOrder_id(), this, 3);
        }
    }

    @SuppressLint("CheckResult")
    private void callPhone(String title, String phone) {
        // A null or empty number stops before any permission request.
        if (TextUtils.isEmpty(phone)) {
            showInfo("暂无电话");
            return;
        }
        // The permission is requested on every call; the dialog shows only when it is granted.
        new RxPermissions(getActivity()).request("android.permission.CALL_PHONE")
                .subscribe(granted -> {
                    if (granted) {
                        CallPhoneDialog dialog = new CallPhoneDialog(getContext());
                        dialog.setTitle(title);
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
        // Reached through the listener set on CallPhoneDialog in callPhone.
        Tools.startCall(getContext(), phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paid or commented: the state changed.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            orderChanged();
        }
    }
}
