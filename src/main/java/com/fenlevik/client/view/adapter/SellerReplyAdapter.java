/*
 * Shows each seller reply as one list row: a single TextView with a fixed label before the reply
 * text, reusing recycled rows.
 */
package com.fenlevik.client.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.EvaluationBean;

import java.util.List;

/**
 * The seller's replies under a comment.
 */
public class SellerReplyAdapter extends MyBaseAdapter<EvaluationBean.ReplyBean> {

    public SellerReplyAdapter(Context context, List<EvaluationBean.ReplyBean> dataList) {
        super(context, dataList);
    }

    /**
     * Lint is silenced because the row text is joined in code rather than taken from a string
     * resource.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when none is recycled. The layout's root must be a
            // TextView, because the row is cast to one directly.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_seller_reply_layout, parent, false);
        }
        ((TextView) convertView).setText("商家回复：" + dataList.get(position).getContent());
        return convertView;
    }
}
