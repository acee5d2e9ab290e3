package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the context and the shown list; subclasses only write getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    /**
     * Held as passed. Whoever changes it must call notifyDataSetChanged.
     */
    protected List<T> dataList;
    private Context context;

    public MyBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a row when rows are added or
        // removed.
        return position;
    }

    /**
     * Hook for rows with a count; the base does nothing.
     */
    public void setChangeCount(boolean isIncrease, int position) {
    }
}
