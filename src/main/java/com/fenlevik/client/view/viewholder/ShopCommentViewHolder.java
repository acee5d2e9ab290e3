/*
 * Fills one shop review row from an EvaluationBean: avatar, name, star rating with a word for the
 * score, time, text, photo grid, seller replies and the ordered goods as chips. bindData stores
 * the Context and the bean through superData. Each later section is shown only when its data is
 * present and hidden otherwise, so a recycled row keeps nothing from its previous review.
 */
package com.fenlevik.client.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.EvaluationBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.view.adapter.NinePhotoAdapter;
import com.fenlevik.client.view.adapter.SellerReplyAdapter;
import com.fenlevik.client.view.customview.FlowLayout;
import com.fenlevik.client.view.customview.ShowAllGridView;
import com.fenlevik.client.view.customview.ShowAllListView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

/**
 * 功能描述:店铺评论ViewHolder
 */
public class ShopCommentViewHolder extends BaseViewHolder<EvaluationBean> {
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_comment_level)
    TextView tvCommentLevel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gv_data)
    ShowAllGridView gvData;
    @BindView(R.id.lv_data)
    ShowAllListView lvData;
    @BindView(R.id.flow_goods)
    FlowLayout flowLayout;

    public ShopCommentViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(R.layout.adapter_comment_layout, inflater, parent);
    }

    public void bindData(Context context, EvaluationBean bean) {
        superData(context, bean);
        ImageUtil.getInstance().loadCircle(bean.getHead_pic(), imgHead);
        tvName.setText(bean.getUsername());
        // Stars are capped at 5, but the level word below uses the rank cut to an int. So 4.7
        // gives 4.7 stars and 满意 (case 4), 5.5 gives 惊喜, and a rank below 1 or of 6 and above
        // leaves the word empty.
        rbStar.setStar(bean.getService_rank() > 5 ? 5 : bean.getService_rank());
        tvTime.setText(bean.getCreated_at());
        //分数
        switch ((int) bean.getService_rank()) {
            case 1:
                tvCommentLevel.setText("极差");
                break;
            case 2:
                tvCommentLevel.setText("失望");
                break;
            case 3:
                tvCommentLevel.setText("一般");
                break;
            case 4:
                tvCommentLevel.setText("满意");
                break;
            case 5:
                tvCommentLevel.setText("惊喜");
                break;
            default:
                tvCommentLevel.setText("");
                break;
        }
        tvContent.setText(bean.getContent());
        tvContent.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        //图片
        List<String> imgList = ImageUtil.getImgListBySplit(bean.getImg());
        gvData.setVisibility(imgList.size() == 0 ? View.GONE : View.VISIBLE);
        if (imgList.size() > 0) {
            NinePhotoAdapter ninePhotoAdapter = new NinePhotoAdapter(context, imgList);
            gvData.setAdapter(ninePhotoAdapter);
        }

        //商家回复
        if (bean.getComment_reply() != null && bean.getComment_reply().size() > 0) {
            SellerReplyAdapter sellerReplyAdapter = new SellerReplyAdapter(context, bean.getComment_reply());
            lvData.setAdapter(sellerReplyAdapter);
            lvData.setVisibility(View.VISIBLE);
        } else {
            lvData.setVisibility(View.GONE);
        }
        //商品标签
        if (bean.getOrder_goods() != null && bean.getOrder_goods().size() > 0) {
            // Cleared before adding so chips from a previously bound review do not pile up; each
            // ordered goods item adds one chip showing its name.
            flowLayout.removeAllViews();
            for (int i = 0; i < bean.getOrder_goods().size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.comment_goods_label_layout, flowLayout, false);
                textView.setText(bean.getOrder_goods().get(i).getGoods_name());
                flowLayout.addView(textView);
            }
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }
}
