/*
 * Connects ShopGoodsViewHolder to its row layout through ButterKnife. The constructor finds each
 * required view, including the RoundImageView logo and the units label, and stores it in the
 * holder. It attaches debounced click listeners to the logo, reduce and add views, which call the
 * holder's onViewClicked. unbind, allowed only once, nulls the eight holder fields and then
 * detaches the three listeners through references kept here.
 */
package com.fenlevik.client.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlevik.client.R;
import com.fenlevik.client.view.customview.RoundImageView;

public class ShopGoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Its null state marks the bindings as already cleared.
   */
  private ShopGoodsViewHolder target;

  /**
   * Views that received listeners, kept because unbind nulls the holder's fields before it removes
   * the listeners.
   */
  private View logoClickView;
  private View reduceClickView;
  private View addClickView;

  @UiThread
  public ShopGoodsViewHolder_ViewBinding(final ShopGoodsViewHolder target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once and cast to RoundImageView, so the stored field and the
    // listener share one instance. A view of another class makes the cast throw.
    view = Utils.findRequiredView(source, R.id.img_goods_logo, "field 'imgGoodsLogo' and method 'onViewClicked'");
    target.imgGoodsLogo = Utils.castView(view, R.id.img_goods_logo, "field 'imgGoodsLogo'", RoundImageView.class);
    logoClickView = view;
    // The debounced listener drops clicks until its posted re-enable runs on the main thread, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.llCountLeft = Utils.findRequiredViewAsType(source, R.id.ll_count_left, "field 'llCountLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    reduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvUnits is required as well, so the layout must contain tv_units as a TextView or binding
    // fails.
    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tvUnits'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsViewHolder target = this.target;
    // Guard against a repeated unbind. target is nulled just after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCount = null;
    target.llCountLeft = null;
    target.imgReduce = null;
    target.imgAdd = null;
    target.tvUnits = null;

    // The listeners capture target, so they are removed to stop the views from keeping the holder
    // reachable.
    logoClickView.setOnClickListener(null);
    logoClickView = null;
    reduceClickView.setOnClickListener(null);
    reduceClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
