/*
 * Shows the rating screen for a finished order and submits the user's evaluation. The order
 * arrives as either an OrderBean or an OrderInfo extra, and an OrderBean takes precedence when
 * both are present. initView stores the order and builds the adapters, so it must run before
 * initData, which fills in the rider and shop views. Picking photos is a round trip: onClickAdd
 * opens the gallery, onActivityResult uploads the chosen files under tag 1, and dataBack adds the
 * returned URLs to the photo grid. Submitting sends the stars, the note, the photo URLs and the
 * per-goods ratings under tag 2, and dataBack then closes the screen with RESULT_OK.
 */
package com.fenlevik.client.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.bean.OrderGoodsBean;
import com.fenlevik.client.mode.bean.OrderInfo;
import com.fenlevik.client.mode.bean.SubmitEvaluationParams;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.PictureSelectorUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.AddPhotosAdapter;
import com.fenlevik.client.view.adapter.CommentGoodsAdapter;
import com.fenlevik.client.view.customview.ShowAllGridView;
import com.fenlevik.client.view.customview.ShowAllListView;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class OrderCommentActivity extends BaseActivity implements AddPhotosAdapter.OnClickAddListener {

    @BindView(R.id.img_rider_head)
    ImageView       imgRiderHead;
    @BindView(R.id.tv_rider_name)
    TextView        tvRiderName;
    @BindView(R.id.tv_rider_use_time)
    TextView        tvRiderUseTime;
    @BindView(R.id.rb_rider_star)
    RatingBar       rbRiderStar;
    @BindView(R.id.img_shop_head)
    ImageView       imgShopHead;
    @BindView(R.id.tv_shop_name)
    TextView        tvShopName;
    @BindView(R.id.rb_shop_star)
    RatingBar       rbShopStar;
    @BindView(R.id.edit_note)
    EditText        editNote;
    @BindView(R.id.tv_note_count)
    TextView        tvNoteCount;
    @BindView(R.id.gv_image)
    ShowAllGridView gvImage;
    @BindView(R.id.lv_goods)
    ShowAllListView lvGoods;
    @BindView(R.id.rl_rider)
    RelativeLayout  rlRider;
    @BindView(R.id.ll_rider)
    LinearLayout    llRider;


    private OrderBean              order;
    private OrderInfo              orderInfo;
    /**
     * Caps the photo count for the whole screen, both in the adapter and in the number of images
     * the gallery may return.
     */
    private int                    maxPictureNum = 6;
    private AddPhotosAdapter       photosAdapter;
    private CommentGoodsAdapter    goodsAdapter;
    /**
     * Copied from whichever order object was supplied and sent as order_id on submit.
     */
    private int                    orderId;
    /**
     * Both ratings start at 5 to match the bars set to 5 in initView, so submitting without
     * touching a bar sends "5".
     */
    private int                    riderStar     = 5;
    private int                    shopStar      = 5;


    @Override
    protected int getLayout() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initView() {
        setTitle("订单评价");

        // The two extras are alternatives; initView and initData both check order first and fall
        // back to orderInfo.
        this.order = (OrderBean) getIntent().getSerializableExtra("data_key1");
        this.orderInfo = (OrderInfo) getIntent().getSerializableExtra("data_key2");
        photosAdapter = new AddPhotosAdapter(getContext(), maxPictureNum, this);
        gvImage.setAdapter(photosAdapter);
        if (order != null) {
            this.orderId = order.getOrder_id();
            goodsAdapter = new CommentGoodsAdapter(getContext(), order.getOrder_goods());
        } else if (orderInfo != null) {
            this.orderId = orderInfo.getOrder_id();
            goodsAdapter = new CommentGoodsAdapter(getContext(), orderInfo.getOrder_goods());
        }
        lvGoods.setAdapter(goodsAdapter);
        rbShopStar.setStar(5);
        rbRiderStar.setStar(5);
    }

    @Override
    public void initData() {
        if (order != null) {
            // The rider block is shown only when delivery type is not 1 and the distribution
            // status key is 0; for example, type 2 with key 0 shows it, and type 1 hides it.
            if (order.getDelivery_type() != 1 && order.getDistribution_status().getKey() == 0) {
                rlRider.setVisibility(View.VISIBLE);
                llRider.setVisibility(View.VISIBLE);
                if (order.getOrder_ps() != null) {
                    ImageUtil.getInstance().loadCircle(order.getOrder_ps().getHeadimgurl(), imgRiderHead);
                    tvRiderName.setText(order.getOrder_ps().getRealname());
                    // The rider's time is confirm time minus rush time, both parsed by OrderUtil,
                    // and the difference is formatted by timeTransform.
                    long rush_time = OrderUtil.getTimeByString(order.getRush_time());
                    long finish_time = OrderUtil.getTimeByString(order.getConfirm_time());
                    tvRiderUseTime.setText(OrderUtil.timeTransform(finish_time - rush_time));
                }
            } else {
                rlRider.setVisibility(View.GONE);
                llRider.setVisibility(View.GONE);
            }

            ImageUtil.getInstance().loadCircle(order.getShop().getLogo(), imgShopHead);
            tvShopName.setText(order.getShop().getShop_name());
        } else if (orderInfo != null) {
            if (orderInfo.getDelivery_type() != 1 && orderInfo.getDistribution_status().getKey() == 0) {
                rlRider.setVisibility(View.VISIBLE);
                llRider.setVisibility(View.VISIBLE);
                if (orderInfo.getOrder_ps() != null) {
                    ImageUtil.getInstance().loadCircle(orderInfo.getOrder_ps().getHeadimgurl(), imgRiderHead);
                    tvRiderName.setText(orderInfo.getOrder_ps().getRealname());
                    long rush_time = OrderUtil.getTimeByString(orderInfo.getRush_time());
                    long finish_time = OrderUtil.getTimeByString(orderInfo.getConfirm_time());
                    tvRiderUseTime.setText(OrderUtil.timeTransform(finish_time - rush_time));
                }
            } else {
                rlRider.setVisibility(View.GONE);
                llRider.setVisibility(View.GONE);
            }

            ImageUtil.getInstance().loadCircle(orderInfo.getOrder_shop().getLogo(), imgShopHead);
            tvShopName.setText(orderInfo.getOrder_shop().getShop_name());
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        // The float rating is truncated to an int, so a bar reporting 3.5 is stored and submitted
        // as 3.
        rbRiderStar.setOnRatingChangeListener(star -> {
            riderStar = (int) star;
        });
        rbShopStar.setOnRatingChangeListener(star -> {
            shopStar = (int) star;
        });
        // The activity itself is passed as the text watcher, so the afterTextChanged override
        // below keeps the counter in step with the note.
        editNote.addTextChangedListener(this);
    }


    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        // The counter shows the current length over 200; for example, 37 typed characters display
        // "37/200", and an empty note shows "0/200".
        if (!TextUtils.isEmpty(editable)) {
            int n = editable.length();
            tvNoteCount.setText(n + "/200");
        } else {
            tvNoteCount.setText("0/200");
        }
    }


    @OnClick(R.id.tv_submit_comment)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_comment:
                SubmitEvaluationParams params = new SubmitEvaluationParams();
                params.setOrder_id(orderId);
                // The image field is the list of already-uploaded URLs held by the photo adapter,
                // joined into one string by Tools.getStringWithd.
                params.setImg(Tools.getStringWithd(photosAdapter.getDataList()));
                params.setContent(MyTextUtil.getValueByEditText(editNote));
                params.setDeliver_rank(String.valueOf(riderStar));
                params.setService_rank(String.valueOf(shopStar));

                // Each rated goods item contributes its goods id, praise and stamp, in adapter
                // order, to the request's goods list.
                List<OrderGoodsBean> goodsBeanList = goodsAdapter.getBeanList();
                List<SubmitEvaluationParams.GoodsBean> goods = new ArrayList<SubmitEvaluationParams.GoodsBean>();
                for (int i = 0; i < goodsBeanList.size(); i++) {
                    SubmitEvaluationParams.GoodsBean bean = new SubmitEvaluationParams.GoodsBean();
                    bean.setGoods_id(goodsBeanList.get(i).getGoods_id());
                    bean.setPraise(goodsBeanList.get(i).getPraise());
                    bean.setStamp(goodsBeanList.get(i).getStamp());
                    goods.add(bean);
                }
                params.setGoods(goods);
                // Tag 2 routes the server's reply to the success branch in dataBack.
                HttpClient.getInstance(getContext()).submitEvaluation(params, this, 2);
                break;
        }
    }


    @Override
    public void onClickAdd(int position) {
        // Only the free slots are offered; for example, with a maximum of 6 and 2 photos already
        // added, the gallery allows 4 more.
        PictureSelectorUtil.getInstance(this).openGallery(maxPictureNum - photosAdapter.getPhotoCount(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick reaches here with a different result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector request code
                case PictureSelectorUtil.CHOOSE_REQUEST:
                    List<String> imgStrings = ImageUtil.getImageListByIntent(data);
                    if (imgStrings == null) return;
                    // The local paths are uploaded first; tag 1 brings the resulting URLs back
                    // through dataBack.
                    HttpClient.getInstance(getContext()).upLoadImages(imgStrings, getCallBack(), 1);
                    break;
            }
        }
    }

    @Override
    public void dataBack(Object o, int responseStatus) {
        super.dataBack(o, responseStatus);
        switch (responseStatus) {
            case 1:
                // The upload reply is parsed as a list of URL strings and appended to the grid,
                // which later feeds the image field on submit.
                List<String> imgUrlList = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<String>>() {
                });
                photosAdapter.addAllData(imgUrlList);
                break;
            case 2:
                showInfo("提交评价成功");
                // RESULT_OK lets the caller know the evaluation went through before this screen
                // closes.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
