/*
 * Connects ShopGoodsVViewHolder to its row layout through ButterKnife. The constructor finds each
 * required view under the row root and stores it in the holder. It also attaches debounced click
 * listeners to the logo, reduce and add views, and each of these calls the holder's onViewClicked.
 * Those three views are kept here as well, because unbind must detach their listeners after it has
 * nulled the holder's fields. unbind may be called only once.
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

public class ShopGoodsVViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind clears it to null, and a second unbind call detects that null and
   * throws.
   */
  private ShopGoodsVViewHolder target;

  /**
   * References to the views that received listeners. unbind needs them because the matching holder
   * fields are already null by the time the listeners are removed.
   */
  private View logoClickView;
  private View reduceClickView;
  private View addClickView;

  @UiThread
  public ShopGoodsVViewHolder_ViewBinding(final ShopGoodsVViewHolder target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and takes clicks is found once as a plain View and then cast.
    // The instance stored in the holder is therefore the same one that gets the listener.
    view = Utils.findRequiredView(source, R.id.img_goods_logo, "field 'imgGoodsLogo' and method 'onViewClicked'");
    target.imgGoodsLogo = Utils.castView(view, R.id.img_goods_logo, "field 'imgGoodsLogo'", ImageView.class);
    logoClickView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main thread
    // has run. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. Its id selects the branch in the holder's switch.
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
    target.tvSaleGoodsComment = Utils.findRequiredViewAsType(source, R.id.tv_sale_goods_comment, "field 'tvSaleGoodsComment'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    reduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCountLeft = Utils.findRequiredViewAsType(source, R.id.ll_count_left, "field 'llCountLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsVViewHolder target = this.target;
    // Guard against a second unbind. target is cleared immediately after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvGoodsIntro = null;
    target.tvSaleGoodsComment = null;
    target.tvGoodsPrice = null;
    target.imgReduce = null;
    target.tvGoodsCount = null;
    target.imgAdd = null;
    target.llCountLeft = null;

    // Each listener holds the holder through the final target it captured. Removing the listeners
    // lets the holder be collected once the views no longer need it.
    logoClickView.setOnClickListener(null);
    logoClickView = null;
    reduceClickView.setOnClickListener(null);
    reduceClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
