/*
 * Connects the nine views of a CollectionAdapter.ViewHolder (a RoundImageView for the logo, a
 * RatingBar and seven TextViews) to the collection row layout, and clears them again on unbind.
 * ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.fenlevik.client.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.RoundImageView;
import com.hedgehog.ratingbar.RatingBar;

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.ViewHolder target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view found is not of the
    // requested class. The layout must therefore declare RoundImageView and the rating library's
    // RatingBar at these ids.
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", RoundImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopState = Utils.findRequiredViewAsType(source, R.id.tv_shop_state, "field 'tvShopState'", TextView.class);
    target.rbShopStar = Utils.findRequiredViewAsType(source, R.id.rb_shop_star, "field 'rbShopStar'", RatingBar.class);
    target.tvShopStar = Utils.findRequiredViewAsType(source, R.id.tv_shop_star, "field 'tvShopStar'", TextView.class);
    target.tvShopSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_sale_count, "field 'tvShopSaleCount'", TextView.class);
    target.tvShopZq = Utils.findRequiredViewAsType(source, R.id.tv_shop_zq, "field 'tvShopZq'", TextView.class);
    target.tvShopPs = Utils.findRequiredViewAsType(source, R.id.tv_shop_ps, "field 'tvShopPs'", TextView.class);
    target.tvCancelCollect = Utils.findRequiredViewAsType(source, R.id.tv_cancel_collect, "field 'tvCancelCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail with
    // IllegalStateException instead of clearing the fields twice.
    CollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShop = null;
    target.tvShopName = null;
    target.tvShopState = null;
    target.rbShopStar = null;
    target.tvShopStar = null;
    target.tvShopSaleCount = null;
    target.tvShopZq = null;
    target.tvShopPs = null;
    target.tvCancelCollect = null;
  }
}
