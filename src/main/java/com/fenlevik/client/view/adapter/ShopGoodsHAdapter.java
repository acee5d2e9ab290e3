package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.view.viewholder.ShopGoodsViewHolder;

import java.util.List;

public class ShopGoodsHAdapter extends RecyclerView.Adapter<ShopGoodsViewHolder> {

    private List<GoodsBean> dataList;
    private Context context;
    /**
     * One listener is shared by every row and passed on to the holder on each bind.
     */
    private ShopGoodsViewHolder.AdapterListener listener;

    public ShopGoodsHAdapter(Context context, List<GoodsBean> dataList, ShopGoodsViewHolder.AdapterListener listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ShopGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopGoodsViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopGoodsViewHolder holder, int position) {
        // Binding is delegated entirely to the holder, which receives the context, the product at
        // this position and the listener.
        holder.bindData(context, dataList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
