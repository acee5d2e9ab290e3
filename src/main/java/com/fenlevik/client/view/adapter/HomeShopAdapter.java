/*
 * RecyclerView adapter for the home shop list, where each holder binds its ShopBean. A holder
 * calls back into refreshData, which finds that bean's index and redraws only that row.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.view.viewholder.HomeShopViewHolder;

import java.util.List;

/**
 * Home shop list; binding is left to HomeShopViewHolder, and a toggled promotion arrow redraws
 * its row.
 */
public class HomeShopAdapter extends RecyclerView.Adapter<HomeShopViewHolder> implements HomeShopViewHolder.AdapterListener {
    private List<ShopBean> dataList;
    private Context context;

    public HomeShopAdapter(Context context, List<ShopBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public HomeShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeShopViewHolder holder = new HomeShopViewHolder(LayoutInflater.from(context), parent);
        // Gives the holder this adapter as its callback, so the holder can ask for its own row to
        // be redrawn.
        holder.setAdapterListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeShopViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void refreshData(ShopBean shopBean) {
        // indexOf compares with ShopBean.equals. It returns -1 if the bean is no longer in the
        // list, and then nothing is redrawn.
        int index = dataList.indexOf(shopBean);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }
}
