/*
 * Pays an existing order again. It shows the order's number and amount from the intent, lets the
 * user choose WeChat or Alipay, asks the server for a payment sign for that method, and then hands
 * the sign to the matching SDK. Alipay runs on a worker thread and posts its result to mHandler.
 * The WeChat result comes back as an EventBus message, which is why the activity registers in
 * initView and unregisters in onDestroy. Both paths end in dealPayResult, which reports the
 * outcome and closes the screen.
 */
package com.fenlevik.client.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.bean.PayResult;
import com.fenlevik.client.mode.bean.SignBean;
import com.fenlevik.client.mode.bean.WxSignInfo;
import com.fenlevik.client.mode.utils.Debug;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetTextI18n")
public class OrderPayAgainActivity extends BaseActivity {

    /**
     * Compared with the "data_key2" extra in dealPayResult to decide whether to show a message or
     * open the result screen.
     */
    public static final String FROM_ORDER = "order";

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.rbt_wx)
    RadioButton rbtWx;
    @BindView(R.id.rbt_alipay)
    RadioButton rbtAlipay;
    /**
     * Null when the extra is absent; that case falls through to the result-screen path.
     */
    private String from;

    // 微信支付
    private final String PAY_TYPE_WX = "wechat";
    // 支付宝支付
    private final String PAY_TYPE_ALIPAY = "alipay";
    // 接口上定义的支付方式字段值
    private String payType = PAY_TYPE_ALIPAY;
    // 请求支付签名时的支付方式
    private String signPayType;


    /**
     * Taken from the OrderBean in initData. It is sent with the sign request and passed on to
     * OrderPayResultActivity.
     */
    private int orderId;

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built during construction on the main thread, so handleMessage also runs there and
     * dealPayResult can touch the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    boolean success = TextUtils.equals(resultStatus, "9000");
                    // Any other status, null included, takes the failure branch.
                    if (success) {
                        Debug.logI("支付宝", "支付成功");
                    } else {
                        Debug.logI("支付宝", "支付失败");
                    }
                    dealPayResult(success);

                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay_again;
    }

    @Override
    public void initView() {
        setTitle("订单支付");
        // Needed so that event() receives the WeChat result; it is paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Expects an OrderBean under "data_key1"; without it the setText calls below throw.
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("data_key1");
        from = getIntent().getStringExtra("data_key2");
        tvOrderNumber.setText(orderBean.getOrder_sn());
        tvOrderMoney.setText("¥" + orderBean.getOrder_amount());
        orderId = orderBean.getOrder_id();
    }

    @Override
    public void dataBack(Object o, int flag) {
        super.dataBack(o, flag);
        // Flag 1 marks the pay-sign reply requested by the pay button. The method the sign was
        // requested for picks how the reply is parsed.
        if (flag == 1) {
            // signPayType is set in onViewClicked just before the request is sent, so it is
            // non-null here. A value other than the two known ones is ignored.
            if (signPayType.equals(PAY_TYPE_ALIPAY)) {
                payByAlipay(MyGsonUtil.getBeanByJson(o, SignBean.class).getSign());
            } else if (signPayType.equals(PAY_TYPE_WX)) {
                payByWeixin(MyGsonUtil.getBeanByJson(o, WxSignInfo.class));
            }
        }
    }


    @OnClick({R.id.rbt_wx, R.id.rbt_alipay, R.id.tv_pay})
    public void onViewClicked(View view) {
        // The radio buttons only record the choice; only the pay button sends a request.
        switch (view.getId()) {
            case R.id.rbt_wx:
                payType = PAY_TYPE_WX;
                break;
            case R.id.rbt_alipay:
                payType = PAY_TYPE_ALIPAY;
                break;
            case R.id.tv_pay:
                // Snapshots the choice, so changing the radio button while the request is in
                // flight does not change how dataBack parses the reply.
                signPayType = payType;
                // Passes this activity as the callback with flag 1, which routes the reply to the
                // flag check in dataBack.
                HttpClient.getInstance(getContext()).getPaySign(orderId, signPayType, this, 1);
                break;
        }
    }


    private void payByAlipay(final String sign) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread instead of the main
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderPayAgainActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(sign, true);

                // Moves the result back to the main thread through mHandler, where SDK_PAY_FLAG
                // selects the Alipay branch.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server's sign fields into a WeChat PayReq. packageValue is a fixed string rather
     * than a server value, and the payment outcome arrives later through event(), not from
     * sendReq.
     */
    public void payByWeixin(WxSignInfo wxSignInfo) {
        Debug.logI("微信", "调用支付：" + new Gson().toJson(wxSignInfo));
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

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        switch (message.getType()) {
            case 10006:
                Debug.logI("微信", "支付成功");
                dealPayResult(true);
                break;
            case 10007:
                Debug.logI("微信", "支付失败");
                dealPayResult(false);
                break;
        }
    }

    private void dealPayResult(boolean payResult) {
        if (payResult) { // 支付成功后通知APP
            // On success, broadcasts type 10004 to other subscribers and sets RESULT_OK for any
            // caller that started this screen for a result.
            new EventBusUtil<>().post(10004, true);
            setResult(RESULT_OK);
        }

        // A null or empty from, or any value other than "order", opens OrderPayResultActivity with
        // the success flag and orderId.
        if (!TextUtils.isEmpty(from) && from.equals(FROM_ORDER)) {
            showInfo(payResult ? "支付成功" : "支付失败");
        } else {
            Intent intent = new Intent(this, OrderPayResultActivity.class);
            intent.putExtra("data_key1", payResult);
            intent.putExtra("data_key2", orderId);
            startActivity(intent);
        }
        // Runs in every case, so this screen closes after both success and failure.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
