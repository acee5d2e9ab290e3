/*
 * Lists shop categories as a menu in a RecyclerView, drawing the row at mSelectedNum as selected
 * and reporting taps to registered listeners. Each ShopMenuViewHolder reports its taps to
 * itemClick, which passes the position and its GoodsCateBean to every MenuItemSelectedListener. A
 * tap does not move the highlight itself; only setSelectedNum changes it, and that redraws all
 * rows.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenlevik.client.mode.bean.GoodsCateBean;
import com.fenlevik.client.view.viewholder.ShopMenuViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuAdapter extends RecyclerView.Adapter<ShopMenuViewHolder> implements ShopMenuViewHolder.ItemClickListener {
    private List<GoodsCateBean> dataList;
    private Context context;
    /**
     * This is the index of the highlighted row. It starts at 0 and is only ever changed to a value
     * within 0..getItemCount()-1.
     */
    private int mSelectedNum;
    private List<MenuItemSelectedListener> mSelectedListenerList;


    public ShopMenuAdapter(Context context, List<GoodsCateBean> shopMenusBean) {
        this.dataList = shopMenusBean;
        this.context = context;
        mSelectedNum = 0;//默认选择第一位
        mSelectedListenerList = new ArrayList<>();
        if (shopMenusBean.size() > 0) {
            mSelectedNum = 0;
        }
    }

    @NonNull
    @Override
    public ShopMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShopMenuViewHolder shopMenuViewHolder = new ShopMenuViewHolder(LayoutInflater.from(context), parent);
        // The adapter registers itself as each holder's click listener, so every created row
        // reports its taps to itemClick.
        shopMenuViewHolder.setItemClickListener(this);
        return shopMenuViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopMenuViewHolder holder, int position) {
        if (mSelectedNum == position) {
            holder.bindData(context, dataList.get(position), true);
        } else {
            holder.bindData(context, dataList.get(position), false);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public void itemClick(int position) {
        notifyItemSelected(position);
    }

    public void addItemSelectedListener(MenuItemSelectedListener menuItemSelectedListener) {
        if (mSelectedListenerList != null) {
            mSelectedListenerList.add(menuItemSelectedListener);
        }
    }

    public void removeItemSelectedListener(MenuItemSelectedListener menuItemSelectedListener) {
        if (mSelectedListenerList != null && !mSelectedListenerList.isEmpty()) {
            mSelectedListenerList.remove(menuItemSelectedListener);
        }
    }

    /**
     * Listeners are called in the order they were added. A listener added twice is called twice,
     * because the list accepts duplicates and remove takes out one occurrence at a time.
     */
    private void notifyItemSelected(int position) {
        if (mSelectedListenerList != null && !mSelectedListenerList.isEmpty()) {
            for (MenuItemSelectedListener menuItemSelectedListener : mSelectedListenerList) {
                menuItemSelectedListener.onMenuItemSelected(position, dataList.get(position));
            }

        }
    }

    public void setSelectedNum(int selectedNum) {
        // Out-of-range values, including every value on an empty list, are ignored and keep the
        // old highlight. A valid value redraws all rows, since both the old and the new row
        // change.
        if (selectedNum < getItemCount() && selectedNum >= 0) {
            this.mSelectedNum = selectedNum;
            notifyDataSetChanged();
        }
    }

    public interface MenuItemSelectedListener {
        void onMenuItemSelected(int position, GoodsCateBean goodsCateBean);
    }
}
