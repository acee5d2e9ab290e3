/*
 * RecyclerView adapter for shop reviews. It creates a ShopCommentViewHolder per row and passes
 * each row's EvaluationBean, with the context, to the holder's bindData. The count follows the
 * list given to the constructor, which the adapter reads directly rather than copying.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenlevik.client.mode.bean.EvaluationBean;
import com.fenlevik.client.view.viewholder.ShopCommentViewHolder;

import java.util.List;

public class ShopCommentAdapter extends RecyclerView.Adapter<ShopCommentViewHolder> {

    private List<EvaluationBean> dataList;
    private Context context;

    public ShopCommentAdapter(Context context, List<EvaluationBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ShopCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder inflates its own layout from the inflater and parent it is given.
        return new ShopCommentViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopCommentViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
