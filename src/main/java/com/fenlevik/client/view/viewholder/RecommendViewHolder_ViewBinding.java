/*
 * ButterKnife binding for RecommendViewHolder. It assigns the three view fields after checking
 * their types and puts a debounced click listener on ll_item that forwards to onViewClicked. The
 * row is only a click target, not a field. unbind therefore clears the fields and that one
 * listener, and it throws if called twice.
 */
package com.fenlevik.client.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.RoundImageView;

public class RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendViewHolder target;

  private View llItemView;

  @UiThread
  public RecommendViewHolder_ViewBinding(final RecommendViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", RoundImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopState = Utils.findRequiredViewAsType(source, R.id.tv_shop_state, "field 'tvShopState'", TextView.class);
    // Fetched without a type because only the listener needs it; the reference is kept so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onViewClicked'");
    llItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShopLogo = null;
    target.tvShopName = null;
    target.tvShopState = null;

    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
