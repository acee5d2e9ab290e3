/*
 * ButterKnife binding for HomeShopViewHolder, created for this holder by ButterKnife.bind in the
 * base constructor. The constructor looks up each annotated view in the item view, checks its type
 * and assigns it to the holder's package-private field. It then attaches debounced click listeners
 * to the arrow and the row, and both forward to onViewClicked. unbind reverses this once: it nulls
 * every field, removes both listeners and drops its own references, and a second call throws.
 */
package com.fenlevik.client.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.FlowLayout;
import com.fenlevik.client.view.customview.RoundImageView;
import com.hedgehog.ratingbar.RatingBar;

public class HomeShopViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means unbinding has already happened.
   */
  private HomeShopViewHolder target;

  /**
   * Views that received listeners here, kept so unbind can remove those listeners.
   */
  private View imgArrowView;
  private View llItemView;

  @UiThread
  public HomeShopViewHolder_ViewBinding(final HomeShopViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so a layout change fails at bind time with the field name in the message.
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", RoundImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopState = Utils.findRequiredViewAsType(source, R.id.tv_shop_state, "field 'tvShopState'", TextView.class);
    target.rbShopStar = Utils.findRequiredViewAsType(source, R.id.rb_shop_star, "field 'rbShopStar'", RatingBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvMonthSales = Utils.findRequiredViewAsType(source, R.id.tv_month_sales, "field 'tvMonthSales'", TextView.class);
    target.tvDistanceMinute = Utils.findRequiredViewAsType(source, R.id.tv_distance_minute, "field 'tvDistanceMinute'", TextView.class);
    target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
    target.flowShopProm = Utils.findRequiredViewAsType(source, R.id.flow_shop_prom, "field 'flowShopProm'", FlowLayout.class);
    // The arrow is both a field and a click target, so it is fetched once without a type, then
    // cast, then given the listener.
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'imgArrow' and method 'onViewClicked'");
    target.imgArrow = Utils.castView(view, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    imgArrowView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not toggle the
    // arrow twice or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShopItem = Utils.findRequiredViewAsType(source, R.id.ll_shop_item, "field 'llShopItem'", LinearLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.flowLabel = Utils.findRequiredViewAsType(source, R.id.flow_label, "field 'flowLabel'", FlowLayout.class);
    target.tvShopDeliveryLabel = Utils.findRequiredViewAsType(source, R.id.tv_shop_delivery_label, "field 'tvShopDeliveryLabel'", TextView.class);
    target.imgShopLabel = Utils.findRequiredViewAsType(source, R.id.img_shop_label, "field 'imgShopLabel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onViewClicked'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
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
    HomeShopViewHolder target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShopLogo = null;
    target.tvShopName = null;
    target.tvShopState = null;
    target.rbShopStar = null;
    target.tvStar = null;
    target.tvMonthSales = null;
    target.tvDistanceMinute = null;
    target.tvFloorPrice = null;
    target.flowShopProm = null;
    target.imgArrow = null;
    target.llShopItem = null;
    target.llShop = null;
    target.flowLabel = null;
    target.tvShopDeliveryLabel = null;
    target.imgShopLabel = null;
    target.llItem = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // holder.
    imgArrowView.setOnClickListener(null);
    imgArrowView = null;
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
