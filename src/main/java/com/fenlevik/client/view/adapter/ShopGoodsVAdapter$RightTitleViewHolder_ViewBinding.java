/*
 * Connects a ShopGoodsVAdapter.RightTitleViewHolder to its category-title views. The constructor
 * looks up the title TextView and its LinearLayout in the inflated row and stores them on the
 * holder, and unbind clears them again. One instance serves one holder, and unbind can succeed
 * only once.
 */
package com.fenlevik.client.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlevik.client.R;

public class ShopGoodsVAdapter$RightTitleViewHolder_ViewBinding implements Unbinder {
  private ShopGoodsVAdapter.RightTitleViewHolder target;

  @UiThread
  public ShopGoodsVAdapter$RightTitleViewHolder_ViewBinding(
      ShopGoodsVAdapter.RightTitleViewHolder target, View source) {
    this.target = target;

    target.tvCateTitle = Utils.findRequiredViewAsType(source, R.id.tv_cate_title, "field 'tvCateTitle'", TextView.class);
    target.llCateTitle = Utils.findRequiredViewAsType(source, R.id.ll_cate_title, "field 'llCateTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsVAdapter.RightTitleViewHolder target = this.target;
    // A second unbind finds target already null and fails here, so a repeated unbind is reported
    // rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCateTitle = null;
    target.llCateTitle = null;
  }
}
