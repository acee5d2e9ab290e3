/*
 * Feeds a list of ShopBean entries to a RecyclerView, with one RecommendViewHolder per entry.
 * Creating a holder inflates through the holder's own constructor, and binding passes the context
 * and the entry at that position to bindData.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.view.viewholder.RecommendViewHolder;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> {
    private List<ShopBean> dataList;
    private Context context;

    public RecommendAdapter(Context context, List<ShopBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the caller must notify the adapter after changing it.
        return dataList.size();
    }
}
