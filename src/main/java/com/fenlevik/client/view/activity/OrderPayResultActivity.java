/*
 * Shows the outcome of an order payment and the goods recommended after it. initData reads the
 * success flag from "data_key1" and the order id from "data_key2". On success it also sends a
 * share-popup request with code 2, and in every case it sends a recommended-goods request with
 * code 1, with this activity as the callback. dataBack tells the two replies apart by that code.
 * The shareInfo field links the code-2 reply to the share button, so the button does nothing until
 * that reply has arrived, and that request is only sent after a successful payment.
 */
package com.fenlevik.client.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.bean.RecommendGoodsBean;
import com.fenlevik.client.mode.bean.ShareInfo;
import com.fenlevik.client.mode.utils.Debug;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.RecommendGoodsAdapter;
import com.fenlevik.client.view.customview.ShowAllGridView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 订单支付结果
 */

public class OrderPayResultActivity extends BaseActivity {

    @BindView(R.id.img_pay_state)
    ImageView imgPayState;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.gv_data)
    ShowAllGridView gvData;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;


    /**
     * The same list object is handed to the adapter, so dataBack must refill it in place rather
     * than replace it, or the grid would keep showing the old list.
     */
    private List<RecommendGoodsBean> beanList;

    private RecommendGoodsAdapter recommendGoodsAdapter;
    private int orderId;//订单id
    /**
     * Set only by the code-2 reply, so it stays null after a failed payment.
     */
    private ShareInfo shareInfo;

    @Override
    public void initView() {
        setTitle("订单支付");
    }

    @Override
    public void initData() {
        // A missing extra reads as false, which shows the failure state.
        boolean state = getIntent().getBooleanExtra("data_key1", false);//支付状态
        orderId = getIntent().getIntExtra("data_key2",0);//获取订单id
        // Only a successful payment asks the server whether to pop up the share page, as request
        // code 2.
        if (state) {
            imgPayState.setImageResource(R.mipmap.pay_success);
            tvPayState.setText("支付成功");
            //成功后是不是弹出分享页面
            HttpClient.getInstance(getContext()).isAlertActivity(orderId,this,2);
        }else {
            imgPayState.setImageResource(R.mipmap.pay_fail);
            tvPayState.setText("支付失败");
        }
        //当支付后就自动去获取他的推荐列表
        beanList = new ArrayList<>();
        // The adapter and its list exist before the request below is sent, so the code-1 reply
        // always has something to fill and notify.
        recommendGoodsAdapter = new RecommendGoodsAdapter(getContext(),beanList);
        gvData.setAdapter(recommendGoodsAdapter);
        HttpClient.getInstance(getContext()).getOrderRecommendGoodsList(orderId,this,1);

    }
    //方法返回
    @Override
    public void dataBack(Object object, int requestCode) {
        super.dataBack(object, requestCode);
        switch (requestCode){
            case 1:
                //获取推荐商品列表
                List<RecommendGoodsBean> tempList = MyGsonUtil.getBeanListByJson(object,new TypeToken<List<RecommendGoodsBean>>(){});
                // A null parse result returns early, leaving the list and the section's visibility
                // as they were.
                if (tempList == null)
                    return;
                // Clearing before adding means a repeated reply replaces the goods rather than
                // appending duplicates.
                beanList.clear();
                beanList.addAll(tempList);
                recommendGoodsAdapter.notifyDataSetChanged();
                // An empty result hides the whole recommendation section rather than showing an
                // empty grid.
                llRecommend.setVisibility(beanList.size()==0?View.GONE:View.VISIBLE);
                break;
            case 2:
                //是否弹出分享
                Debug.logI("分享","内容："+object);
                // The parsed value is also kept in the field, so the share button can reopen the
                // same popup later.
                shareInfo = MyGsonUtil.getBeanByJson(object,ShareInfo.class);
                // When the reply's alert flag is set, the red packet screen opens at once with the
                // parsed share info.
                if (shareInfo.isIs_alert()){
                    //跳转
                    SkipUtil.getInstance(getContext()).startNewActivityWithData(RedPacketActivity.class,shareInfo);
                }
                break;
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay;
    }

    @OnClick({R.id.tv_continue_buy, R.id.tv_order_details,R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_continue_buy:
                //继续购买
                finish();
                break;
            case R.id.tv_order_details:
                //跳转到订单详情
                OrderBean bean = new OrderBean();
                bean.setOrder_id(orderId);
                // The detail screen receives an OrderBean that carries only the order id.
                SkipUtil.getInstance(getContext()).startNewActivityWithData(OrderDetailsNewActivity.class,bean);
                // Finishing after starting the detail screen means Back does not return to this
                // result page.
                finish();
                break;
            case R.id.tv_share:
                //跳转到分享
                if (shareInfo != null) SkipUtil.getInstance(getContext()).startNewActivityWithData(RedPacketActivity.class, shareInfo);
                break;
        }
    }
}
