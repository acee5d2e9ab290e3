/*
 * Base class for the list ViewHolders. The constructor inflates the given layout into itemView and
 * binds the subclass's annotated views with ButterKnife. The superData and superContext setters
 * store the bound item and the Context, which subclasses read later in their click handlers.
 */
package com.fenlevik.client.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 功能描述:基类ViewHolder
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public T dataBean;
    public Context context;//上下文

    /**
     * 加载布局
     *
     * @param layoutId
     * @param inflater
     * @param parent
     */
    public BaseViewHolder(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        super(inflater.inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void superData(T dataBean) {
        this.dataBean = dataBean;
    }

    public void superContext(Context context) {
        this.context = context;
    }

    public void superData(Context context, T dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }
}
