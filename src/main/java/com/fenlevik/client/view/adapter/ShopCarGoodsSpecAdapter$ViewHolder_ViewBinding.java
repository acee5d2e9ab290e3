package com.fenlevik.client.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.FlowLayout;

/**
 * Binds the spec row holder's title and flow layout by id.
 */
public class ShopCarGoodsSpecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCarGoodsSpecAdapter.ViewHolder target;

  @UiThread
  public ShopCarGoodsSpecAdapter$ViewHolder_ViewBinding(ShopCarGoodsSpecAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_label_title, "field 'tvLabelTitle'", TextView.class);
    target.flowData = Utils.findRequiredViewAsType(source, R.id.flow_data, "field 'flowData'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarGoodsSpecAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelTitle = null;
    target.flowData = null;
  }
}
