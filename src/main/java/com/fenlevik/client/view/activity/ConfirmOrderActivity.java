/*
 * Shows the order confirmation screen for one shop's cart, works out the amount to pay, submits
 * the order and hands payment to Alipay or WeChat. initView reads the shop, address, promotions,
 * order parameters and goods data from the launching intent. initData starts the coupon,
 * business-hours and confirm-order requests, and their responses come back through dataBack keyed
 * by request code (5, 3 and 4, then 1 and 2 after submitting). calculatePrice turns goods price,
 * shop reduction, coupon, delivery and packing fees, points and balance into payPrice and payCode,
 * and it is rerun after tab switches, toggles, coupon choice and the confirm-order response.
 * Alipay results arrive through mHandler and WeChat results through EventBus; both end in
 * goPayResult, which needs orderInfo from the submit response.
 */
package com.fenlevik.client.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AddressBean;
import com.fenlevik.client.mode.bean.ConfirmOrder;
import com.fenlevik.client.mode.bean.ConfirmOrderParams;
import com.fenlevik.client.mode.bean.CouponBean;
import com.fenlevik.client.mode.bean.GoodsRowBean;
import com.fenlevik.client.mode.bean.OrderParams;
import com.fenlevik.client.mode.bean.OrderTime;
import com.fenlevik.client.mode.bean.PayOrderInfo;
import com.fenlevik.client.mode.bean.PayResult;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.bean.ShopGoodsData;
import com.fenlevik.client.mode.bean.ShopInfo;
import com.fenlevik.client.mode.bean.SignBean;
import com.fenlevik.client.mode.bean.SubmitOrderParams;
import com.fenlevik.client.mode.bean.UsedProm;
import com.fenlevik.client.mode.bean.WxSignInfo;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.Debug;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.MyTimeUtil;
import com.fenlevik.client.mode.utils.PickerViewUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.RegExpUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.OrderGoodsAdapter;
import com.fenlevik.client.view.customview.RoundImageView;
import com.fenlevik.client.view.customview.ShowAllListView;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确定订单页
 */
@SuppressLint("SetTextI18n")
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_customer_info)
    TextView tvCustomerInfo;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_point_select)
    TextView tvPointSelect;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_select)
    TextView tvBalanceSelect;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.lv_data)
    ShowAllListView lvData;
    @BindView(R.id.tv_ch_fee)
    TextView tvChFee;
    @BindView(R.id.tv_shop_point)
    TextView tvShopPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_wm_order)
    LinearLayout llWmOrder;
    @BindView(R.id.ll_zt_order)
    LinearLayout llZtOrder;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.img_shop_logo)
    RoundImageView imgShopLogo;
    @BindView(R.id.rl_ps)
    RelativeLayout rlPs;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_wm_time)
    TextView tvWmTime;
    @BindView(R.id.tv_zt_time)
    TextView tvZtTime;
    @BindView(R.id.edit_zt_name)
    EditText editZtName;
    @BindView(R.id.edit_zt_phone)
    EditText editZtPhone;
    @BindView(R.id.tv_ps_fee)
    TextView tvPsFee;
    @BindView(R.id.rl_mj)
    RelativeLayout rlMj;
    @BindView(R.id.tv_mj_content)
    TextView tvMjContent;
    @BindView(R.id.rl_sd)
    RelativeLayout rlSd;
    @BindView(R.id.tv_sd_content)
    TextView tvSdContent;
    @BindView(R.id.rl_zp)
    RelativeLayout rlZp;
    @BindView(R.id.tv_zp_content)
    TextView tvZpContent;
    @BindView(R.id.rbt_alipay)
    RadioButton rbtAlipay;
    @BindView(R.id.rbt_wx)
    RadioButton rbtWx;
    @BindView(R.id.rgp_pay)
    RadioGroup rgpPay;
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_balance_used)
    TextView tvBalanceUsed;
    @BindView(R.id.tv_point_used)
    TextView tvPointUsed;
    @BindView(R.id.tv_remark_count)
    TextView tvRemarkCount;

    private ShopInfo shopInfo;//门店信息
    private AddressBean currentAddress;//顾客的地址数据
    private double psPrice;//配送费
    private double dbPrice;//打包费
    private int orderType;//订单类型
    private String yyTime;//预约送达时间
    private String ztTime;//到店时间
    /**
     * Last picker position, passed back into the picker so it reopens on the same slot; it is only
     * stored when a slot other than the first entry is chosen.
     */
    private int index1 = 0, index2 = 0;//下单时间选择器选中的下标
    private List<ShopCarGoods> beanList;//购物车集合
    private ShopGoodsData shopGoodsData;//商品金额信息
    private CouponBean couponBean;//优惠券
    private String coupon_list_id;//会员的优惠券id
    private String cid;//优惠活动id
    /**
     * Appended to picker entries in calculateTimeList and stripped again in optionsBack, so both
     * places must use the same labels.
     */
    private String hourLabel = "点";
    private String minuteLabel = "分";

    /**
     * Business-hour slots from response 3; null until it arrives, in which case calculateTimeList
     * substitutes an empty list and the picker offers only its first entry.
     */
    private List<OrderTime> orderTimeList;

    private OrderParams orderParams;//跳转过来的参数
    private ConfirmOrder confirmOrder;//确认订单的数据bean

    /**
     * 0 means takeout and 1 means pick-up; it is sent with the order and decides which time and
     * contact fields submission fills. tabClick sets it together with orderType.
     */
    private int deliveryType = 0;//配送方式
    /**
     * Money value of one point; initView replaces it with 1 / point_rate, so a rate of 100 gives
     * 0.01 per point.
     */
    private double onePointPrice = 0.01;

    /**
     * These three are outputs of calculatePrice and are sent unchanged when the order is
     * submitted.
     */
    private double payPrice;//支付总价
    private int usedPoint;//使用积分数
    private double usedBalance;//使用余额数

    /**
     * Set by the submit response; goPayResult reads its order id, and finishBack uses whether it
     * is still null to decide whether submit is enabled again.
     */
    private PayOrderInfo orderInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initView() {
        setTitle("确认订单");
        EventBus.getDefault().register(this);
        // Example: point_rate 100 makes each point worth 0.01, so 500 points cover 5.00.
        onePointPrice = 1.0/getUserInfo().getPoint_rate();
        shopInfo = (ShopInfo) getIntent().getSerializableExtra("data_key1");
        currentAddress = (AddressBean) getIntent().getSerializableExtra("data_key2");
        // Each of the three promotion rows below is hidden when its bean in this object is null.
        UsedProm usedProm = (UsedProm) getIntent().getSerializableExtra("data_key3");//最大的三种优惠
        orderParams = (OrderParams) getIntent().getSerializableExtra("data_key4");
        shopGoodsData = (ShopGoodsData) getIntent().getSerializableExtra("data_key5");

        // orderType is still 0 here, so this fills the takeout estimate; it reads shopInfo and
        // currentAddress, so it must run after the extras are read.
        calculateFinishTime();
        // The tabs exist only when the shop allows pick-up; with them hidden no tab can be
        // selected, so deliveryType stays 0.
        if (shopInfo.getPicked_up() == 0) {//如果该商店不包含自提
            tabLayout.setVisibility(View.GONE);
        } else {//如果包含自提
            tabLayout.setVisibility(View.VISIBLE);
            List<Integer> list = new ArrayList<>();
            setTabLayoutMargin(tabLayout, 60, 60);
            Collections.addAll(list, R.string.take_out_send, R.string.get_in_shop);
            for (int i : list) {
                tabLayout.addTab(tabLayout.newTab().setText(i));
            }
        }
        tvShopName.setText(shopInfo.getShop_name());
        // Strikes through the undiscounted total that calculatePrice writes into this view.
        tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageUtil.getInstance().loadDefault(shopInfo.getLogo(), imgShopLogo, R.drawable.shop_default);//加载门店头像

        rlMj.setVisibility(usedProm.getMjPromBean() == null ? View.GONE : View.VISIBLE);
        rlSd.setVisibility(usedProm.getSdPromBean() == null ? View.GONE : View.VISIBLE);
        rlZp.setVisibility(usedProm.getZpPromBean() == null ? View.GONE : View.VISIBLE);

        tvMjContent.setText(usedProm.getMjPromBean() == null ? "" : usedProm.getMjPromBean().getTitle());
        tvSdContent.setText(usedProm.getSdPromBean() == null ? "" : usedProm.getSdPromBean().getTitle());
        tvBalance.setText(getUserInfo().getMoeny() + "元");
        tvPoint.setText(getUserInfo().getPoints() + "分");
        tvZpContent.setText(usedProm.getZpPromBean() == null ? ""
                : ("满" + usedProm.getZpPromBean().getCondition() + "送"
                + usedProm.getZpPromBean().getTitle()));
    }

    @Override
    public void initData() {
        // The last argument is the request code that routes each response to its case in dataBack.
        HttpClient.getInstance(getContext()).getCouponList(this, 5);//获取优惠券
        HttpClient.getInstance(getContext()).getShopBusinessHours(shopInfo.getShop_id(), this, 3);//门店营业时间获取
        // beanList is assigned inline from the cart saved for this shop; the packing fee loop and
        // getGoodsRowBean both read it afterwards.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(getContext(), beanList = PreferencesHelper.getInstance().
                getShopCarGoodsBean(shopInfo.getShop_id()), shopGoodsData);
        lvData.setAdapter(adapter);// 上部分商店商品列表

        // 处理打包费
        if (shopInfo.getPacking_charges_type() == 0) {//如果打包方式固定
            dbPrice = shopInfo.getCustom();
        } else if (shopInfo.getPacking_charges_type() == 1) {//如果打包方式是按件数收取
            for (int i = 0; i < beanList.size(); i++) {
                ShopCarGoods shopCarGoods = beanList.get(i);

                for (int j = 0; j < shopGoodsData.getGoods().size(); j++) {
                    if (shopCarGoods.getGoods_id() == shopGoodsData.getGoods().get(j).getGoods_id()) {
                        dbPrice = dbPrice +
                                (shopGoodsData.getGoods().get(j).getPacking_expense() * shopCarGoods.getGoods_num());
                    }
                }

            }
        }
        tvChFee.setText("¥" + Tools.transDoubleTo2F(dbPrice));

        // Uses the shop's delivery fee until the confirm-order response replaces it through
        // showAddress(true).
        showAddress(false);
        confirmOrder();//订单确认
    }

    @SuppressLint({"HandlerLeak", "NewApi"})
    @Override
    public void initListener() {
        super.initListener();
        // The activity is the listener itself, so tab changes land in
        // onTabSelected/onTabReselected and remark edits in afterTextChanged.
        tabLayout.addOnTabSelectedListener(this);
        editRemark.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Shows the remark length against 50; an empty remark shows 0/50.
        if (TextUtils.isEmpty(s)) {
            tvRemarkCount.setText("0/50");
        } else {
            tvRemarkCount.setText(s.length() + "/50");
        }
    }

    @OnClick({
            R.id.rl_address, R.id.rl_coupons, R.id.rl_points, R.id.rl_balance,
            R.id.tv_submit, R.id.tv_wm_time, R.id.tv_zt_time, R.id.rbt_wx, R.id.rbt_alipay
    })
    public void onViewClicked(View view) {
        // The keyboard is closed before any of these clicks is handled.
        BoardUtil.closeBoardInActivity(getActivity());
        switch (view.getId()) {
            case R.id.rl_address://选择地址
                // Request code 1 comes back to onActivityResult with the chosen address.
                SkipUtil.getInstance(getContext()).startNewActivityWithDataForResult(AddressManagerActivity.class, "choose_address", 1);
                break;
            case R.id.rl_coupons://优惠券选择
                // Request code 2 comes back to onActivityResult with the chosen coupon.
                SkipUtil.getInstance(getContext()).startNewActivityWithDataTwoForResult(MyCouponsActivity.class, "order", orderParams, 2);
                break;
            case R.id.rl_points://积分
                // The selected state is what calculatePrice reads, so it is toggled first; the
                // text is refreshed after recalculating because it shows the new usedPoint and
                // usedBalance.
                tvPointSelect.setSelected(!tvPointSelect.isSelected());
                calculatePrice();
                showBalanceAndPointUsed();
                break;
            case R.id.rl_balance://余额
                tvBalanceSelect.setSelected(!tvBalanceSelect.isSelected());
                calculatePrice();
                showBalanceAndPointUsed();
                break;
            case R.id.tv_submit://提交订单
                // An address is needed even for pick-up, because its id is always sent.
                if (currentAddress == null) {//判断
                    showInfo("请选择收货地址");
                    return;
                }
                SubmitOrderParams params = new SubmitOrderParams();//提交订单的参数bean类
                params.setAddress_id(String.valueOf(currentAddress.getAddress_id()));//地址ID
                params.setShop_id(String.valueOf(shopInfo.getShop_id()));//门店ID
                // Takeout sends yyTime, which is empty for an immediate order; pick-up instead
                // sends the name, phone and ztTime.
                if (deliveryType == 0) {//外卖
                    params.setEstimated_delivery(yyTime);//预约送达时间
                } else if (deliveryType == 1) {//自提
                    String zt_phone = MyTextUtil.getValueByEditText(editZtPhone);
                    String zt_name = MyTextUtil.getValueByEditText(editZtName);
                    if (TextUtils.isEmpty(zt_name)) {
                        showInfo("请输入姓名");
                        return;
                    }
                    // The phone must be non-empty and also pass RegExpUtil.isPhone.
                    if (TextUtils.isEmpty(zt_phone)
                            || !RegExpUtil.isPhone(zt_phone)) {
                        showInfo("请输入正确的自取手机号");
                        return;
                    }
                    params.setPicked_up_name(zt_name);
                    params.setPicked_up_mobile(zt_phone);
                    params.setPicked_up_time(ztTime);
                }
                params.setDelivery_type(String.valueOf(deliveryType));
                params.setUser_note(MyTextUtil.getValueByEditText(editRemark));
                // Balance, points and amount come from the latest calculatePrice run, not
                // recomputed here.
                params.setUser_money(String.valueOf(usedBalance));
                params.setIntegral(String.valueOf(usedPoint));
                params.setPay_money(String.valueOf(payPrice));
                // payCode is set by calculatePrice or by the payment radio buttons, whichever ran
                // last.
                params.setPay_code(payCode);
                params.setCid(cid);
                params.setCoupon_list_id(coupon_list_id);
                params.setGoods_row(getGoodsRowBean());
                Debug.logI("参数", "下单" + MyGsonUtil.toJson(params));
                // The button stays disabled while the order is sent; finishBack enables it again
                // only if no order was created.
                tvSubmit.setEnabled(false);
                // The response returns to dataBack with code 1.
                HttpClient.getInstance(getContext()).submitOrder(params, this, 1);
                break;
            case R.id.tv_zt_time:
            // Both time rows open the same picker; orderType decides its first entry.
            case R.id.tv_wm_time:
                calculateTimeList();//时间选择器
                break;
            case R.id.rbt_wx:
                // payType selects which sign is requested and how it is parsed, while payCode is
                // what the order itself carries.
                payType = PAY_TYPE_WX;
                payCode = PAY_CODE_WX;
                break;
            case R.id.rbt_alipay:
                payType = PAY_TYPE_ALIPAY;
                payCode = PAY_CODE_ALIPAY;
                break;
            default:break;
        }
    }

    /**
     * Balance text appears only while balance is selected; point text appears whenever usedPoint
     * is above 0, e.g. 300 points at 0.01 show "使用300分 抵扣3.00元".
     */
    private void showBalanceAndPointUsed(){
        tvBalanceUsed.setText(tvBalanceSelect.isSelected() ? usedBalance
                > 0 ? "使用余额" + usedBalance + "元" : "使用余额0元" : "");
        tvPointUsed.setText(usedPoint
                > 0 ? "使用" + usedPoint + "分 抵扣" + Tools.transDoubleTo2F((double) usedPoint * onePointPrice) + "元" : "");
    }

    /**
     * Builds one request row per cart line with goods id, quantity and spec key; the confirm and
     * submit requests both send this list.
     */
    private List<GoodsRowBean> getGoodsRowBean(){
        List<GoodsRowBean> list = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            ShopCarGoods bean = beanList.get(i);
            GoodsRowBean goodsRowBean = new GoodsRowBean();
            goodsRowBean.setGoods_id(bean.getGoods_id());
            goodsRowBean.setGoods_num(bean.getGoods_num());
            goodsRowBean.setSpec_key(bean.getItem_ids());
            list.add(goodsRowBean);
        }
        return list;
    }

    /**
     * Response code 4 triggers showAddress(true) and calculatePrice; currentAddress must be
     * non-null here.
     */
    private void confirmOrder() {//订单确认
        ConfirmOrderParams params = new ConfirmOrderParams();
        params.setShop_id(shopInfo.getShop_id());
        params.setAddress_id(currentAddress.getAddress_id());
        List<GoodsRowBean> list = getGoodsRowBean();
        params.setGoods_row(list);
        HttpClient.getInstance(getContext()).confirmOrder(params, this, 4);
    }

    /**
     * true takes the delivery fee from the confirm-order response, false from shopInfo. It also
     * refills the pick-up name and phone from the address, which overwrites anything typed there.
     */
    private void showAddress(boolean b) {//显示地址信息
        tvCustomerAddress.setText(currentAddress.getAddress_prefix());
        tvCustomerInfo.setText(currentAddress.getConsignee() + "  " + currentAddress.getMobile());
        if (b) {
            psPrice = confirmOrder.getShop().getCustom_delivery();
            tvPsFee.setText("¥" + Tools.transDoubleTo2F(psPrice));
        } else {
            psPrice = shopInfo.getCustom_delivery();
            tvPsFee.setText("¥" + Tools.transDoubleTo2F(psPrice));
        }

        editZtName.setText(currentAddress.getConsignee());
        editZtPhone.setText(currentAddress.getMobile());
    }

    /**
     * Steps run in a fixed order with clamping at 0 between them. Example: goods 50 minus
     * reduction 5 is 45, a coupon of 10 gives 35, adding delivery 5 and packing 2 gives 42, 1000
     * points at 0.01 take 10 to reach 32, and a balance of 20 leaves 12 to pay with usedBalance
     * 20.
     */
    private void calculatePrice() {//计算支付金额
        // Coupon ids are cleared and set again only when a coupon is actually applied, so a coupon
        // skipped because the price is 0 is not sent.
        cid = "";
        coupon_list_id = "";
        payPrice = 0;
        tvShopAddress.setText(shopInfo.getAddr());//设置门店地址信息

        payPrice = orderParams.getGoodsPrice();//总金额
        payPrice = payPrice - orderParams.getReducePrice();//总金额减去店铺满减
        if (payPrice < 0) {
            payPrice = 0;
        }
        // The coupon is applied only while something is still owed after the shop reduction.
        if (couponBean != null && payPrice != 0) {
            payPrice = payPrice - couponBean.getCoupon().getMoney();//减去优惠券优惠金额
            cid = String.valueOf(couponBean.getCid());
            coupon_list_id = String.valueOf(couponBean.getId());
        }
        if (payPrice < 0) {
            payPrice = 0;
        }

        payPrice = payPrice + psPrice + dbPrice;//加上配送费和打包费

        // If points exceed what is owed, only enough are used: 4.5 owed at 0.01 per point gives
        // 450 points, the ratio passed through Tools.transDoubleTo2F and truncated to int.
        // Otherwise all points are used.
        if (tvPointSelect.isSelected()) {//使用分数抵扣
            double priceBeforePoints = payPrice;//临时变量
            payPrice = payPrice - (getUserInfo().getPoints() * onePointPrice);

            if (payPrice < 0) {//积分抵扣足够
                usedPoint = (int) Double.parseDouble(Tools.transDoubleTo2F(priceBeforePoints / onePointPrice));//最终使用的积分数
            } else if (payPrice >= 0) {//积分抵扣不够
                usedPoint = getUserInfo().getPoints();//最终使用的积分数
            }
        } else {
            usedPoint = 0;
        }

        // Clamping here means the balance step sees 0 when points covered everything.
        if (payPrice < 0) {//积分直接扣完了
            payPrice = 0;
        }
        // Balance is only used while something is still owed; it then covers either the whole
        // remainder or the full balance, whichever is smaller.
        if (tvBalanceSelect.isSelected()) {//使用余额抵扣
            if (payPrice > 0) {
                double priceBeforeBalance = payPrice;//临时变量
                payPrice = payPrice - getUserInfo().getMoeny();
                if (payPrice < 0) {//余额够用
                    usedBalance = priceBeforeBalance;
                } else if (payPrice >= 0) {//余额不够用
                    usedBalance = getUserInfo().getMoeny();
                }
            } else {//不需要用余额
                usedBalance = 0.0;
            }
        } else {
            usedBalance = 0.0;
        }
        if (payPrice < 0) {//余额直接扣完了，支付金额为0
            payPrice = 0;
        }
        // All amounts go through Tools.transDoubleTo2F and back to double; psPrice and dbPrice are
        // rewritten in place too.
        payPrice = Double.parseDouble(Tools.transDoubleTo2F(payPrice));
        usedBalance = Double.parseDouble(Tools.transDoubleTo2F(usedBalance));
        psPrice = Double.parseDouble(Tools.transDoubleTo2F(psPrice));
        dbPrice = Double.parseDouble(Tools.transDoubleTo2F(dbPrice));
        tvMoney.setText("¥" + String.valueOf(payPrice));//底部付款金额

        // The struck-through price is the goods total plus fees, without the reduction, coupon,
        // points or balance.
        double oldPrice = 0 + orderParams.getGoodsPrice() + psPrice + dbPrice;
        tvOldMoney.setText("¥" + Tools.transDoubleTo2F(oldPrice));
        // With nothing left to pay the payment choice is hidden and payCode becomes "other";
        // otherwise payCode follows the checked radio button.
        if(payPrice > 0){
            rgpPay.setVisibility(View.VISIBLE);
            payCode = rbtWx.isChecked() ? PAY_CODE_WX : PAY_CODE_ALIPAY ;
        } else {
            rgpPay.setVisibility(View.GONE);
            payCode = PAY_CODE_OTHER ;
        }
    }

    @Override
    public void dataBack(Object o, int i) {
        super.dataBack(o, i);
        switch (i) {
            case 4://确认订单
                Debug.logI("确认订单", "内容：" + o);
                confirmOrder = MyGsonUtil.getBeanByJson(o, ConfirmOrder.class);
                showAddress(true);
                calculatePrice();
                break;
            case 5://获取优惠券列表
                // Counts usable coupons by skipping entries whose own status or coupon status is
                // 1, or whose condition is above the goods price; only the count is shown, and the
                // choice itself is made in MyCouponsActivity.
                List<CouponBean> listCoupon = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<CouponBean>>() {
                });
                List<CouponBean> list = new ArrayList<>();
                for (int n = 0; n < (listCoupon == null ? 0 : listCoupon.size()); n++) {
                    if (listCoupon.get(n).getStatus() == 1) {
                        continue;
                    }
                    if (listCoupon.get(n).getCoupon().getStatus() == 1) {
                        continue;
                    }
                    if (orderParams.getGoodsPrice() < listCoupon.get(n).getCoupon().getCondition()) {
                        continue;
                    }
                    list.add(listCoupon.get(n));
                }
                tvCoupons.setText(list.size() > 0 ? list.size() + "张可用" : "无");
                tvCoupons.setTextColor(list.size() > 0 ? getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.text_color_middle_black));
                break;
            case 3://营业时间
                // Kept for calculateTimeList to build the picker.
                orderTimeList = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<OrderTime>>() {
                });
                break;
            case 1://下单
                // Once the order exists the button stays disabled, the shop's cart is cleared,
                // RESULT_OK is set and events 10004 and 10002 are posted.
                tvSubmit.setEnabled(false);
                orderInfo = MyGsonUtil.getBeanByJson(o, PayOrderInfo.class);
                PreferencesHelper.getInstance().clearShopCarData(shopInfo.getShop_id());//清除购物车
                setResult(RESULT_OK);
                new EventBusUtil<>().post(10004, true);
                new EventBusUtil<>().post(10002, true);
                // Pay status 0 requests a sign for the current payType; 1 goes straight to the
                // result page; any other value does nothing more here.
                if(orderInfo.getPay_status() == 0){
                    signPayType = payType;
                    HttpClient.getInstance(getContext()).getPaySign(orderInfo.getOrder_id(),signPayType,this,2);//获取支付字符串
                } else if(orderInfo.getPay_status() == 1){
                    goPayResult(true);
                }
                break;
            case 2:
                // Request 2 is parsed according to signPayType, the type the sign was requested for.
                if(signPayType.equals(PAY_TYPE_ALIPAY)){//支付宝
                    SignBean signBean = MyGsonUtil.getBeanByJson(o,SignBean.class);

                    payByAlipay(signBean.getSign());
                } else if(signPayType.equals(PAY_TYPE_WX)){//微信
                    WxSignInfo wxSignInfo = MyGsonUtil.getBeanByJson(o,WxSignInfo.class);
                    payByWeixin(wxSignInfo);
                }
                break;
        }
    }

    /**
     * Created on the main thread, so the Alipay result posted from the payment thread is handled
     * on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Any result status other than 9000 counts as failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        dealPayResult(true);
                    } else {
                        dealPayResult(false);
                    }
                    break;
                }
            }
        }
    };

    /**
     * The what value mHandler checks for an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
//    支付类型，支付码
    private final String PAY_TYPE_WX = "wechat";
    private final String PAY_TYPE_ALIPAY = "alipay";
    /**
     * Pay types are sent to getPaySign, pay codes with the order; "other" is used when nothing is
     * left to pay.
     */
    private final String PAY_CODE_WX = "weixin";
    private final String PAY_CODE_ALIPAY = "alipayMobile";
    private final String PAY_CODE_OTHER = "other";
    /**
     * Both start on the WeChat pair and are changed by the radio buttons or by calculatePrice.
     */
    private String payType = PAY_TYPE_WX;
    private String signPayType;
    private String payCode = PAY_CODE_WX;
    /**
     * PayTask.payV2 blocks, so it runs on a new thread and its result map is posted back to
     * mHandler under SDK_PAY_FLAG.
     */
    private void payByAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the sign fields into a WeChat PayReq with the fixed package value and sends it; the
     * outcome returns as EventBus events 10006 and 10007.
     */
    public void payByWeixin(WxSignInfo wxSignInfo) {
        PayReq request = new PayReq();
        request.prepayId = wxSignInfo.getPrepayid();
        request.sign = wxSignInfo.getSign();
        request.timeStamp = wxSignInfo.getTimestamp();
        request.partnerId = wxSignInfo.getPartnerid();
        request.appId = wxSignInfo.getAppid();
        request.nonceStr = wxSignInfo.getNoncestr();
        request.packageValue = "Sign=WXPay";
        Tools.getWXAPI(getContext()).sendReq(request);
    }

    /**
     * Delivered on the main thread, so the result page can be opened directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        switch (message.getType()) {
            case 10006://微信支付成功
                dealPayResult(true);
                break;
            case 10007://微信支付失败
                dealPayResult(false);
                break;
        }
    }

    /**
     * On success event 10004 is posted again before leaving for the result page.
     */
    private void dealPayResult(boolean isSuc){
        if(isSuc){
            new EventBusUtil<>().post(10004, true);
        }
        goPayResult(isSuc);
    }

    /**
     * Passes the success flag and order id to the result page and finishes this screen; orderInfo
     * must already be set by the submit response.
     */
    private void goPayResult(boolean isSuc){
        Intent intent=new Intent(this,OrderPayResultActivity.class);
        intent.putExtra("data_key1",isSuc);
        intent.putExtra("data_key2",orderInfo.getOrder_id());
        startActivity(intent);
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        tabClick(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        super.onTabReselected(tab);
        tabClick(tab.getPosition());
    }

    /**
     * calculateFinishTime clears any picked slot in both cases. Takeout restores the shop's own
     * delivery fee through showAddress(false), and pick-up zeroes psPrice before recalculating.
     * deliveryType is set after calculatePrice, which does not read it.
     */
    private void tabClick(int i) {
        switch (i) {
            case 0:
                llWmOrder.setVisibility(View.VISIBLE);
                llZtOrder.setVisibility(View.GONE);
                orderType = 0;
                calculateFinishTime();
                rlPs.setVisibility(View.VISIBLE);
                showAddress(false);
                calculatePrice();
                deliveryType = 0;
                break;

            case 1:
                llWmOrder.setVisibility(View.GONE);
                llZtOrder.setVisibility(View.VISIBLE);
                orderType = 1;
                calculateFinishTime();
                rlPs.setVisibility(View.GONE);
                psPrice = 0;
                calculatePrice();
                deliveryType = 1;
                break;
        }
    }

    /**
     * An empty time means as soon as possible. The takeout estimate is now plus sell_time plus the
     * area's process_date minutes, e.g. 20 and 15 at 12:00 show 12:35.
     */
    private void calculateFinishTime() {
        switch (orderType) {
            case 0:
                yyTime = "";
                tvWmTime.setText("大约" + MyTimeUtil.getHHMM(
                        MyTimeUtil.getCurrentTimeMillis() + MyTimeUtil.getMinuteMills(shopInfo.getSell_time()
                                + currentAddress.getArea().getProcess_date())) + "送达");//参数一：商家卖货时间，单位：分钟；参数二：后台管理设定的商品信息设定的快递时间，单位：分钟
                break;
            case 1:
                ztTime = "";
                tvZtTime.setText("已到店");
                break;
        }
    }

    /**
     * index1 0 is the first "立即送出" or "已到店" entry and resets to the estimate without storing
     * indices. Other slots become today's date plus HH:MM:00.
     */
    @Override
    public void optionsBack(String option, int index1, int index2) {
        super.optionsBack(option, index1, index2);
        if (index1 == 0) {
            switch (orderType) {
                case 0:
                    yyTime = "";
                    tvWmTime.setText("大约" + MyTimeUtil.getHHMM(
                            MyTimeUtil.getCurrentTimeMillis() + MyTimeUtil.getMinuteMills(shopInfo.getSell_time()
                                    + currentAddress.getArea().getProcess_date())) + "送达");//参数一：商家卖货时间，单位：分钟；参数二：后台管理设定的商品信息设定的快递时间，单位：分钟
                    break;
                case 1:
                    ztTime = "";
                    tvZtTime.setText("已到店");
                    break;
            }
        } else {
            if (orderType == 0) {
                // The option looks like "14点30分", shown as "14:30" and sent as today's date with
                // "14:30:00".
                yyTime = MyTimeUtil.getCurrentYYMMDDL() + " " + option.replace(hourLabel, ":").replace(minuteLabel, "") + ":00";
                tvWmTime.setText("预定送达时间" + option.replace(hourLabel, ":").replace(minuteLabel, ""));
            } else if (orderType == 1) {
                ztTime = MyTimeUtil.getCurrentYYMMDDL() + " " + option.replace(hourLabel, ":").replace(minuteLabel, "") + ":00";
                tvZtTime.setText("预定到店时间" + option.replace(hourLabel, ":").replace(minuteLabel, ""));
            }
            this.index1 = index1;
            this.index2 = index2;
        }
    }

    /**
     * The first entry is paired with a one-item minute list so hour and minute indices stay
     * parallel. Minute strings are changed in place and get the minute label only when it is
     * missing, so reopening the picker does not add it twice.
     */
    private void calculateTimeList() {
        String firstOption = null;
        if (orderType == 0) {
            firstOption = "立即送出";
        } else if (orderType == 1) {
            firstOption = "已到店";
        }
        List<String> hourList = new ArrayList<>();
        List<List<String>> minuteList = new ArrayList<>();
        hourList.add(firstOption);

        List<String> list = new ArrayList<>();
        list.add(firstOption);
        minuteList.add(list);

        if (orderTimeList == null) {
            orderTimeList = new ArrayList<>();
        }
        for (int i = 0; i < orderTimeList.size(); i++) {
            OrderTime bean = orderTimeList.get(i);
            hourList.add(bean.getHour() + hourLabel);
            for (int j = 0; j < bean.getMinute().size(); j++) {
                if (!bean.getMinute().get(j).contains(minuteLabel)) {
                    bean.getMinute().set(j, bean.getMinute().get(j) + minuteLabel);
                }
            }
            minuteList.add(bean.getMinute());
        }

        PickerViewUtil.showOptionsOrderFinishTime(hourList, minuteList, this, this, index1, index2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the current address or coupon in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A new address refreshes the time estimate and requests confirmation again,
                    // and that response recalculates the fee and price.
                    currentAddress = (AddressBean) data.getSerializableExtra("data_key1");

                    calculateFinishTime();
                    confirmOrder();//订单确认
                    break;
                case 2:
                    // The coupon shown is the one returned; calculatePrice decides whether it
                    // actually reduces the price.
                    couponBean = (CouponBean) data.getSerializableExtra("data_key1");
                    tvCoupons.setText(couponBean.getCoupon().getName());
                    calculatePrice();
                    showBalanceAndPointUsed();
                    break;
            }
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Submit is enabled again only while no order info has been received.
        tvSubmit.setEnabled(orderInfo == null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
